/*
 * Image layer of a card layout: Gson fills its corner radii, source and extension, while the
 * loaded Bitmap and a view are attached at runtime. Rotation and filter choice accumulate on the
 * layer, and createEditedBitmap applies both to the untouched original, so edits never compound on
 * an already edited image.
 */
package com.soldezo.wccards.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.soldezo.wccards.Exclude;
import com.soldezo.wccards.customview.CustomImageView;
import com.soldezo.wccards.utils.FilterHelper;
import com.google.gson.annotations.SerializedName;

public class ImageLayer extends Layer implements Cloneable {
    /**
     * Fields marked Exclude are skipped by the exclusion strategy CardsHelper registers; filterId
     * and currentRotation carry no annotation, so Gson maps them under their own field names.
     */
    @Exclude
    Bitmap original;
    @SerializedName("rbl")
    private int radiusBottomLeft;
    @SerializedName("rbr")
    private int radiusBottomRight;
    @SerializedName("rtl")
    private int radiusTopLeft;
    @SerializedName("rtr")
    private int radiusTopRight;
    @SerializedName("src")
    private String src;
    @SerializedName("extension")
    private String extension;
    @Exclude
    CustomImageView customImageView;
    int filterId = 0;
    int currentRotation;

    public Bitmap createEditedBitmap(Context context){
        // original must be set first. Rotation is applied before the filter, with bilinear
        // filtering on, and at 90 or 270 degrees the result's width and height are swapped.
        Matrix matrix = new Matrix();
        matrix.postRotate(currentRotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
        return FilterHelper.addFilter(context, filterId, rotatedBitmap);
    }

    public void addRotation(int newRotation){
        // The total resets only when it lands exactly on 360: four calls with 90 give 90, 180,
        // 270, then 0, whereas 270 followed by 180 leaves 450.
        currentRotation += newRotation;
        if(currentRotation == 360 ){
            currentRotation = 0;
        }
    }

    public boolean isUserImageLayer() {
        // getKey() must not be null, since equals is called on it.
        return getKey().equals("userimg2") || getKey().equals("userimage");
    }

    public int getCurrentRotation() {
        return currentRotation;
    }

    public void setCustomImageView(CustomImageView customImageView) {
        this.customImageView = customImageView;
    }

    public CustomImageView getCustomImageView() {
        return customImageView;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setOriginal(Bitmap original) {
        this.original = original;
    }

    public Bitmap getOriginal() {
        return original;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getRadiusBottomRight() {
        return radiusBottomRight;
    }

    public void setRadiusBottomRight(int radiusBottomRight) {
        this.radiusBottomRight = radiusBottomRight;
    }

    public int getRadiusTopLeft() {
        return radiusTopLeft;
    }

    public void setRadiusTopLeft(int radiusTopLeft) {
        this.radiusTopLeft = radiusTopLeft;
    }

    public int getRadiusTopRight() {
        return radiusTopRight;
    }

    public void setRadiusTopRight(int radiusTopRight) {
        this.radiusTopRight = radiusTopRight;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getRadiusBottomLeft() {
        return radiusBottomLeft;
    }

    public void setRadiusBottomLeft(int radiusBottomLeft) {
        this.radiusBottomLeft = radiusBottomLeft;
    }
}
