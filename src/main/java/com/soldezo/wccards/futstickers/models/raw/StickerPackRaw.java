/*
 * Gson model for one pack in the compact feed: "id" and "n" give its number and name, "f" its
 * featured value, and "s" and "a" hold the integer ids of its static and animated stickers. Packs
 * compare by ascending id, so sorting a list of them puts lower ids first.
 */
package com.soldezo.wccards.futstickers.models.raw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerPackRaw implements Comparable<StickerPackRaw> {
    @SerializedName("id")
    @Expose
    private Integer mId;
    @SerializedName("n")
    @Expose
    private String mName;
    @SerializedName("f")
    @Expose
    private Integer mFeatured;
    @SerializedName("s")
    @Expose
    private List<Integer> mStickers = null;
    @SerializedName("a")
    @Expose
    private List<Integer> mAnimatedStickers = null;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public Integer getFeatured() {
        return mFeatured;
    }

    public void setFeatured(Integer mFeatured) {
        this.mFeatured = mFeatured;
    }

    public List<Integer> getStickers() {
        return mStickers;
    }

    public void setStickers(List<Integer> mStickers) {
        this.mStickers = mStickers;
    }

    /**
     * Returns the list read from the "a" key, despite the spelling of the accessor.
     */
    public List<Integer> getAniatedStickers() {
        return mAnimatedStickers;
    }

    public void setAniatedStickers(List<Integer> mAnimatedStickers) {
        this.mAnimatedStickers = mAnimatedStickers;
    }

    @Override
    public int compareTo(StickerPackRaw stickerPackRaw) {
        // Unboxing here means a pack with a null id throws NullPointerException during sorting.
        int otherId = stickerPackRaw.getId();
        // The sign of the difference gives the order: ids 3 and 7 yield -4, so pack 3 sorts first.
        return mId - otherId;
    }
}
