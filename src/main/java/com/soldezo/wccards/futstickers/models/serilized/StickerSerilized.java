/*
 * Gson and Parcelable model for one sticker: its image file name, its emoji list and an animated
 * flag. The three fields go into a parcel in a fixed order that the private Parcel constructor
 * reads back, and getThumb derives a thumbnail file name from the image name.
 */
package com.soldezo.wccards.futstickers.models.serilized;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerSerilized implements Parcelable {
    @SerializedName("image_file")
    private String mImageFile;
    @SerializedName("emojis")
    private List<String> mEmojis;
    @SerializedName("is_animated_sticker")
    private boolean mIsAnimatedSticker;

    /**
     * Used by Gson and by StickerPackSerilized.createLocalVersion, which fills in the fields
     * through setters.
     */
    public StickerSerilized() {
    }

    private StickerSerilized(Parcel in) {
        mImageFile = in.readString();
        // Pairs with writeStringList in writeToParcel.
        mEmojis = in.createStringArrayList();
        mIsAnimatedSticker = in.readByte() != 0;
    }

    public List<String> getEmojis() {
        return mEmojis;
    }

    public void setEmojis(List<String> emojis) {
        mEmojis = emojis;
    }

    public String getImageFile() {
        return mImageFile;
    }

    public void setImageFile(String imageFile) {
        this.mImageFile = imageFile;
    }

    /**
     * Replaces every ".webp" in the name: "3.webp" becomes "3-t.webp", a name without ".webp"
     * comes back unchanged, and a null image file throws NullPointerException.
     */
    public String getThumb() {
        return mImageFile.replace(".webp", "-t.webp");
    }

    public void setIsAniatedSticker(boolean aniatedSticker) {
        this.mIsAnimatedSticker = aniatedSticker;
    }

    public boolean isIsAniatedSticker() {
        return mIsAnimatedSticker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mImageFile);
        parcel.writeStringList(mEmojis);
        parcel.writeByte((byte) (mIsAnimatedSticker ? 1 : 0));
    }

    public static final Parcelable.Creator<StickerSerilized> CREATOR = new Parcelable.Creator<StickerSerilized>() {

        @Override
        public StickerSerilized createFromParcel(Parcel parcel) {
            return new StickerSerilized(parcel);
        }

        @Override
        public StickerSerilized[] newArray(int i) {
            return new StickerSerilized[i];
        }
    };
}
