/*
 * Popup that shows every chemistry from Chemistry.getChemistryList in a four-column grid and hands
 * the tapped one to the caller. The list is filled at construction, but the adapter is built only
 * in onAfterShow. setListener wraps the caller's listener so that a pick logs an analytics event
 * and dismisses the popup before forwarding.
 */
package com.soldezo.wccards.editor.popups;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.soldezo.wccards.databinding.PopUpChemistryBinding;
import com.soldezo.wccards.editor.adapters.ChemistryAdapter;
import com.soldezo.wccards.editor.listensers.ChemisrtySelectedListener;
import com.soldezo.wccards.firebase.FirebaseAnalyticsHelper;
import com.soldezo.wccards.models.Chemistry;

import java.util.ArrayList;

public class PopUpChemistry extends Popup{
    PopUpChemistryBinding binding;
    ChemistryAdapter chemistryAdapter;
    ArrayList<Chemistry> listChemistry;
    ChemisrtySelectedListener listener;
    /**
     * This uses chemistryAdapter, which addChemistry creates only in onAfterShow, so it must be
     * called after the popup is shown.
     */
    public void setListener(ChemisrtySelectedListener listener) {
        this.listener = listener;
        chemistryAdapter.setListener(new ChemisrtySelectedListener() {
            @Override
            public void onChemistrySelected(Chemistry chemistry) {
                FirebaseAnalyticsHelper.logEvent(activity,"select_chemistry");
                // Dismissal runs before the caller's callback, so the popup is already closing
                // when the caller reacts.
                dismiss();
                listener.onChemistrySelected(chemistry);
            }
        });
    }

    public PopUpChemistry(Activity activity) {
        super(activity);
        fillList();
    }

    private void fillList() {
        listChemistry = new ArrayList<>();
        // Fills a fresh list, so the adapter holds listChemistry rather than the list returned by
        // getChemistryList.
        listChemistry.addAll(Chemistry.getChemistryList());
    }

    @Override
    protected View getAnimationView() {
        return binding.mvMain;
    }

    @Override
    protected View getContentView() {
        binding =PopUpChemistryBinding.inflate(activity.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onAfterShow() {
        addChemistry();
        setUpbinding();
    }

    private void setUpbinding() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void addChemistry() {
        chemistryAdapter = new ChemistryAdapter(activity,listChemistry);
        binding.rvChemistry.setAdapter(chemistryAdapter);
        // Four columns, scrolling vertically.
        binding.rvChemistry.setLayoutManager(new GridLayoutManager(activity,4,GridLayoutManager.VERTICAL,false));
    }
}
