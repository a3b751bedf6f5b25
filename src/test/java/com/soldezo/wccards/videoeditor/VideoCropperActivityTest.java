/*
 * Opens VideoCropperActivity on a picked file with a 300:400 slot ratio. It checks the video view,
 * crop frame, seek bar and crop button, then reports a prepared 640x480, 5-second clip. Pressing
 * crop must show the crop dialog and log bounds that fit the video and keep the 3:4 ratio, and the
 * activity must stay open.
 */
package com.soldezo.wccards.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Pair;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.soldezo.wccards.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VideoCropperActivityTest {

    @Test
    public void opensOnThePickedVideoAndCropsItsFrame() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Twelve bytes shaped like the opening box of an MP4 file; no frames follow, because
            // the player is simulated further down.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCropperActivity.class);
        // These extras come back below as the video view's URI and as the crop frame's 300 to 400
        // aspect ratio.
        intent.putExtra("url", Uri.fromFile(video));
        intent.putExtra("ratiox", 300);
        intent.putExtra("ratioy", 400);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are attached and isShown can return true.
        VideoCropperActivity activity = Robolectric.buildActivity(VideoCropperActivity.class, intent).setup().get();

        assertEquals(Uri.fromFile(video).toString(), shadowOf(activity.binding.viMain).getVideoURIString());
        assertTrue(activity.binding.crImage.isShown() && activity.binding.vsBar.isShown() && activity.binding.btnCrop.isShown());
        assertEquals(new Pair<>(300, 400), activity.binding.crImage.getAspectRatio());

        // Robolectric decodes no video: the player reports a 640x480, 5 s clip
        shadowOf(activity.binding.viMain).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 640;
            }

            @Override
            public int getVideoHeight() {
                return 480;
            }

            @Override
            public int getDuration() {
                return 5000;
            }
        });
        // end takes the reported duration in milliseconds, which is 5000 here.
        assertEquals(5000, activity.end);

        activity.binding.btnCrop.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.crop_video), ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        // the frame's bounds are in video pixels and keep the slot's 3:4
        String bounds = ShadowLog.getLogsForTag("FFMPEGCreator").get(0).msg;
        // Once the prefix is cut, the space-separated tokens 0 and 2 hold the width and the
        // height, and token 1 is skipped.
        String[] parts = bounds.substring("cropGif: ".length()).split(" ");
        int width = Integer.parseInt(parts[0]);
        int height = Integer.parseInt(parts[2]);
        assertTrue(width > 0 && width <= 640 && height <= 480);
        // 300/400 is 0.75, so width over height must be within 0.01 of that; a 360x480 frame, for
        // example, passes.
        assertEquals(0.75, width / (double) height, 0.01);
        // the stand-in ffmpeg never reports done, so no result is sent yet
        assertFalse(activity.isFinishing());
    }
}
