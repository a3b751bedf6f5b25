/*
 * Shows a dialog for picking a player position, either one of fifteen labelled preset buttons or
 * free text, and reports the choice to a PotsitionSelectedListener when Done is tapped. The Popup
 * base class inflates the layout through getContentView, then onAfterShow wires the click and text
 * listeners before checkSelection fills listButtons and preselects the position passed to the
 * constructor. selectedButton and the custom text field together hold the selection: picking a
 * button empties the text, and typing text unhighlights every button. Done prefers trimmed custom
 * text, then the highlighted button's label, else an empty string.
 */
package com.soldezo.wccards.editor.popups;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.PopUpPositionBinding;
import com.soldezo.wccards.editor.listensers.PotsitionSelectedListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public class PopUpPosition extends Popup {
    PopUpPositionBinding binding;
    /**
     * Currently highlighted preset, or null when none has been chosen or custom text has been
     * typed.
     */
    MaterialButton selectedButton;
    /**
     * Position passed in, upper-cased; read only by checkSelection to pick the initial button or
     * to seed the text field.
     */
    String selectedPosition;
    String customPosition;
    PotsitionSelectedListener listener;
    /**
     * Filled by checkSelection; the text watcher loops over it, so any text change before that
     * point touches no buttons.
     */
    ArrayList<MaterialButton> listButtons = new ArrayList<>();

    /**
     * Must be called before Done is tapped, since the Done handler calls listener without a null
     * check.
     */
    public void setListener(PotsitionSelectedListener listener) {
        this.listener = listener;
    }

    public PopUpPosition(Activity activity, String selectedPosition) {
        super(activity);
        // selectedPosition must be non-null here; upper-casing lets a lower-case value match a
        // button label equal to its upper-case form.
        this.selectedPosition = selectedPosition.toUpperCase();
    }

    @Override
    protected View getAnimationView() {
        return binding.mvMain;
    }

    @Override
    protected View getContentView() {
        binding = PopUpPositionBinding.inflate(activity.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onAfterShow() {
        // setUpBinding runs first so the text watcher is already attached when checkSelection
        // writes into the field, and those writes then run the watcher.
        setUpBinding();
        checkSelection();
    }

    private void setUpBinding() {
        binding.etCustomPostion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text un-highlights the buttons and drops selectedButton, so the typed
                // text wins, and erasing it leaves no hidden preset for Done.
                if (!TextUtils.isEmpty(binding.etCustomPostion.getText().toString())) {
                    for (MaterialButton b : listButtons) {
                        deSelectedButton(b);
                    }
                    selectedButton = null;
                } else {
                    for (MaterialButton b : listButtons) {
                        b.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.btnST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnST);
                binding.etCustomPostion.setText("");
            }
        });
        binding.btnLW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnLW);
            }
        });
        binding.btnRW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnRW);
            }
        });
        binding.btnCF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnCF);
            }
        });
        binding.btnCM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnCM);
            }
        });
        binding.btnCAM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnCAM);
            }
        });
        binding.btnCDM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnCDM);
            }
        });
        binding.btnLM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnLM);
            }
        });
        binding.btnRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnRM);
            }
        });
        binding.btnCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnCB);
            }
        });
        binding.btnLB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnLB);
            }
        });
        binding.btnRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnRB);
            }
        });
        binding.btnLWB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnLWB);
            }
        });
        binding.btnRWB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnRWB);
            }
        });
        binding.btnGK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(binding.btnGK);
            }
        });
        binding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text counts as empty, so a field holding two spaces falls back
                // to the highlighted button's label, or to an empty string when none is
                // highlighted.
                if (TextUtils.isEmpty(binding.etCustomPostion.getText().toString().trim())) {
                    if (selectedButton != null)
                        listener.onPositionSelected(selectedButton.getText().toString());
                    else
                        listener.onPositionSelected("");
                } else {
                    listener.onPositionSelected(binding.etCustomPostion.getText().toString().trim());
                }
                // Closes the dialog directly rather than through the base class's shrink
                // animation.
                dialog.dismiss();
            }
        });
    }

    /**
     * Moves the highlight from the previous button to b and empties the custom field; the watcher
     * then sees empty text and leaves selectedButton set, so b stays the selection.
     */
    private void onButtonClicked(MaterialButton b) {
        if (selectedButton != null) {
            deSelectedButton(selectedButton);
        }
        selectedButton(b);
        binding.etCustomPostion.setText("");
    }

    /**
     * Records btn as the selection and paints it filled: primary background, no stroke, white
     * text.
     */
    private void selectedButton(MaterialButton btn) {
        selectedButton = btn;
        btn.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
        btn.setStrokeWidth(0);
        btn.setTextColor(ContextCompat.getColorStateList(activity, R.color.white));
    }

    /**
     * Restores the outlined look (1 px stroke, transparent fill, primary-coloured text) without
     * touching selectedButton; callers reset that field themselves.
     */
    private void deSelectedButton(MaterialButton btn) {
        btn.setStrokeWidth(1);
        btn.setBackgroundTintList(ContextCompat.getColorStateList(activity, android.R.color.transparent));
        btn.setTextColor(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
    }

    private void checkSelection() {
        // The loop below keeps going after a match, so if several labels matched, the last one in
        // this order would end up selected.
        listButtons.add(binding.btnST);
        listButtons.add(binding.btnLW);
        listButtons.add(binding.btnRW);
        listButtons.add(binding.btnCF);
        listButtons.add(binding.btnCM);
        listButtons.add(binding.btnCAM);
        listButtons.add(binding.btnCDM);
        listButtons.add(binding.btnLM);
        listButtons.add(binding.btnRM);
        listButtons.add(binding.btnCB);
        listButtons.add(binding.btnLB);
        listButtons.add(binding.btnRB);
        listButtons.add(binding.btnLWB);
        listButtons.add(binding.btnRWB);
        listButtons.add(binding.btnGK);
        if (!TextUtils.isEmpty(selectedPosition)) {
            for (MaterialButton b : listButtons) {
                if (b.getText().equals(selectedPosition)) {
                    // Setting selectedButton first makes onButtonClicked deselect and then
                    // reselect the same button, and it marks that a match was found for the check
                    // below.
                    selectedButton = b;
                    onButtonClicked(b);
                }
            }
            // No preset button matches, so treat it as a custom position
            if (selectedButton == null) {
                binding.etCustomPostion.setText(selectedPosition);
            }
        }
    }
}
