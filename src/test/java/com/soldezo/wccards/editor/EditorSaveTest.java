/*
 * Covers saving from the editor's top bar. It checks download and share of a free card, a save
 * into a media provider that accepts nothing, and the download of card 105 without the reward.
 * Each test opens a card with open(), presses bar buttons and dialog buttons, and then checks
 * toasts, started intents and stored flags.
 */
package com.soldezo.wccards.editor;

import static com.soldezo.wccards.editor.EditorActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.soldezo.wccards.MainLooper;
import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSaveTest {

    @Test
    public void downloadAndShareSaveTheCardThoughTheInterstitialFails() throws Exception {
        EditorActivity activity = open(101);
        activity.binding.viewBar.btnDownload.performClick();
        // The first save shows a rate prompt once its toast appears; ok there opens the store
        // listing and turns shouldDisplayRate off.
        MainLooper.idleUntil("the saved toast", () -> activity.getString(R.string.save_text).equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // the rate prompt of the first save
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.soldezo.cardsmaker"), store.getData());
        assertFalse(SharedPreferenceManager.with(activity).shouldDisplayRate());

        activity.binding.viewBar.btnShare.performClick();
        // peek only looks and leaves the intent in place, and get then takes it. Share wraps a
        // send intent in a chooser, whose stream uri must point into MediaStore's external images.
        MainLooper.idleUntil("the chooser", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri saved = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(saved.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        Bitmap card = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(saved));
        assertEquals(1500, card.getHeight());
    }

    /**
     * A gallery that takes no picture, as when the storage is full.
     */
    public static class FullGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aFailedSaveSaysSoAndTheBordersComeBack() {
        EditorActivity activity = open(101);
        // Registered after open(), so only saves made from here on reach this provider.
        Robolectric.setupContentProvider(FullGallery.class, MediaStore.AUTHORITY);
        activity.binding.viewBar.btnDownload.performClick();
        MainLooper.idleUntil("the failure toast", () -> activity.getString(R.string.plz_try_again_later).equals(ShadowToast.getTextOfLatestToast()));
        // A background on the name view again shows that the borders are back after the failed
        // save.
        assertNotNull(((TextView) activity.binding.clMain.findViewWithTag("name")).getBackground());
    }

    @Test
    public void aPremiumCardStaysLockedWithoutTheReward() {
        EditorActivity activity = open(105);
        activity.binding.viewBar.btnDownload.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mv_ok).performClick(); // watch the rewarded ad
        // The condition is already true, so the wait idles the main looper for 20 ms once, which
        // lets posted replies run, and then returns.
        MainLooper.idleUntil("the ad's answer", () -> true);
        // With no reward there is no toast at all, and card 105 stays locked.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceManager.with(activity).isUnlocked(105));
    }
}
