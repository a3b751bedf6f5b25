/*
 * Popup that lists player styles grouped by category, building the views by hand instead of with a
 * RecyclerView. Each category becomes a titled section with a chip group, and each style becomes a
 * card inside it. Tapping a card closes the popup and passes that style to the listener, if one is
 * set.
 */
package com.soldezo.wccards.editor.popups;

import android.app.Activity;
import android.view.View;

import com.soldezo.wccards.databinding.PopPlayStyleBinding;
import com.soldezo.wccards.databinding.ViewPlayerStyleBinding;
import com.soldezo.wccards.databinding.ViewPlayerStyleCategoryBinding;
import com.soldezo.wccards.editor.listensers.PlayerStyleSelectedListener;
import com.soldezo.wccards.models.PlayerStyle;
import com.soldezo.wccards.models.PlayerStyleCategory;

import java.util.ArrayList;

public class PopUpPlayerStyle extends Popup {
    private static final String TAG = "PopUpPlayerStyle";
    /**
     * Loaded once per popup instance, when the object is constructed.
     */
    ArrayList<PlayerStyleCategory> playerStyleCategories = PlayerStyleCategory.getPlayStyleCategories();
    PopPlayStyleBinding binding;
    PlayerStyleSelectedListener listener;

    public PopUpPlayerStyle(Activity activity) {
        super(activity);
    }

    @Override
    protected View getAnimationView() {
        return binding.mvMain;
    }

    @Override
    protected View getContentView() {
        binding = PopPlayStyleBinding.inflate(activity.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onAfterShow() {
        setUpView();
        binding.btnClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Unlike the other popups, this only stores the listener, so it can be called before or after
     * the popup is shown.
     */
    public void setListener(PlayerStyleSelectedListener listener) {
        this.listener = listener;
    }

    private void setUpView() {
        // The outer loop adds one section per category to llContent in list order, and the inner
        // loop adds one card per style to that section's chipGroup. For example, two categories
        // with three styles each give two sections and six cards.
        for (int i = 0; i < playerStyleCategories.size(); i++) {
            PlayerStyleCategory currentCategory = playerStyleCategories.get(i);
            ViewPlayerStyleCategoryBinding categoryBinding= ViewPlayerStyleCategoryBinding.inflate(activity.getLayoutInflater());
            categoryBinding.tvTitle.setText(currentCategory.getTitle());
            for (int j = 0; j < currentCategory.getList().size(); j++) {
                PlayerStyle currentPlayStyle = currentCategory.getList().get(j);
                ViewPlayerStyleBinding playerStyleBinding = ViewPlayerStyleBinding.inflate(activity.getLayoutInflater());
                playerStyleBinding.imagePlayStyle.setImageResource(currentPlayStyle.getImage());
                playerStyleBinding.tvPlayStyle.setText(currentPlayStyle.getTitle());
                playerStyleBinding.mcvMain.setOnClickListener(view -> {
                    // With no listener set, a tap does nothing and the popup stays open.
                    if (listener != null) {
                        dismiss();
                        // currentPlayStyle is a fresh local on each pass, so each card's lambda
                        // captures its own style.
                        listener.onPlayerStyleSelected(currentPlayStyle);
                    }
                });
                categoryBinding.chipGroup.addView(playerStyleBinding.getRoot());
            }
            binding.llContent.addView(categoryBinding.getRoot());
        }
    }
}
