/*
 * Shows a non-cancelable confirmation dialog with OK and Cancel buttons and forwards the choice to
 * optional listeners. Listeners are stored through setters before show, which builds a new dialog
 * and binds the buttons; createAndShow does all of these steps in one call. Each button closes the
 * dialog first and then calls its listener, so the listener runs after the dialog is gone.
 */
package com.soldezo.wccards.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.DialogPremuimConfirmationBinding;

public class PremuimCardDialog {
    private Activity activity;
    private Dialog dialog;
    private DialogPremuimConfirmationBinding binding;
    private String message;
    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;

    public PremuimCardDialog(Activity activity) {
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
        // Back presses and outside taps do not close it, so the two buttons are the way out.
        dialog.setCancelable(false);
        binding = DialogPremuimConfirmationBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        // The listener fields are read at click time, not when show runs, so a setter called after
        // show still takes effect; a null listener means the press only dismisses.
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
     * Nothing is returned, so the caller has no handle to close the dialog from code; it stays
     * until a button is pressed.
     */
    public static void createAndShow(Activity activity,
                                     View.OnClickListener okClickListener,
                                     View.OnClickListener cancelClickListener) {

        PremuimCardDialog dialog = new PremuimCardDialog(activity);
        dialog.setOkClickListener(okClickListener);
        dialog.setCancelClickListener(cancelClickListener);
        dialog.show();
    }

}
