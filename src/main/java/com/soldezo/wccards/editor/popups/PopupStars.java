/*
 * Shows a grid of twelve buttons for choosing a star option and reports the Option whose name
 * equals the tapped button's label. The popup itself is the click listener for every numbered
 * button, so onClick highlights the tapped one, looks it up in the options list given to the
 * constructor, notifies the listener if one is set and starts the animated dismiss.
 */
package com.soldezo.wccards.editor.popups;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.PopupStarsBinding;
import com.soldezo.wccards.editor.listensers.OptionSelectedListener;
import com.soldezo.wccards.models.Option;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Optional;

public class PopupStars extends Popup implements View.OnClickListener {
    PopupStarsBinding binding;
    /**
     * Needs an entry whose name equals each button label, since onClick unwraps its lookup with
     * get().
     */
    ArrayList<Option> options;
    OptionSelectedListener optionSelectedListener;

    public PopupStars(Activity activity, ArrayList<Option> options) {
        super(activity);
        this.options = options;
    }

    public void setOptionSelectedListener(OptionSelectedListener optionSelectedListener) {
        this.optionSelectedListener = optionSelectedListener;
    }

    @Override
    protected View getAnimationView() {
        return binding.mvMain;
    }

    @Override
    protected View getContentView() {
        binding = PopupStarsBinding.inflate(activity.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onAfterShow() {
        // Wired here because the binding exists only once getContentView has run inside show.
        binding.btn1.setOnClickListener(this);
        binding.btn2.setOnClickListener(this);
        binding.btn3.setOnClickListener(this);
        binding.btn4.setOnClickListener(this);
        binding.btn5.setOnClickListener(this);
        binding.btn6.setOnClickListener(this);
        binding.btn7.setOnClickListener(this);
        binding.btn8.setOnClickListener(this);
        binding.btn9.setOnClickListener(this);
        binding.btn9.setOnClickListener(this);
        binding.btn10.setOnClickListener(this);
        binding.btn11.setOnClickListener(this);
        binding.btn12.setOnClickListener(this);
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * All twelve buttons are reset first, so btn ends up the only filled one whichever was chosen
     * before.
     */
    private void selectedButton(MaterialButton btn) {
        deSelectedButton(binding.btn1);
        deSelectedButton(binding.btn2);
        deSelectedButton(binding.btn3);
        deSelectedButton(binding.btn4);
        deSelectedButton(binding.btn5);
        deSelectedButton(binding.btn6);
        deSelectedButton(binding.btn7);
        deSelectedButton(binding.btn8);
        deSelectedButton(binding.btn9);
        deSelectedButton(binding.btn10);
        deSelectedButton(binding.btn11);
        deSelectedButton(binding.btn12);
        btn.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
        btn.setStrokeWidth(0);
        btn.setTextColor(ContextCompat.getColorStateList(activity, R.color.white));
    }

    private void deSelectedButton(MaterialButton btn) {
        btn.setStrokeWidth(1);
        btn.setBackgroundTintList(ContextCompat.getColorStateList(activity, android.R.color.transparent));
        btn.setTextColor(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
    }

    @Override
    public void onClick(View view) {
        MaterialButton btn = (MaterialButton) view;
        selectedButton(btn);
        String text = btn.getText().toString();
        // Labels are compared with exact, case-sensitive equals, and the first matching option
        // wins if names repeat.
        Optional<Option> option = options.stream().filter(option1 -> option1.getName().equals(text)).findFirst();
        // The listener is optional; without one a tap still highlights the button and closes the
        // popup.
        if (optionSelectedListener != null) {
            optionSelectedListener.onItemSelected(option.get());
        }
        // The highlight stays visible during the 400 ms shrink before the dialog closes.
        dismiss();
    }
}
