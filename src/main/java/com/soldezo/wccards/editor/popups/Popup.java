/*
 * Base for animated dialogs: show builds an untitled Dialog from the subclass's getContentView,
 * scales getAnimationView up from zero and then calls onAfterShow so the subclass can wire its
 * views. getContentView must inflate the binding that getAnimationView and onAfterShow use, which
 * is why it runs before both. dismiss reverses the animation and closes the dialog only when it
 * ends, and the back key is routed through it.
 */
package com.soldezo.wccards.editor.popups;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.soldezo.wccards.R;

public abstract class Popup {
    protected Activity activity;
    protected Dialog dialog;

    public Popup(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getContentView());
        Window window = dialog.getWindow();
        // With ADJUST_PAN the window shifts to keep the focused field visible when the keyboard
        // opens, instead of being resized.
        if (window != null)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Collapsed before the dialog is shown so the first drawn frame is empty and the overshoot
        // grows the panel from nothing.
        getAnimationView().setScaleX(0);
        getAnimationView().setScaleY(0);
        dialog.show();
        getAnimationView().animate().scaleX(1).scaleY(1)
                .alpha(1)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(getAnimDuration())
                .start();
        onAfterShow();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                // Only the release of Back is acted on, and returning true stops the Dialog's own
                // back handling, which would close it without the animation.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Length of the opening animation in milliseconds; subclasses may override it, while dismiss
     * always uses a fixed 400 ms.
     */
    protected int getAnimDuration() {
        return 700;
    }

    protected abstract void onAfterShow();

    protected abstract View getAnimationView();

    protected abstract View getContentView();

    protected void dismiss() {
        getAnimationView().animate().scaleX(0).scaleY(0)
                .alpha(0.0f)
                .setInterpolator(new AnticipateInterpolator())
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                    }
                })
                .start();
    }
}
