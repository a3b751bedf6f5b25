package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of main.json. The categories sit under "c", as the sticker reader's MainModel expects.
 */
public class Env {
    @SerializedName("c")
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
