/*
 * Root Gson model of the compact feed: "l" holds a link, "s" the slider entries, "c" the
 * categories and "a" the app info, all marked @Expose; only the slider and category lists have
 * accessors here.
 */
package com.soldezo.wccards.futstickers.models.raw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainModel {
    @SerializedName("l")
    @Expose
    private String mLink;
    @SerializedName("s")
    @Expose
    private List<Slider> mSlider = null;
    @SerializedName("c")
    @Expose
    private List<Category> mCategories = null;
    @SerializedName("a")
    @Expose
    private AppInfo appInfo;

    public List<Category> getCategories() {
        return mCategories;
    }

    public void setCategories(List<Category> mCategories) {
        this.mCategories = mCategories;
    }

    public List<Slider> getSlider() {
        return mSlider;
    }

    public void setSlider(List<Slider> mSlider) {
        this.mSlider = mSlider;
    }
}
