/*
 * Checks FilterHelper.addFilter on an 8x8 gradient: position 0 must return the very same bitmap,
 * while each position from 1 to 16 must return a new bitmap whose pixels differ from the input.
 */
package com.soldezo.wccards.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterHelperTest {

    @Test
    public void zeroKeepsTheBitmapAndEachFilterChangesIt() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap original = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // Red and green step by 32 per pixel and reach 224 at index 7, so every pixel has
                // its own colour and every channel stays within 0 to 255.
                original.setPixel(x, y, Color.rgb(x * 32, y * 32, 128));
            }
        }

        assertSame(original, FilterHelper.addFilter(context, 0, original));
        for (int position = 1; position <= 16; position++) {
            Bitmap filtered = FilterHelper.addFilter(context, position, original);
            assertNotSame("filter " + position, original, filtered);
            assertFalse("filter " + position, original.sameAs(filtered));
        }
    }
}
