package com.soldezo.wccards.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }

    /**
     * Every added pack is logged under one event, with the pack's name as its parameter.
     */
    public static void logEventPack(Context context, String packName) {
        Bundle bundle = new Bundle();
        bundle.putString("name", packName);
        FirebaseAnalytics.getInstance(context).logEvent("add_pack", bundle);
    }
}
