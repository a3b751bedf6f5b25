/*
 * Application object that owns the app's ad state and the layout of its private folders. It
 * registers itself for activity lifecycle callbacks to remember the last started activity, which
 * the inner app-open manager shows on, and app-open load results go to one replaceable
 * OnAdLoadListener. Interstitial and rewarded ads each have two parallel slots, general and
 * sticker: a load call fills a slot, a show call consumes it and reports through
 * CustomDismissAction, and the full-screen callbacks request the next ad. initAdsSdk preloads only
 * the interstitials, while rewarded ads are requested on demand. The file helpers build fixed
 * paths under the files directory, whose folders createDirs makes at startup.
 */
package com.soldezo.wccards;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.IOException;

public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Single instance created in onCreate; every app-open load and show goes through it.
     */
    private AppOpenAdManager appOpenAdManager;
    /**
     * Last activity passed to onActivityStarted while no app-open ad was showing; null until the
     * first activity starts, and showAppOpenAd passes it on unchanged.
     */
    private Activity currentActivity;
    /**
     * Loaded but unshown general interstitial; null means nothing is ready, which makes showInter
     * report onFailed and lets addInter request one.
     */
    private InterstitialAd mInterstial;
    /**
     * Sticker counterpart of mInterstial, filled by addInterSticker and consumed by
     * showStickerInter.
     */
    private InterstitialAd mInterstialSticker;
    /**
     * Filled only by addRewarded's load callback; set to null on a failed load or a failed show.
     */
    private RewardedAd mRewardedAd;
    private RewardedAd mRewardedAdSticker;
    /**
     * Read when an app-open load callback fires, so the listener set most recently before
     * completion is notified, not necessarily the one present when the request began.
     */
    private OnAdLoadListener onAdLoadListener;
    /**
     * Set to true in onCreate and changed only through setPlayerLocked.
     */
    private boolean playerLocked;
    /**
     * Either built by loadSquareBanner or supplied through setSquareAdView; callers fetch it with
     * getSquareAdView.
     */
    private AdView squareAdView;

    /**
     * Outcome of a show call: onFailed when no ad is ready or showing fails, onDismiss after the
     * ad closes, and for rewarded ads onRewarded when the reward listener fires.
     */
    public interface CustomDismissAction {
        void onDismiss();

        void onFailed();

        void onRewarded();
    }

    public interface OnAdLoadListener {
        void onAdFailedToLoad();

        void onAdLoaded();

        void onLoadDone();
    }

    /**
     * Called by showAdIfAvailable whether or not an ad was shown, except when an ad is already
     * showing.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Holds at most one app-open ad; isLoadingAd blocks a second request while one is in flight
     * and isShowingAd blocks a second show.
     */
    class AppOpenAdManager {
        private static final String AD_UNIT_ID = "";
        private static final String LOG_TAG = "AppOpenAdManager";
        /**
         * Cleared after dismissal or a failed show, so the next showAdIfAvailable finds nothing
         * and triggers a fresh load.
         */
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        public AppOpenAdManager() {
        }

        private boolean isAdAvailable() {
            return this.appOpenAd != null;
        }

        public void loadAd(Context context) {
            Log.i("ContentValues", "loadAd: ");
            // Requests only when idle and empty. Example: a second call while the first is in
            // flight falls through with no ad yet available, so nothing is reported now and the
            // listener hears from the pending callback.
            if (!this.isLoadingAd && !isAdAvailable()) {
                this.isLoadingAd = true;
                // Caps the ad request's HTTP wait at 5000 milliseconds.
                AdRequest request = new AdRequest.Builder().setHttpTimeoutMillis(5000).build();
                AppOpenAd.load(App.this, getString(isTest() ? R.string.testappOpen : R.string.appOpen), request, 1, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.i("ContentValues", "onAdLoaded: ");
                        AppOpenAdManager.this.appOpenAd = ad;
                        // isLoadingAd is reset in both callbacks so later loadAd calls can request
                        // again.
                        AppOpenAdManager.this.isLoadingAd = false;
                        if (App.this.onAdLoadListener != null) {
                            App.this.onAdLoadListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", "onAdFailedToLoad: ");
                        // A failed load leaves appOpenAd null, so the next loadAd call retries.
                        AppOpenAdManager.this.isLoadingAd = false;
                        if (App.this.onAdLoadListener != null) {
                            App.this.onAdLoadListener.onAdFailedToLoad();
                        }
                    }
                });
                return;
            }
            Log.i("ContentValues", "loadAd: 2");
            // Reached while a load is in flight or when an ad is already held; only the second
            // case reports at once, so a caller arriving after the ad loaded still gets
            // onAdLoaded.
            if (App.this.onAdLoadListener != null && isAdAvailable()) {
                Log.i("ContentValues", "loadAd: 3");
                App.this.onAdLoadListener.onAdLoaded();
            }
        }

        public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
            // Returns without calling the listener, so that caller is never released by this call.
            if (this.isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
            } else if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                // With no ad, the caller is released at once and a load starts for the next
                // attempt.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
            } else {
                // The callback is attached before show(); dismissal and a failed show both clear
                // the ad and flag, release the caller, then preload the next ad with the same
                // activity as context.
                this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(AppOpenAdManager.LOG_TAG, "Ad dismissed fullscreen content.");
                        AppOpenAdManager.this.appOpenAd = null;
                        AppOpenAdManager.this.isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(AppOpenAdManager.LOG_TAG, adError.getMessage());
                        AppOpenAdManager.this.appOpenAd = null;
                        AppOpenAdManager.this.isShowingAd = false;
                        onShowAdCompleteListener.onShowAdComplete();
                        AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(AppOpenAdManager.LOG_TAG, "Ad showed fullscreen content.");
                    }
                });
                // Set before show so onActivityStarted stops updating currentActivity until the ad
                // is dismissed or fails to show.
                this.isShowingAd = true;
                this.appOpenAd.show(activity);
            }
        }
    }

    @Override
    public void onCreate() {
        // Folders are created before any screen runs so the file helpers' paths have parent
        // directories; the ads SDK is not initialised here but only in initAdsSdk.
        super.onCreate();
        createDirs();
        this.playerLocked = true;
        // Registering this object is what makes onActivityStarted keep currentActivity up to date.
        registerActivityLifecycleCallbacks(this);
        this.appOpenAdManager = new AppOpenAdManager();
    }

    public void initAdsSdk() {
        // The interstitial loads start only once SDK initialisation completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                App.this.addInter();
                App.this.addInterSticker();
            }
        });
    }

    public void setPlayerLocked(boolean playerLocked) {
        this.playerLocked = playerLocked;
    }

    public boolean isPlayerLocked() {
        return this.playerLocked;
    }

    public AdView getSquareAdView() {
        return this.squareAdView;
    }

    public void setSquareAdView(AdView adView) {
        this.squareAdView = adView;
    }

    /**
     * Replaces any previous view with a new 300 by 250 banner and starts loading it at once; the
     * view is not attached to any layout here.
     */
    public void loadSquareBanner() {
        this.squareAdView = new AdView(this);
        this.squareAdView.setAdUnitId(getString(isTest() ? R.string.testBanner : R.string.squarebanner));
        this.squareAdView.setAdSize(new AdSize(300, 250));
        this.squareAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces the shared listener before loading so this caller receives the result; the activity
     * only serves as the load context.
     */
    public void loadAppOpen(Activity activity, OnAdLoadListener onAdLoadListener) {
        this.onAdLoadListener = onAdLoadListener;
        this.appOpenAdManager.loadAd(activity);
    }

    /**
     * Shows on the last recorded activity; if none has started yet, null is passed on.
     */
    public void showAppOpenAd(OnShowAdCompleteListener onShowAdCompleteListener) {
        this.appOpenAdManager.showAdIfAvailable(this.currentActivity, onShowAdCompleteListener);
    }

    public void setOnAdLoadListener(OnAdLoadListener onAdLoadListener) {
        this.onAdLoadListener = onAdLoadListener;
    }

    /**
     * Returns early when an ad already waits, so repeated calls never replace a loaded one. There
     * is no failure callback: a failed load leaves the slot null and the next call retries.
     */
    public void addInter() {
        if (this.mInterstial != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, isTest() ? getString(R.string.testInter) : getString(R.string.inter), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                App.this.mInterstial = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }
        });
    }

    /**
     * Same as addInter for the sticker slot; in test mode both slots use the same test
     * interstitial id.
     */
    public void addInterSticker() {
        if (this.mInterstialSticker != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, isTest() ? getString(R.string.testInter) : getString(R.string.sticker_inter), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                App.this.mInterstialSticker = interstitialAd;
                Log.i("ContentValues", "onAdLoaded");
            }
        });
    }

    /**
     * An empty slot reports onFailed at once without starting a load; the slot is refilled only
     * from the callbacks below or an explicit addInter.
     */
    public void showInter(Activity activity, final CustomDismissAction customDismissAction) {
        if (this.mInterstial != null) {
            // The callback must be attached before show(). On dismissal or a failed show the slot
            // is emptied and the next ad is requested before the caller is told.
            this.mInterstial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    App.this.mInterstial = null;
                    App.this.addInter();
                    customDismissAction.onDismiss();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    App.this.mInterstial = null;
                    App.this.addInter();
                    customDismissAction.onFailed();
                }
            });
            this.mInterstial.show(activity);
            return;
        }
        customDismissAction.onFailed();
    }

    /**
     * Mirrors showInter for the sticker slot, refilling through addInterSticker.
     */
    public void showStickerInter(Activity activity, final CustomDismissAction customDismissAction) {
        if (this.mInterstialSticker != null) {
            this.mInterstialSticker.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    App.this.mInterstialSticker = null;
                    App.this.addInterSticker();
                    customDismissAction.onDismiss();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    App.this.mInterstialSticker = null;
                    App.this.addInterSticker();
                    customDismissAction.onFailed();
                }
            });
            this.mInterstialSticker.show(activity);
            return;
        }
        customDismissAction.onFailed();
    }

    /**
     * Unlike addInter there is no already-loaded check, so each call issues a new request and the
     * latest completed load overwrites the field.
     */
    public void addRewarded() {
        RewardedAd.load(this, isTest() ? getString(R.string.testVideo) : getString(R.string.rewarded), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ContentValues", loadAdError.toString());
                App.this.mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                App.this.mRewardedAd = rewardedAd;
                Log.d("ContentValues", "Ad was loaded.");
            }
        });
    }

    /**
     * Sticker counterpart of addRewarded, writing mRewardedAdSticker.
     */
    public void addRewardedSticker() {
        RewardedAd.load(this, isTest() ? getString(R.string.testVideo) : getString(R.string.sticker_rewarded), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("ContentValues", loadAdError.toString());
                App.this.mRewardedAdSticker = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                App.this.mRewardedAdSticker = rewardedAd;
                Log.d("ContentValues", "Ad was loaded.");
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an app-open ad is showing, started activities are not recorded.
        if (!this.appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * An empty slot reports onFailed and starts a load, so a later call can succeed. Example: the
     * first call after launch fails, since initAdsSdk preloads no rewarded ad.
     */
    public void showRewarded(Activity activity, final CustomDismissAction customDismissAction) {
        if (this.mRewardedAd == null) {
            customDismissAction.onFailed();
            addRewarded();
            return;
        }
        this.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                App.this.mRewardedAd = null;
                App.this.addRewarded();
                customDismissAction.onFailed();
                Log.i("ContentValues", "setAndShowShareDialog: " + adError.toString());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The field is not cleared here; the load started here replaces it when it
                // completes.
                App.this.addRewarded();
                customDismissAction.onDismiss();
            }
        });
        // onRewarded comes from the reward listener, separate from the full-screen callback, so
        // one show can report both onRewarded and onDismiss.
        this.mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                customDismissAction.onRewarded();
            }
        });
    }

    /**
     * Same flow as showRewarded, using the sticker slot and addRewardedSticker.
     */
    public void showRewardedSticker(Activity activity, final CustomDismissAction customDismissAction) {
        if (this.mRewardedAdSticker == null) {
            customDismissAction.onFailed();
            addRewardedSticker();
            return;
        }
        this.mRewardedAdSticker.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                App.this.mRewardedAdSticker = null;
                App.this.addRewardedSticker();
                customDismissAction.onFailed();
                Log.i("ContentValues", "setAndShowShareDialog: " + adError.toString());
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                App.this.addRewardedSticker();
                customDismissAction.onDismiss();
            }
        });
        this.mRewardedAdSticker.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                customDismissAction.onRewarded();
            }
        });
    }

    /**
     * mkdir results are ignored: on later starts the download, stickers and editor folders already
     * exist and the calls simply return false.
     */
    public void createDirs() {
        new File(getFilesDir(), "download").mkdir();
        File file = new File(getFilesDir(), "stickers");
        file.mkdir();
        Log.i("ContentValues", "createDirs: " + file.getAbsolutePath());
        new File(getFilesDir(), "editor").mkdir();
    }

    /**
     * The get helpers only build File objects and touch no disk; the create helpers make the
     * files.
     */
    public File getDownloadDir() {
        return new File(getFilesDir(), "download");
    }

    public File getMainFile() {
        return new File(getDownloadDir(), "app-json.json");
    }

    /**
     * createNewFile leaves an existing file untouched, and an IOException is only printed; the
     * File is returned either way, so callers cannot tell whether it exists.
     */
    public File createMainFile() {
        File file = new File(getDownloadDir(), "app-json.json");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Same creation rules as createMainFile; getJsonSerilaizedFile returns this same path.
     */
    public File createJsonSerializedFile() {
        File file = new File(getStickersDir(), "content-remote.json");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public File getJsonSerilaizedFile() {
        return new File(getStickersDir(), "content-remote.json");
    }

    /**
     * The identifier is used directly as a child name in the stickers folder; true when any file
     * or folder of that name exists.
     */
    public boolean isPackCreated(String packIdentifier) {
        return new File(getStickersDir(), packIdentifier).exists();
    }

    /**
     * mkdir creates one level only and its result is ignored, so the returned folder may not exist
     * if the stickers folder is missing.
     */
    public File createNewPackFolder(String packIdentifier) {
        File file = new File(getStickersDir(), packIdentifier);
        file.mkdir();
        return file;
    }

    /**
     * This stickers contents.json is a different file from the editor folder's contents.json.
     */
    public File createJsonFile() {
        File file = new File(getStickersDir(), "contents.json");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public boolean isJsonCreated() {
        return new File(getStickersDir(), "contents.json").exists();
    }

    public File getJsonFile() {
        return new File(getStickersDir(), "contents.json");
    }

    public File getStickersDir() {
        return new File(getFilesDir(), "stickers");
    }

    public File getEditorDir() {
        return new File(getFilesDir(), "editor");
    }

    /**
     * Editor's own contents.json, with the same creation rules as createMainFile.
     */
    public File createEditorJsonFile() {
        File file = new File(getEditorDir(), "contents.json");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public boolean isJsonEditorCreated() {
        return new File(getEditorDir(), "contents.json").exists();
    }

    public File getEditorJsonFile() {
        return new File(getEditorDir(), "contents.json");
    }

    /**
     * Sits beside the editor's contents.json in the same folder.
     */
    public File createEditorNativeJsonFile() {
        File file = new File(getEditorDir(), "contents-native.json");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public boolean isJsonEditorNativeCreated() {
        return new File(getEditorDir(), "contents-native.json").exists();
    }

    public File getEditorNativeJsonFile() {
        return new File(getEditorDir(), "contents-native.json");
    }

    /**
     * Every unit id choice in this class branches on this value; returning false selects the
     * production ids throughout.
     */
    public boolean isTest() {
        return false;
    }
}
