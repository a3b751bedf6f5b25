/*
 * Plain Gson data holder for ten string fields, each read from and written to a JSON key spelled
 * exactly like the field. Nothing is checked or derived: each setter stores its argument as given
 * and each getter returns it unchanged, so a key absent from the JSON leaves its field null.
 */
package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

public class AdsStore {
    /**
     * Each SerializedName value repeats its field name, so renaming a Java field leaves the JSON
     * key unchanged, while editing an annotation value changes which key is read and written.
     */
    @SerializedName("a")
    private String a;
    @SerializedName("ab")
    private String ab;
    @SerializedName("ar")
    private String ar;
    @SerializedName("fi")
    private String fi;
    @SerializedName("f")
    private String f;
    @SerializedName("ai")
    private String ai;
    @SerializedName("fn")
    private String fn;
    @SerializedName("fb")
    private String fb;
    @SerializedName("fr")
    private String fr;
    @SerializedName("an")
    private String an;

    public void setA(String a) {
        this.a = a;
    }

    public String getA() {
        return a;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getAb() {
        return ab;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getAr() {
        return ar;
    }

    public void setFi(String fi) {
        this.fi = fi;
    }

    public String getFi() {
        return fi;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getF() {
        return f;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public String getAi() {
        return ai;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getFn() {
        return fn;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getFb() {
        return fb;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getFr() {
        return fr;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getAn() {
        return an;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order inside an "A{...}" wrapper, each value in
        // single quotes; string concatenation turns a null field into the text null, giving for
        // example a = 'null'.
        return
                "A{" +
                        "a = '" + a + '\'' +
                        ",ab = '" + ab + '\'' +
                        ",ar = '" + ar + '\'' +
                        ",fi = '" + fi + '\'' +
                        ",f = '" + f + '\'' +
                        ",ai = '" + ai + '\'' +
                        ",fn = '" + fn + '\'' +
                        ",fb = '" + fb + '\'' +
                        ",fr = '" + fr + '\'' +
                        ",an = '" + an + '\'' +
                        "}";
    }
}
