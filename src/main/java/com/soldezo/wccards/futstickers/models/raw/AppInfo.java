/*
 * Plain Gson model holding ten string values, each read from and written to a JSON key spelled the
 * same as its field. @Expose marks every field, so they are kept when Gson is built to skip fields
 * without that annotation; @SerializedName pins the keys, so renaming a field does not change the
 * JSON it maps to. Getters and setters only read and write the fields, with no checks, and a key
 * absent from the JSON leaves its field null.
 */
package com.soldezo.wccards.futstickers.models.raw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("a")
    @Expose
    private String a;
    @SerializedName("ab")
    @Expose
    private String ab;
    @SerializedName("ai")
    @Expose
    private String ai;
    @SerializedName("ar")
    @Expose
    private String ar;
    @SerializedName("an")
    @Expose
    private String an;
    @SerializedName("f")
    @Expose
    private String f;
    @SerializedName("fb")
    @Expose
    private String fb;
    @SerializedName("fi")
    @Expose
    private String fi;
    @SerializedName("fr")
    @Expose
    private String fr;
    @SerializedName("fn")
    @Expose
    private String fn;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getAi() {
        return ai;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public String getAr() {
        return ar;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getFb() {
        return fb;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public String getFi() {
        return fi;
    }

    public void setFi(String fi) {
        this.fi = fi;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }
}
