/*
 * Checks BackgroundRemover on a white 40x30 picture with a red rectangle: the result keeps the
 * size and the rectangle's pixels, and clears the pixels just past its edges and the white corner
 * to transparent.
 */
package com.soldezo.wccards.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing and getPixel work on real pixels, which the colour
 * checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundRemoverTest {

    @Test
    public void plainBackgroundIsClearedAndTheSubjectKept() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // drawRect leaves out its right and bottom edges, so red covers x 10 to 24 and y 10 to 19,
        // and the checks at (24,19) and (25,19) sit on either side of that edge.
        canvas.drawRect(10, 10, 25, 20, paint);

        Bitmap[] result = new Bitmap[1];
        new BackgroundRemover().removeBg(picture, bitmap -> result[0] = bitmap);
        shadowOf(getMainLooper()).idle();

        assertEquals(40, result[0].getWidth());
        assertEquals(30, result[0].getHeight());
        assertEquals(Color.RED, result[0].getPixel(10, 10));
        assertEquals(Color.RED, result[0].getPixel(24, 19));
        assertEquals(Color.TRANSPARENT, result[0].getPixel(9, 10));
        assertEquals(Color.TRANSPARENT, result[0].getPixel(25, 19));
        assertEquals(Color.TRANSPARENT, result[0].getPixel(0, 0));
    }
}
