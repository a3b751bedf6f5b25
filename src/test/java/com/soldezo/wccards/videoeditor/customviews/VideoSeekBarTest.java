package com.soldezo.wccards.videoeditor.customviews;

import static org.junit.Assert.assertArrayEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSeekBarTest {

    private static void touch(VideoSeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    @Test
    public void rangeFollowsTheNearerThumbWithoutCrossing() {
        VideoSeekBar bar = new VideoSeekBar(RuntimeEnvironment.getApplication(), null);
        // 100 px high: thumbs of radius 50 travel from x 50 to x 1050
        bar.layout(0, 0, 1100, 100);
        bar.setMax(10000);
        long[] range = new long[2];
        bar.setOnRangeChangedListener((start, end) -> {
            range[0] = start;
            range[1] = end;
        });

        touch(bar, MotionEvent.ACTION_DOWN, 250);
        assertArrayEquals(new long[]{2000, 10000}, range);
        touch(bar, MotionEvent.ACTION_MOVE, 350);
        assertArrayEquals(new long[]{3000, 10000}, range);

        // nearer the end thumb: the end follows, and stops at the start thumb
        touch(bar, MotionEvent.ACTION_DOWN, 900);
        assertArrayEquals(new long[]{3000, 8500}, range);
        touch(bar, MotionEvent.ACTION_MOVE, 100);
        assertArrayEquals(new long[]{3000, 3000}, range);

        // on the joined thumbs a touch to the right takes the end, beyond the track it clamps
        touch(bar, MotionEvent.ACTION_DOWN, 1200);
        assertArrayEquals(new long[]{3000, 10000}, range);
        touch(bar, MotionEvent.ACTION_DOWN, 340);
        touch(bar, MotionEvent.ACTION_MOVE, -20);
        assertArrayEquals(new long[]{0, 10000}, range);

        // a new length selects all of it again
        bar.setMax(4000);
        touch(bar, MotionEvent.ACTION_DOWN, 1050);
        assertArrayEquals(new long[]{0, 4000}, range);
    }
}
