/*
 * Runs the start-up sequence: it obtains ad consent, sets push-topic subscriptions, then loads
 * content and ads before handing off to the next screen. Consent callbacks lead to
 * startLoadingDataAndAds, which adsInit limits to one run; it starts the ad SDK, preloads ads and
 * calls loadData. loadData waits for an app-open ad attempt and for a remote timestamp check,
 * which downloads and saves the content JSON only when the stored stamp differs. On success
 * determineNext picks a target from the launching intent's "type" extra and finishes the splash;
 * on failure a retry view reruns loadData.
 */
package com.soldezo.wccards.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.soldezo.wccards.App;
import com.soldezo.wccards.api.APIClient;
import com.soldezo.wccards.api.BaseCallback;
import com.soldezo.wccards.api.FileService;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.base.BaseActivity;
import com.soldezo.wccards.databinding.ActivitySplashBinding;
import com.soldezo.wccards.main.MainActivity;
import com.soldezo.wccards.models.CardsHelper;
import com.soldezo.wccards.models.HttpError;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

public class SplashActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";
    ActivitySplashBinding binding;
    /**
     * Set by the first startLoadingDataAndAds call, so later calls from the other consent paths
     * return at once.
     */
    AtomicBoolean adsInit = new AtomicBoolean(false);
    /**
     * Remote timestamp from the latest check. loadFile stores it after a successful save, so it
     * must be set before loadFile runs; the flatMap order in checkTimestampAndLoadFileIfNeeded
     * ensures this.
     */
    String timestamp;


    /**
     * Routing value taken from the "type" extra, or empty when absent; determineNext sets it and
     * openNextActivity reads it.
     */
    String type;
    @Override
    public void setUpBinding() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The animation view is shown and started only when isCardsMaker is true; otherwise it
        // keeps its layout visibility.
        if (isCardsMaker) {
            binding.lvAnim.setVisibility(View.VISIBLE);
            binding.lvAnim.playAnimation();
        }
    }

    @Override
    public void onViewReady() {
        loadConsent();
        handleFirebaseToken();

    }

    private void loadConsent() {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build();
        // Requests consent as a user who is not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // After a successful info update, the form is shown only if required. On dismissal, a form
        // error while ads are still not allowed loads content alone, without initializing ads;
        // once ads are allowed, the full start runs. A failed update also runs the full start.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                if (formError != null && !consentInformation.canRequestAds()) {
                                    loadData();
                                }
                                if (consentInformation.canRequestAds()) {
                                    startLoadingDataAndAds();
                                }
                            }
                        }),
                formError ->{

                    startLoadingDataAndAds();
                });
        // Consent stored from an earlier session can already allow ads, so loading starts without
        // waiting for the update; adsInit stops the callbacks from starting it a second time.
        if (consentInformation.canRequestAds()) {
            startLoadingDataAndAds();
        }

    }

    /**
     * Topic "all" follows isCardsMaker, one language topic is chosen from the device language
     * code, and "new" is always subscribed. For a device language of "fr", the topics are "en" and
     * "new", plus "all" when isCardsMaker is true.
     */
    private void handleFirebaseToken() {
        String deviceLanguage = Locale.getDefault().getLanguage();
        if (!isCardsMaker) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("all");
        }
        if (deviceLanguage.equals("ar")) {
            FirebaseMessaging.getInstance().subscribeToTopic("ar");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("en");
        }
        FirebaseMessaging.getInstance().subscribeToTopic("new");
    }

    private void startLoadingDataAndAds() {
        // getAndSet returns the old value, so only the call that flips false to true continues.
        if (adsInit.getAndSet(true))
            return;
        getApp().initAdsSdk();
        loadAds();
        // loadData runs after the SDK is initialized, so the app-open ad load it starts comes
        // after initialization.
        loadData();

    }
    private void loadAds() {
        getApp().loadSquareBanner();
        getApp().addInter();
        getApp().addInterSticker();
        getApp().addRewarded();
        getApp().addRewardedSticker();
    }

    /**
     * mergeArray subscribes to both Completables and completes only when both have; the first
     * error ends it and shows the retry view. Since loadAppOpenAd completes whether the ad loads
     * or fails, only the content check can lead to the retry view.
     */
    private void loadData() {
        startLoadingUi();
        Completable.mergeArray(
                loadAppOpenAd(),
                checkTimestampAndLoadFileIfNeeded())
                .subscribe(
                        this::determineNext,
                        e -> showNoInternetState());

    }

    private Completable loadAppOpenAd() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Loaded and failed both complete, so a missing ad never blocks start-up;
                // onLoadDone plays no part in completion.
                getApp().loadAppOpen(SplashActivity.this, new App.OnAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        emitter.onComplete();
                    }

                    @Override
                    public void onAdFailedToLoad() {
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoadDone() {

                    }
                });
            }
        });
    }

    /**
     * Fetches the remote timestamp and keeps it in the field. It downloads the content file only
     * when SharedPreferenceManager.isSame reports false; otherwise it completes at once. Fetch and
     * download errors pass on to loadData.
     */
    private Completable checkTimestampAndLoadFileIfNeeded() {
        return loadTimeStampFile()
                .flatMapCompletable(timestamp -> {
                    this.timestamp = timestamp;
                    if (!SharedPreferenceManager.with(this).isSame(timestamp))
                        return loadFile();
                    else return Completable.complete();
                }).onErrorResumeNext(e -> Completable.error(e));
    }

    /**
     * Downloads the content JSON and saves it through CardsHelper.saveJSON. The timestamp is
     * recorded only after the save succeeds, so a failed save leaves the old stamp and the next
     * launch downloads again.
     */
    private Completable loadFile() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                APIClient.getService(FileService.class, SplashActivity.this)
                        .getMainFile("https://content.example/app-content.json")
                        .enqueue(new BaseCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody body) {
                                try {
                                    new CardsHelper().saveJSON(SplashActivity.this, body);
                                    SharedPreferenceManager.with(SplashActivity.this).setTimeStamp(timestamp);
                                    emitter.onComplete();
                                } catch (IOException e) {
                                    emitter.onError(e);
                                }
                            }

                            @Override
                            public void onError(HttpError mError) {
                                // HTTP failures, missing connections and save errors all end the
                                // Completable with an error, which loadData turns into the retry
                                // view.
                                emitter.onError(new Exception(mError.getmMessage()));

                            }

                            @Override
                            public void onNoInternetConnection() {
                                emitter.onError(new Throwable(""));
                            }
                        });
            }
        });
    }


    private Single<String> loadTimeStampFile() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                APIClient.getService(FileService.class, SplashActivity.this)
                        .getTimeStampFile("https://content.example/app-content.json-timestamp")
                        .enqueue(new BaseCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody body) {
                                String result = "";
                                try {
                                    // The whole body is taken unchanged as the timestamp string;
                                    // an IOException while reading fails the Single.
                                    result = body.string();
                                    emitter.onSuccess(result);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }

                            }

                            @Override
                            public void onError(HttpError mError) {
                                emitter.onError(new Throwable(mError.getmMessage()));

                            }

                            @Override
                            public void onNoInternetConnection() {
                                emitter.onError(new Throwable(""));

                            }
                        });
            }
        });
    }

    /**
     * Reads the "type" extra, using an empty string when there are no extras or the value is null.
     * "app" and "link" go straight to their target. Every other value, empty included, first shows
     * the app-open ad and opens the next screen once that is done.
     */
    private void determineNext() {
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().hasExtra("type") && getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        } else {
            type = "";
        }
        if (type.equals("app") || type.equals("link")) {
            openNextActivity();
            return;
        }
        getApp().showAppOpenAd(new App.OnShowAdCompleteListener() {
            @Override
            public void onShowAdComplete() {
                openNextActivity();
            }
        });
    }

    /**
     * "open_app", unknown and empty types all open MainActivity. The splash finishes in every
     * case, even when a null link, category or app name means nothing was started.
     */
    private void openNextActivity() {
        switch (type) {
            case "open_app":
                launchMainActivity();
                break;
            case "link":
                launchBrowser(getIntent().getStringExtra("link"));
                break;
            case "open_category":
                launchCategoryActivity(getIntent().getStringExtra("category_id"));
                break;
            case "sticker":
                launchStickerActivity();
                break;
            case "app":
                launchAppInStore(getIntent().getStringExtra("app"));
                break;
            default:
                launchMainActivity();

        }
        finish();
    }

    private void launchMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void launchBrowser(String link) {
        if (link != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }

    private void launchCategoryActivity(String category_id) {
        if (category_id != null) {
            Intent intent = new Intent(this, MainActivity.class);
            // category_id must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise; MainActivity receives it as an int extra.
            intent.putExtra("category_id", Integer.parseInt(category_id));
            startActivity(intent);
        }
    }

    private void launchStickerActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Opens MainActivity with the boolean "sticker" extra set to true.
        intent.putExtra("sticker", true);
        startActivity(intent);
    }



    private void launchAppInStore(String appName) {
        if (appName != null) {
            // Tries the store app's market scheme first; when no activity handles it, the
            // ActivityNotFoundException path opens the web store page for the same package id.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
            }
        }
    }

    /**
     * Retry reruns only loadData, so ads are not initialized again, but it repeats both the
     * app-open ad attempt and the timestamp check.
     */
    private void showNoInternetState() {
        binding.prLoader.setVisibility(View.GONE);
        binding.viewNoIntener.getRoot().setVisibility(View.VISIBLE);

        binding.viewNoIntener.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadingUi();
                loadData();
            }
        });
    }

    /**
     * Shows the spinner and hides the no-internet view; runs before every load attempt.
     */
    private void startLoadingUi() {
        binding.prLoader.setVisibility(View.VISIBLE);
        binding.viewNoIntener.getRoot().setVisibility(View.GONE);
    }
}
