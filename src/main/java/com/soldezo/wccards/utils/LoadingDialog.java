/*
 * Shows a non-cancelable, title-less loading dialog with a status text and an optional banner ad,
 * and closes it later. Callers either create it, call setText and then show, or use
 * showLoadingDialog, which picks the text from a type constant; hide closes it. The text is kept
 * in a field so it can be set before the view exists, and show applies it when it inflates the
 * layout.
 */
package com.soldezo.wccards.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.DialogLoadingBinding;
import com.google.android.gms.ads.AdView;

public class LoadingDialog {
    /**
     * Type codes accepted by showLoadingDialog; each one selects a string resource for the text.
     */
    public static final int CROPPING_VIDEO = 0;
    public static final int GENERATING_VIDEO = 1;
    private Activity activity;
    private Dialog dialog;
    private DialogLoadingBinding binding;
    private String text;
    AdView adView;

    public LoadingDialog(Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    public void setText(String text) {
        this.text = text;
        // Before show the binding is still null, so the text is only stored and show applies it
        // later; after show the visible label changes at once.
        if (binding != null) {
            binding.tvText.setText(text);
        }
    }

    public void show() {
        // Each call inflates a fresh layout and creates a new Dialog, replacing the previous
        // references, so hide only reaches the most recent one.
        binding = DialogLoadingBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.tvText.setText(text);
        // An Android view can have only one parent, so the shared ad is attached only when it is
        // not already in another container; otherwise the dialog shows without it.
        if (adView != null && adView.getParent() == null) {
            binding.frAdContainer.addView(adView);
        }
    }

    public void hide(){
        // Exceptions are swallowed, so hide before any show (dialog still null) or after the
        // window is gone does nothing.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    public static LoadingDialog showLoadingDialog(Activity activity, int type, AdView adView) {
        LoadingDialog dialog = new LoadingDialog(activity,adView);
        // Any other type value returns a dialog that was never shown and has no text.
        switch (type) {
            case CROPPING_VIDEO:
                dialog.setText(activity.getString(R.string.crop_video));
                dialog.show();
                break;
            case GENERATING_VIDEO:
                dialog.setText(activity.getString(R.string.generating_video));
                dialog.show();
                break;
        }
        return dialog;
    }
}
