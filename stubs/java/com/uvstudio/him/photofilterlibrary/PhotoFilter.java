// Stand-in for photofilterlibrary's PhotoFilter: sixteen colour-matrix filters, each giving a new bitmap.
package com.uvstudio.him.photofilterlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Every public filter ignores its Context and draws the source through a ColorMatrix onto a new
 * ARGB_8888 bitmap of the same size, so the input bitmap is left unchanged.
 */
public class PhotoFilter {

    private static Bitmap apply(Bitmap bitmap, ColorMatrix matrix) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    private static Bitmap apply(Bitmap bitmap, float... m) {
        return apply(bitmap, new ColorMatrix(m));
    }

    private static Bitmap saturation(Bitmap bitmap, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return apply(bitmap, matrix);
    }

    private static Bitmap hue(Bitmap bitmap, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(0, degrees);
        matrix.setRotate(1, degrees);
        matrix.setRotate(2, degrees);
        return apply(bitmap, matrix);
    }

    private static Bitmap scale(Bitmap bitmap, float r, float g, float b, float offset) {
        return apply(bitmap,
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0);
    }

    /** Grey. */
    public Bitmap one(Context context, Bitmap bitmap) {
        return saturation(bitmap, 0f);
    }

    /** Sepia. */
    public Bitmap two(Context context, Bitmap bitmap) {
        return apply(bitmap,
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0);
    }

    /** Invert. */
    public Bitmap three(Context context, Bitmap bitmap) {
        return apply(bitmap,
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0);
    }

    /** Warm. */
    public Bitmap four(Context context, Bitmap bitmap) {
        return scale(bitmap, 1.2f, 1.05f, 0.8f, 0);
    }

    /** Cool. */
    public Bitmap five(Context context, Bitmap bitmap) {
        return scale(bitmap, 0.8f, 1.0f, 1.2f, 0);
    }

    /** High contrast. */
    public Bitmap six(Context context, Bitmap bitmap) {
        return scale(bitmap, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Brighter. */
    public Bitmap seven(Context context, Bitmap bitmap) {
        return scale(bitmap, 1, 1, 1, 40);
    }

    /** Darker. */
    public Bitmap eight(Context context, Bitmap bitmap) {
        return scale(bitmap, 0.7f, 0.7f, 0.7f, 0);
    }

    /** Vivid colours. */
    public Bitmap nine(Context context, Bitmap bitmap) {
        return saturation(bitmap, 2f);
    }

    /** Faded colours. */
    public Bitmap ten(Context context, Bitmap bitmap) {
        return saturation(bitmap, 0.4f);
    }

    /** Hue turned a quarter. */
    public Bitmap eleven(Context context, Bitmap bitmap) {
        return hue(bitmap, 90);
    }

    /** Hue turned half way. */
    public Bitmap twelve(Context context, Bitmap bitmap) {
        return hue(bitmap, 180);
    }

    /** Green tint. */
    public Bitmap thirteen(Context context, Bitmap bitmap) {
        return scale(bitmap, 0.85f, 1.15f, 0.85f, 0);
    }

    /** Rose tint. */
    public Bitmap fourteen(Context context, Bitmap bitmap) {
        return scale(bitmap, 1.15f, 0.9f, 1.05f, 10);
    }

    /** Vintage: washed-out sepia. */
    public Bitmap fifteen(Context context, Bitmap bitmap) {
        return apply(bitmap,
                0.6f, 0.3f, 0.1f, 0, 30,
                0.2f, 0.6f, 0.1f, 0, 20,
                0.1f, 0.2f, 0.5f, 0, 10,
                0, 0, 0, 1, 0);
    }

    /** Black and white, hard. */
    public Bitmap sixteen(Context context, Bitmap bitmap) {
        return apply(bitmap,
                0.6f, 1.2f, 0.2f, 0, -128,
                0.6f, 1.2f, 0.2f, 0, -128,
                0.6f, 1.2f, 0.2f, 0, -128,
                0, 0, 0, 1, 0);
    }
}
