/*
 * Tests the user photo slot of card 101: picking a file through the gallery, keeping or removing
 * its background, and touch gestures on the shown photo. openCard() sets activity and slot before
 * each test. photo() writes a PNG and pick() answers the slot's ACTION_PICK request with it.
 * touch() sends one MotionEvent with several pointers to the slot, and shown() reads the bitmap
 * the slot displays.
 */
package com.soldezo.wccards.editor;

import static com.soldezo.wccards.editor.EditorActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.MainLooper;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.customview.CustomImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPhotoTest {
    EditorActivity activity;
    CustomImageView slot;

    @Before
    public void openCard() {
        activity = open(101);
        slot = activity.binding.clMain.findViewWithTag("userimage");
    }

    /**
     * A 60x40 photo: a red square on a plain white background.
     */
    private Uri photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // The red square covers x 20 to 39 and y 10 to 29, so (30, 20) is red and (2, 2) is white.
        for (int x = 20; x < 40; x++) {
            for (int y = 10; y < 30; y++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Answers the gallery pick the slot started.
     */
    private void pick(Uri uri) {
        // Takes the latest request started for a result, which must be a pick, and answers it with
        // the uri as the data.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private Bitmap shown() {
        return ((BitmapDrawable) slot.getDrawable()).getBitmap();
    }

    /**
     * One touch event with a pointer at each x, y pair.
     */
    private void touch(int action, float... xy) {
        // xy holds x, y pairs, so two pointers need four values; an odd trailing value is dropped
        // by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come metaState and buttonState 0, x and y precision 1, then
        // deviceId, edgeFlags, source and flags all 0; down time and event time are both now.
        slot.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aPickedPhotoIsShownWithOrWithoutItsBackground() throws Exception {
        slot.performClick();
        // A text file is refused with the incorrect toast.
        pick(Uri.fromFile(new File(activity.getCacheDir(), "notes.txt")));
        assertEquals(activity.getString(R.string.incorrect), ShadowToast.getTextOfLatestToast());

        slot.performClick();
        pick(photo("photo.png"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick(); // keep the background
        // The slot stops being clickable once a photo is set, which is what the wait looks for.
        MainLooper.idleUntil("the photo", () -> !slot.isClickable());
        assertEquals(60, shown().getWidth());
        assertEquals(Color.WHITE, shown().getPixel(2, 2));
        assertEquals(View.VISIBLE, activity.binding.frHint.getVisibility());
        // The stored path is kept so the next wait can see that the removal stored a different
        // one.
        String kept = SharedPreferenceManager.with(activity).getString("userimage");

        // The test makes the slot clickable again so that a second pick can start.
        slot.setClickable(true);
        slot.performClick();
        pick(photo("photo2.png"));
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick(); // the rewarded ad fails, removal runs
        // The cut-out is complete once the stored path has changed, the slot is locked again and
        // corner (2, 2) is transparent; the red centre (30, 20) must stay opaque.
        MainLooper.idleUntil("the cut-out", () -> !SharedPreferenceManager.with(activity).getString("userimage").equals(kept)
                && !slot.isClickable() && shown().getPixel(2, 2) == Color.TRANSPARENT);
        assertEquals(255, Color.alpha(shown().getPixel(30, 20)));
        assertTrue(Color.red(shown().getPixel(30, 20)) > 200 && Color.green(shown().getPixel(30, 20)) < 50);
    }

    @Test
    public void thePhotoPansZoomsAndOpensTheEditImagePopupOnATap() throws Exception {
        slot.performClick();
        pick(photo("photo.png"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        MainLooper.idleUntil("the photo", () -> !slot.isClickable());

        float[] before = new float[9];
        float[] zoomed = new float[9];
        float[] moved = new float[9];
        slot.getImageMatrix().getValues(before);
        // ORing 1 << ACTION_POINTER_INDEX_SHIFT into the action marks pointer index 1 as the one
        // going down or up.
        int second = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << second), 50, 50, 100, 100);
        // Each move spreads both pointers 10 further apart, from (50,50) and (100,100) out to
        // (-50,-50) and (200,200).
        for (int d = 10; d <= 100; d += 10) {
            touch(MotionEvent.ACTION_MOVE, 50 - d, 50 - d, 100 + d, 100 + d);
        }
        touch(MotionEvent.ACTION_POINTER_UP | (1 << second), -50, -50, 200, 200);
        touch(MotionEvent.ACTION_UP, -50, -50);
        // Idling for one second runs the work the gesture posted before the matrix is read.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.getImageMatrix().getValues(zoomed);
        // The pinch must raise the horizontal scale by more than 20 percent.
        assertTrue(zoomed[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.2);

        // A one-finger drag of 40 pixels on each axis must move the horizontal translation by more
        // than one pixel.
        touch(MotionEvent.ACTION_DOWN, 40, 40);
        for (int d = 10; d <= 40; d += 10) {
            touch(MotionEvent.ACTION_MOVE, 40 + d, 40 + d);
        }
        touch(MotionEvent.ACTION_UP, 80, 80);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slot.getImageMatrix().getValues(moved);
        assertNotEquals(zoomed[Matrix.MTRANS_X], moved[Matrix.MTRANS_X], 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // a pinch or a drag is no tap

        // Down and up at the same point with no move in between count as a tap, which shows the
        // edit image popup.
        touch(MotionEvent.ACTION_DOWN, 40, 40);
        touch(MotionEvent.ACTION_UP, 40, 40);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        Bitmap plain = shown();
        RecyclerView filters = popup.findViewById(R.id.rv_filters);
        MainLooper.idleUntil("the filters", () -> filters.findViewHolderForAdapterPosition(1) != null);
        // Filter 1 changes the pixels but keeps the 60-pixel width; rotate then swaps 60x40 to
        // 40x60.
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(shown().sameAs(plain));
        assertEquals(60, shown().getWidth());
        popup.findViewById(R.id.btn_rotate).performClick();
        assertEquals(40, shown().getWidth());
        assertEquals(60, shown().getHeight());

        // Delete starts a new activity for a result, another gallery pick.
        popup.findViewById(R.id.btn_delete).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
