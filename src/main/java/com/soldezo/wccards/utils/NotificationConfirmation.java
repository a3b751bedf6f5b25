/*
 * Shows a confirmation popup with OK and Cancel buttons over a BaseActivity and reports back
 * through two callbacks. OK runs the caller's click listener and then closes the popup, Cancel
 * only closes it, and every later dismissal, by button or otherwise, reaches the caller's dismiss
 * listener.
 */
package com.soldezo.wccards.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.soldezo.wccards.R;
import com.soldezo.wccards.base.BaseActivity;
import com.soldezo.wccards.databinding.ViewPopupNotificationBinding;

public class NotificationConfirmation {
    BaseActivity activity;
    ViewPopupNotificationBinding binding;
    Dialog dialog;

    public NotificationConfirmation(BaseActivity activity) {
        this.activity = activity;
    }

    public void showDialog(View.OnClickListener ok, DialogInterface.OnDismissListener dismissListener) {
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        binding = ViewPopupNotificationBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs while the dialog is still open; the dismiss listener fires
                // only after the next line closes it.
                ok.onClick(v);
                dialog.dismiss();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // It is registered after show, but any later dismissal still triggers it; both listeners
        // must be non-null, or the click or the dismissal throws.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissListener.onDismiss(dialog);
            }
        });
    }
}
