/*
 * A Glide bitmap transformation that scales the source uniformly until it covers the target size,
 * anchors it at the left edge, centres it vertically and draws it into a pooled bitmap. equals,
 * hashCode and the disk cache key all derive from a single constant id, so Glide treats every
 * instance as the same transformation.
 */
package com.soldezo.wccards.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Scales the image to fill the target and crops it keeping the left edge, centred vertically.
 */
public class CropLeftTransformation extends BitmapTransformation {
    private static final String ID = "com.soldezo.wccards.utils.CropLeftTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The larger ratio makes both sides cover the target. For example, 200x100 into 100x100
        // gives scale 1.0, and the right half is cut off.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres vertically: a 100x200 source into 100x100 shifts up by (100 - 200) / 2 = -50.
        matrix.postTranslate(0, (outHeight - toTransform.getHeight() * scale) / 2f);
        // Falls back to ARGB_8888 when the source reports no config.
        Bitmap result = pool.get(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropLeftTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID invalidates results cached under the old key.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
