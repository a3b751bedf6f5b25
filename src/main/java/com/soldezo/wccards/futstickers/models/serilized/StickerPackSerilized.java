/*
 * Full sticker-pack model read by Gson from long keys, passed between Android components as a
 * Parcelable, and ordered through compareTo with higher featured values first, then higher package
 * numbers first. Besides the JSON fields it carries screen state: a whitelisted flag, download
 * progress and a downloading flag. createLocalVersion derives a copy with fixed local metadata and
 * sticker files named by position. writeToParcel and the Parcel constructor must read and write
 * the same fields in the same order.
 */
package com.soldezo.wccards.futstickers.models.serilized;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPackSerilized implements Comparable<StickerPackSerilized>,
        Parcelable {
    @SerializedName("identifier")
    private String mIdentifier;
    @SerializedName("name")
    private String mName;
    @SerializedName("publisher")
    private String mPublisher;
    @SerializedName("tray_image_file")
    private String mTrayImageFile;

    @SerializedName("publisher_email")
    private String mPublisherEmail;

    @SerializedName("publisher_website")
    private String mPublisherWebsite;
    @SerializedName("privacy_policy_website")
    private String mPrivacyPolicyWebsite;

    @SerializedName("license_agreement_website")
    private String mLicenseAgreementWebsite;
    /**
     * Has no JSON key of its own; set through setIsWhitelisted and carried across parcels.
     */
    private boolean isWhitelisted;
    @SerializedName("featured")
    private int mFeatured;
    @SerializedName("image_data_version")
    private String mImageDataVersion;
    @SerializedName("stickers")
    private List<StickerSerilized> mStickers;
    @SerializedName("avoid_cache")
    private Boolean mAvoidCache;
    @SerializedName("animated_sticker_pack")
    private boolean mAnimatedStickerPack;
    /**
     * Download progress for display; it is not written to the parcel, so a parcelled copy comes
     * back with 0.
     */
    private int mProgress;
    /**
     * Not written to the parcel; both constructors start it as false.
     */
    private boolean isDownloading;

    public StickerPackSerilized() {
        isDownloading = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; mFeatured and mProgress are not
     * parcelled and come back as 0.
     */
    private StickerPackSerilized(Parcel in) {
        isDownloading = false;
        mIdentifier = in.readString();
        mName = in.readString();
        mPublisher = in.readString();
        mTrayImageFile = in.readString();
        mPublisherEmail = in.readString();
        mPublisherWebsite = in.readString();
        mPrivacyPolicyWebsite = in.readString();
        mLicenseAgreementWebsite = in.readString();
        // Must match the writeTypedList call that writes the stickers.
        mStickers = in.createTypedArrayList(StickerSerilized.CREATOR);
        isWhitelisted = in.readByte() != 0;
        mImageDataVersion = in.readString();
        // Always yields a non-null Boolean, even if the sender's value came from JSON.
        mAvoidCache = in.readByte() != 0;
        mAnimatedStickerPack = in.readByte() != 0;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getProgress() {
        return mProgress;
    }

    public Boolean getAvoidCache() {
        return mAvoidCache;
    }

    public void setAvoidCache(Boolean avoidCache) {
        mAvoidCache = avoidCache;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public String getImageDataVersion() {
        return mImageDataVersion;
    }

    public void setImageDataVersion(String imageDataVersion) {
        mImageDataVersion = imageDataVersion;
    }

    public String getLicenseAgreementWebsite() {
        return mLicenseAgreementWebsite;
    }

    public void setLicenseAgreementWebsite(String licenseAgreementWebsite) {
        mLicenseAgreementWebsite = licenseAgreementWebsite;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPrivacyPolicyWebsite() {
        return mPrivacyPolicyWebsite;
    }

    public void setPrivacyPolicyWebsite(String privacyPolicyWebsite) {
        mPrivacyPolicyWebsite = privacyPolicyWebsite;
    }

    public String getPublisher() {
        return mPublisher;
    }

    public void setPublisher(String publisher) {
        mPublisher = publisher;
    }

    public String getPublisherEmail() {
        return mPublisherEmail;
    }

    public void setPublisherEmail(String publisherEmail) {
        mPublisherEmail = publisherEmail;
    }

    public String getPublisherWebsite() {
        return mPublisherWebsite;
    }

    public void setPublisherWebsite(String publisherWebsite) {
        mPublisherWebsite = publisherWebsite;
    }

    public void setAniatedStickerPack(boolean aniatedStickerPack) {
        this.mAnimatedStickerPack = aniatedStickerPack;
    }

    public boolean getAniatedStickerPack() {
        return mAnimatedStickerPack;
    }

    public List<StickerSerilized> getStickers() {
        return mStickers;
    }

    public void setStickers(List<StickerSerilized> stickers) {
        mStickers = stickers;
    }

    public String getTrayImageFile() {
        return mTrayImageFile;
    }

    public void setTrayImageFile(String trayImageFile) {
        mTrayImageFile = trayImageFile;
    }

    /**
     * Builds a new pack that keeps only the identifier, name and animated flag from this one and
     * fills the rest with fixed values: tray "tray.png", image data version "1", empty license and
     * privacy links, placeholder publisher fields and avoid_cache false. Featured and whitelisted
     * are not copied, so they start as 0 and false.
     */
    public StickerPackSerilized createLocalVersion() {
        StickerPackSerilized stickerPackSerilized = new StickerPackSerilized();
        stickerPackSerilized.setAvoidCache(false);
        stickerPackSerilized.setIdentifier(mIdentifier);
        stickerPackSerilized.setTrayImageFile("tray.png");
        stickerPackSerilized.setImageDataVersion("1");
        stickerPackSerilized.setLicenseAgreementWebsite("");
        stickerPackSerilized.setName(getName());
        stickerPackSerilized.setPrivacyPolicyWebsite("");
        stickerPackSerilized.setPublisher("Sample Developer");
        stickerPackSerilized.setPublisherEmail("publisher@example.com");
        stickerPackSerilized.setPublisherWebsite("https://play.google" +
                ".com/store/apps/developer?id=Sample+Developer");
        stickerPackSerilized.setAniatedStickerPack(mAnimatedStickerPack);
        List<StickerSerilized> stickerSerilizedList = new ArrayList<>();
        int i = 0;
        // Local files are numbered 1..n in the order of the remote stickers
        for (StickerSerilized stickerSerilized : mStickers) {
            i++;
            // New stickers keep the default animated flag of false, even when the pack itself is
            // animated.
            StickerSerilized stickerSerilizedNew = new StickerSerilized();
            // Each local sticker gets the same fixed pair of emoji, whatever the source sticker
            // lists.
            stickerSerilizedNew.setEmojis(Arrays.asList("\uD83D\uDE04", "\uD83D\uDE00"));
            stickerSerilizedNew.setImageFile(i + ".webp");
            stickerSerilizedList.add(stickerSerilizedNew);
        }
        stickerPackSerilized.setStickers(stickerSerilizedList);
        return stickerPackSerilized;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isWhitelisted() {
        return isWhitelisted;
    }

    public void setFeatured(int mFeatured) {
        this.mFeatured = mFeatured;
    }

    /**
     * Boxes the primitive, so the result is never null and compareTo can call Integer.compareTo on
     * it.
     */
    public Integer getFeatured() {
        return mFeatured;
    }

    @Override
    public int compareTo(StickerPackSerilized stickerPackSerilized) {
        // Arguments are reversed for descending order: featured 2 sorts before featured 1.
        int compareFeatured = stickerPackSerilized.getFeatured().compareTo(getFeatured());
        if (compareFeatured != 0) {
            return compareFeatured;
        }
        // Identifiers must have the form "package-" followed by an integer, or parseInt throws
        // NumberFormatException; "package-12" yields 12.
        Integer thisInt = Integer.parseInt(this.mIdentifier.replace("package-", ""));
        Integer anInt = Integer.parseInt(stickerPackSerilized.mIdentifier.replace(
                "package-", ""));
        // Again reversed, so with equal featured values "package-12" sorts before "package-5".
        return anInt.compareTo(thisInt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mIdentifier);
        parcel.writeString(mName);
        parcel.writeString(mPublisher);
        parcel.writeString(mTrayImageFile);
        parcel.writeString(mPublisherEmail);
        parcel.writeString(mPublisherWebsite);
        parcel.writeString(mPrivacyPolicyWebsite);
        parcel.writeString(mLicenseAgreementWebsite);
        parcel.writeTypedList(mStickers);
        parcel.writeByte((byte) (isWhitelisted ? 1 : 0));
        parcel.writeString(mImageDataVersion);
        // Unboxes mAvoidCache, so it must be set before the pack is parcelled; createLocalVersion
        // sets it to false.
        parcel.writeByte((byte) (mAvoidCache ? 1 : 0));
        parcel.writeByte((byte) (mAnimatedStickerPack ? 1 : 0));
    }

    /**
     * Required by Parcelable so Android can rebuild packs and arrays of packs from a parcel.
     */
    public static final Parcelable.Creator<StickerPackSerilized> CREATOR = new Parcelable.Creator<StickerPackSerilized>() {

        @Override
        public StickerPackSerilized createFromParcel(Parcel parcel) {
            return new StickerPackSerilized(parcel);
        }

        @Override
        public StickerPackSerilized[] newArray(int i) {
            return new StickerPackSerilized[i];
        }
    };
}
