/*
 * Gson model of a full sticker-pack contents document using long snake_case keys: a store link for
 * Android, one for iOS, and the list of complete sticker packs under "sticker_packs". Unlike the
 * raw feed models, its fields carry no @Expose annotation.
 */
package com.soldezo.wccards.futstickers.models.serilized;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainSerializedJson {
    @SerializedName("android_play_store_link")
    private String mAndroidPlayStoreLink;
    @SerializedName("ios_app_store_link")
    private String mIosAppStoreLink;
    @SerializedName("sticker_packs")
    private List<StickerPackSerilized> mStickerPackSerilizeds;

    public String getAndroidPlayStoreLink() {
        return mAndroidPlayStoreLink;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.mAndroidPlayStoreLink = androidPlayStoreLink;
    }

    public String getIosAppStoreLink() {
        return mIosAppStoreLink;
    }

    public void setIosAppStoreLink(String iosAppStoreLink) {
        this.mIosAppStoreLink = iosAppStoreLink;
    }

    public List<StickerPackSerilized> getStickerPacks() {
        return mStickerPackSerilizeds;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getStickerPacks.
     */
    public void setStickerPacks(List<StickerPackSerilized> StickerPackSerilizeds) {
        this.mStickerPackSerilizeds = StickerPackSerilizeds;
    }
}
