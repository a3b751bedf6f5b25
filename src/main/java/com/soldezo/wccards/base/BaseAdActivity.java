package com.soldezo.wccards.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.soldezo.wccards.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public abstract class BaseAdActivity extends BaseActivity {

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs setUpBinding first, so getAdViewContainer can return a bound view
        // when it is used below.
        super.onCreate(savedInstanceState);

        adView = new AdView(BaseAdActivity.this);
        // Test mode always uses the test banner unit, whichever way isSticker answers.
        if (this.isSticker())
            adView.setAdUnitId(getString(isTestMode() ? R.string.testBanner : R.string.sticker_banner));
        else
            adView.setAdUnitId(getString(isTestMode() ? R.string.testBanner : R.string.banner));
        getAdViewContainer().addView(adView);
        loadBanner();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isTestMode() {
        return getApp().isTest();
    }

    public boolean isSticker(){
        return false;
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted from pixels to dp for the adaptive size. For example, 1080 px at
        // density 2.625 gives 411 dp, truncated.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Must return a view that exists once setUpBinding has run.
     */
    public abstract FrameLayout getAdViewContainer();


}
