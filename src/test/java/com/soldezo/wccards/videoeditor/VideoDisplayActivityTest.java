/*
 * Opens VideoDisplayActivity on an empty file in the cache directory. It checks that the video
 * view is set to that path, the download button shows, the generate button is gone and the
 * activity's banner is the ad container's first child. Pressing share must start a chooser whose
 * send intent streams the file through the app's FileProvider.
 */
package com.soldezo.wccards.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoDisplayActivityTest {

    @Test
    public void playsTheGeneratedVideoAndSharesIt() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.mp4");
        // createNewFile returns false when the file already exists, so this check also proves the
        // file was created new here.
        assertTrue(video.createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDisplayActivity.class);
        // Unlike the cropper, this activity gets a plain file path string under "url", not a Uri.
        intent.putExtra("url", video.getAbsolutePath());
        VideoDisplayActivity activity = Robolectric.buildActivity(VideoDisplayActivity.class, intent).setup().get();

        assertEquals(video.getAbsolutePath(), shadowOf(activity.binding.viMain).getVideoPath());
        assertTrue(activity.binding.viMain.isShown() && activity.binding.viewBar.btnDownload.isShown());
        assertEquals(View.GONE, activity.binding.viewBar.btnGenerate.getVisibility());
        assertEquals(activity.adView, activity.binding.frAdContainer.getChildAt(0));

        activity.binding.viewBar.btnShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.soldezo.cardsmaker.fileprovider/cache/card.mp4",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
