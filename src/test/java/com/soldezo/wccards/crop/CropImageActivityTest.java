/*
 * Writes a 200x100 solid blue PNG to the cache, opens CropImageActivity on it through the
 * file_to_crop extra and presses Done. The test expects the activity to finish with RESULT_OK. The
 * result must return, under the same extra, a path other than the input, and the image at that
 * path must still be blue at its centre.
 */
package com.soldezo.wccards.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void doneReturnsTheScaledCopyOfTheCrop() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("file_to_crop", photo.getAbsolutePath());
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();

        // Nothing is moved before Done, so the crop is the area the activity starts with; any crop
        // of a uniformly blue image is blue at its centre.
        activity.binding.btnDone.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String cropped = shadowOf(activity).getResultIntent().getStringExtra("file_to_crop");
        // A different path shows the result is a new file rather than the photo handed in.
        assertNotEquals(photo.getAbsolutePath(), cropped);
        Bitmap copy = BitmapFactory.decodeFile(cropped);
        assertNotNull(copy);
        assertEquals(Color.BLUE, copy.getPixel(copy.getWidth() / 2, copy.getHeight() / 2));
    }
}
