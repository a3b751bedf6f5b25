/*
 * Shows a dialog in a transparent theme with a message, OK and Cancel buttons and, when one is
 * given, a banner ad placed inside it. OK runs the caller's click handler first and then
 * dismisses, and Cancel only dismisses. Every dismissal drops the ad reference and forwards to the
 * caller's dismiss listener, so a second showDialog on the same instance shows no ad.
 */
package com.soldezo.wccards.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.soldezo.wccards.R;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.databinding.ViewPopupExitBinding;
import com.google.android.gms.ads.AdView;

public class ExitAdConfirmation {

    BaseAdActivity activity;
    Dialog dialog;
    AdView adView;

    public ExitAdConfirmation(BaseAdActivity context, AdView adView) {
        this.activity = context;
        this.adView = adView;
    }

    ViewPopupExitBinding viewPopupExitBinding;

    public void showDialog(String message, final View.OnClickListener okClick , DialogInterface.OnDismissListener dismissListener) {

        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        viewPopupExitBinding = ViewPopupExitBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(viewPopupExitBinding.getRoot());

        viewPopupExitBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick.onClick(v);
                dialog.dismiss();

            }
        });
        viewPopupExitBinding.tvNote.setText(message);


        viewPopupExitBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // The ad is added only when it has no parent, because a View can sit in one parent at a
        // time and addView throws otherwise.
        if (adView != null && adView.getParent() == null) {

            viewPopupExitBinding.adViewContainer.addView(adView);
        }
        dialog.show();
        // The listener can be set after show because dismissal happens later, from the buttons.
        // dismissListener is called without a null check, so it must not be null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adView = null;
                dismissListener.onDismiss(dialog);
            }
        });
    }

}
