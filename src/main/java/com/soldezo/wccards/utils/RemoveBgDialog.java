/*
 * Asks the user to confirm an action in a non-cancelable dialog with OK and Cancel buttons, then
 * hands the answer to optional listeners. The message and listeners are set first, show then
 * creates the dialog and wires the buttons, and createAndShow chains these steps. A button press
 * dismisses the dialog before its listener runs.
 */
package com.soldezo.wccards.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.DialogRemoveConfirmationBinding;

public class RemoveBgDialog {
    private Activity activity;
    private Dialog dialog;
    private DialogRemoveConfirmationBinding binding;
    private String message;
    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;

    public RemoveBgDialog(Activity activity) {
        this.activity = activity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void show() {
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling off, back presses and outside taps are ignored, so the dialog ends
        // through its buttons.
        dialog.setCancelable(false);
        binding = DialogRemoveConfirmationBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // Both listener fields are read when a button is clicked; either may be null, in which
        // case the press only dismisses.
        binding.mvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okClickListener != null)
                    okClickListener.onClick(v);
            }
        });

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelClickListener != null)
                    cancelClickListener.onClick(v);
            }
        });
    }

    /**
     * A fresh instance is created per call, so two calls stack two dialogs, and no handle is
     * returned for closing one from code.
     */
    public static void createAndShow(Activity activity,
                                     String message,
                                     View.OnClickListener okClickListener,
                                     View.OnClickListener cancelClickListener) {

        RemoveBgDialog dialog = new RemoveBgDialog(activity);
        dialog.setMessage(message);
        dialog.setOkClickListener(okClickListener);
        dialog.setCancelClickListener(cancelClickListener);
        dialog.show();
    }

}
