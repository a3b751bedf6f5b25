/*
 * Shows a text-entry dialog on top of Popup and returns the entered text to an OnDismissListener
 * when Save is tapped. show first runs the base show, which inflates the binding, then optionally
 * switches the field to numbers with a length cap, and after a short delay focuses it, opens the
 * keyboard and appends the starting text.
 */
package com.soldezo.wccards.editor.popups;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.soldezo.wccards.databinding.PopupEdittextBinding;

public class PopupEditText extends Popup {
    OnDismissListener onDismissListener;
    PopupEdittextBinding binding;
    /**
     * Length cap used in numeric mode when no maxLength is passed.
     */
    int maxLength = 3;

    public interface OnDismissListener {
        void onTextEdited(String text);
    }

    public PopupEditText(Activity activity) {
        super(activity);
    }


    public void show(OnDismissListener onDismissListener, String text, boolean numeric, Integer maxLength) {
        // Runs first with the current cap. A non-null maxLength then replaces the filters and is
        // kept for later shows of this instance. With a null maxLength the earlier cap stays.
        show(onDismissListener, text, numeric);
        if (maxLength != null) {
            this.maxLength = maxLength;
            binding.etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Must be called on a thread with a Looper, since new Handler() binds to the calling thread.
     */
    public void show(OnDismissListener onDismissListener, String text, boolean numeric) {
        show();
        if (numeric) {
            // With the default cap of 3, typing 1234 leaves only 123 in the field.
            binding.etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            binding.etText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Delay so the keyboard opens once the dialog is on screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing and then requesting focus gives showSoftInput a freshly focused field
                // to open the keyboard for.
                binding.etText.clearFocus();
                binding.etText.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etText, InputMethodManager.SHOW_IMPLICIT);
                // Appending runs the text through the input filters, so with a numeric cap of 3 a
                // starting text of 12345 becomes 123.
                binding.etText.append(text);
            }
        }, 100);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without reporting any text to the listener.
                dialog.dismiss();
            }
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "onClick: ");
                // The dialog closes without the shrink animation, and only then is the full text
                // handed to the listener.
                dialog.dismiss();
                onDismissListener.onTextEdited(binding.etText.getText().toString());
            }
        });
    }


    @Override
    protected View getAnimationView() {
        return binding.mvMain;
    }


    @Override
    protected View getContentView() {
        binding = PopupEdittextBinding.inflate(activity.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onAfterShow() {

    }

    @Override
    protected int getAnimDuration() {
        // Opens faster than the base default of 700 ms.
        return 400;
    }

}
