/*
 * Gson model for one category in the compact feed, where the short keys "id", "n" and "p" hold an
 * integer id, a display name and that category's raw sticker packs; each field carries @Expose so
 * it is still read when Gson is built to require that annotation.
 */
package com.soldezo.wccards.futstickers.models.raw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {
    @SerializedName("id")
    @Expose
    private Integer mId;
    @SerializedName("n")
    @Expose
    private String mName;
    @SerializedName("p")
    @Expose
    private List<StickerPackRaw> mStickerPackRaw = null;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer mId) {
        this.mId = mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setStickerPackRaw(List<StickerPackRaw> mStickerPackRaw) {
        this.mStickerPackRaw = mStickerPackRaw;
    }

    public String getName() {
        return mName;
    }

    public List<StickerPackRaw> getStickerPackRaw() {
        return mStickerPackRaw;
    }
}
