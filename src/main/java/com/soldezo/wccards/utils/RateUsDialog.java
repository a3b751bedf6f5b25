/*
 * Builds a title-less transparent dialog from a view binding each time show is called. OK
 * dismisses it, records the press through SharedPreferenceManager and then opens a store details
 * link built from the app's package name; Cancel only dismisses.
 */
package com.soldezo.wccards.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.databinding.ViewPopupRateBinding;

/**
 * Asks for a rating. OK records it, so the prompt stops, and opens the store page; Cancel closes.
 */
public class RateUsDialog {
    private Activity activity;
    private Dialog dialog;
    private ViewPopupRateBinding binding;

    public RateUsDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Each call creates a new dialog and binding and overwrites the fields, so only the latest
        // dialog is reachable from them.
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewPopupRateBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Recorded before the store link opens, so the press counts regardless of what the
                // started activity does.
                SharedPreferenceManager.with(activity).pressRate();
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
