package com.soldezo.wccards;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateMakesTheAppFolders() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getDownloadDir().isDirectory());
        assertTrue(app.getStickersDir().isDirectory());
        assertTrue(app.getEditorDir().isDirectory());
    }

    @Test
    public void showingAdsWithoutOneFailsAndOnlyRewardedLoadsAgain() {
        App app = (App) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] failed = new int[1];
        App.CustomDismissAction action = new App.CustomDismissAction() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onFailed() {
                failed[0]++;
            }

            @Override
            public void onRewarded() {
                throw new AssertionError("rewarded without an ad");
            }
        };

        app.showInter(activity, action);
        assertEquals(1, failed[0]);
        assertTrue(shadowOf(getMainLooper()).isIdle());

        app.showRewarded(activity, action);
        assertEquals(2, failed[0]);
        shadowOf(getMainLooper()).idle();
        // the load started by showRewarded came back through App's failure callback
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.contains("No fill")));
    }
}
