/*
 * Robolectric tests of App. Its onCreate creates the download, stickers and editor folders.
 * Showing an interstitial or rewarded ad with nothing cached calls onFailed at once, and only the
 * rewarded path starts a new load. Cached ads that fail to show are cleared and reported through
 * onFailed. The last test writes BrokenInterstitial and BrokenRewarded into App's private ad
 * fields by name with ReflectionHelpers, so it depends on those field names.
 */
package com.soldezo.wccards;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateMakesTheAppFolders() {
        // Robolectric builds the application class from the manifest and runs its onCreate, so the
        // folders must already exist here.
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(app.getDownloadDir().isDirectory());
        assertTrue(app.getStickersDir().isDirectory());
        assertTrue(app.getEditorDir().isDirectory());
    }

    @Test
    public void showingAdsWithoutOneFailsAndOnlyRewardedLoadsAgain() {
        App app = (App) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback increment a counter that the test reads
        // afterwards.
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
        // An idle main looper means showInter queued no work, which the test takes as no new
        // interstitial load.
        assertTrue(shadowOf(getMainLooper()).isIdle());

        app.showRewarded(activity, action);
        assertEquals(2, failed[0]);
        // Running the queued tasks lets the rewarded load started by showRewarded reach its
        // failure callback, whose log line is checked next.
        shadowOf(getMainLooper()).idle();
        // the load started by showRewarded came back through App's failure callback
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.contains("No fill")));
    }

    @Test
    public void aCachedAdThatFailsToShowIsDroppedAndTheCallerToldSo() {
        App app = (App) RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every broken ad reports this same error from show.
        AdError expired = new AdError(4, "The ad has already been shown.", "com.google.android.gms.ads");
        // The four fields are private, so they are set by name; renaming one in App makes these
        // calls fail at run time.
        ReflectionHelpers.setField(app, "mInterstial", new BrokenInterstitial(expired));
        ReflectionHelpers.setField(app, "mInterstialSticker", new BrokenInterstitial(expired));
        ReflectionHelpers.setField(app, "mRewardedAd", new BrokenRewarded(expired));
        ReflectionHelpers.setField(app, "mRewardedAdSticker", new BrokenRewarded(expired));
        int[] failed = new int[1];
        App.CustomDismissAction action = new App.CustomDismissAction() {
            @Override
            public void onDismiss() {
                throw new AssertionError("dismissed an ad that never showed");
            }

            @Override
            public void onFailed() {
                failed[0]++;
            }

            @Override
            public void onRewarded() {
                throw new AssertionError("rewarded by an ad that never showed");
            }
        };

        // Each of the four show methods is driven against its own broken cached ad.
        app.showInter(activity, action);
        app.showStickerInter(activity, action);
        app.showRewarded(activity, action);
        app.showRewardedSticker(activity, action);

        // One onFailed per call. onDismiss and onRewarded throw, so neither may be reached.
        assertEquals(4, failed[0]);
        // Each slot must be null afterwards, so none of the four broken ads is kept for a later
        // show.
        for (String slot : new String[]{"mInterstial", "mInterstialSticker", "mRewardedAd", "mRewardedAdSticker"}) {
            assertNull(slot, ReflectionHelpers.getField(app, slot));
        }
    }

    /** A cached interstitial that can no longer be shown, as the ads SDK reports an expired one. */
    static class BrokenInterstitial extends InterstitialAd {
        final AdError error;
        /**
         * The callback App sets is stored and invoked from show, so App must set it before calling
         * show, or show throws a NullPointerException.
         */
        FullScreenContentCallback callback;

        BrokenInterstitial(AdError error) {
            this.error = error;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            callback.onAdFailedToShowFullScreenContent(error);
        }
    }

    static class BrokenRewarded extends RewardedAd {
        final AdError error;
        FullScreenContentCallback callback;

        BrokenRewarded(AdError error) {
            this.error = error;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // Fails exactly as BrokenInterstitial does; the reward listener is never called.
            callback.onAdFailedToShowFullScreenContent(error);
        }
    }
}
