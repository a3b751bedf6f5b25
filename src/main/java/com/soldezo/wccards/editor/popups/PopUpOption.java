/*
 * Popup that shows a titled grid of Option images with text search, an optional lock overlay
 * removed by a rewarded ad, and a button for adding the user's own image. ls is the full list that
 * is shown and searched. When original is set, a picked option is replaced by the same-named entry
 * in original before it reaches the caller. The adapter is made in onAfterShow, so setListener and
 * the search both depend on the popup having been shown first.
 */
package com.soldezo.wccards.editor.popups;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.soldezo.wccards.App;
import com.soldezo.wccards.base.BaseAdActivity;
import com.soldezo.wccards.databinding.PopupOptionBinding;
import com.soldezo.wccards.editor.adapters.ImageAdapter;
import com.soldezo.wccards.editor.listensers.OptionSelectedListener;
import com.soldezo.wccards.firebase.FirebaseAnalyticsHelper;
import com.soldezo.wccards.models.Option;

import java.util.ArrayList;
import java.util.Optional;

public class PopUpOption extends Popup {
    OptionSelectedListener listener;
    ImageAdapter adapter;
    PopupOptionBinding binding;
    ArrayList<Option> ls;
    String title;
    boolean showLock;
    /**
     * Reused for every search. After the first keystroke the adapter holds this same list, so
     * clearing it also empties what the adapter shows until the loop refills it.
     */
    ArrayList<Option> searchedList = new ArrayList<>();
    public void setOriginal(ArrayList<Option> original) {
        this.original = original;
    }

    /**
     * Optional list matched by name to the picked option. When it is null, the picked option is
     * passed on as is.
     */
    ArrayList<Option> original;
    public PopUpOption(Activity activity, ArrayList<Option> ls, String title, boolean showLock) {
        super(activity);
        this.showLock = showLock;
        this.ls=ls;
        this.title=title;
    }

    /**
     * This calls into adapter, which addImages creates in onAfterShow, so it must be called after
     * the popup is shown. Each wrapped callback dismisses the popup first, then forwards.
     */
    public void setListener(OptionSelectedListener listener) {
        this.listener = listener;
        adapter.setListener(new OptionSelectedListener() {
            @Override
            public void onAddImageSelected() {
                dismiss();
                listener.onAddImageSelected();
            }

            @Override
            public void onItemSelected(Option option) {

                dismiss();
                if (original==null){
                    listener.onItemSelected(option);
                }else {
                    // Takes the first entry in original whose name equals the picked one. original
                    // must hold such an entry, because Optional.get throws NoSuchElementException
                    // when the Optional is empty.
                    Optional<Option> optional = original.stream()
                            .filter(opt -> opt.getName().equals(option.getName())).findFirst();
                    listener.onItemSelected(optional.get());
                }
            }
        });
    }

    @Override
    protected View getAnimationView() {
        return binding.mvMain;
    }

    @Override
    protected View getContentView() {
        binding =PopupOptionBinding.inflate(activity.getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onAfterShow() {
        addImages();
        setUpBinding();
        binding.tvTitle.setText(title);
        // showLock only sets the overlay's initial visibility. After that, only the rewarded-ad
        // dismissal hides it.
        if (showLock){
            binding.frLock.setVisibility(View.VISIBLE);
        }else {
            binding.frLock.setVisibility(View.GONE);
        }
        binding.btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewarded();
            }
        });
    }

    private void showRewarded() {
        // The rewarded ad is shown only when the popup is hosted by a BaseAdActivity; with any
        // other activity the watch button does nothing.
        if (activity instanceof BaseAdActivity){
            BaseAdActivity adActivity = (BaseAdActivity) activity;
            adActivity.getApp().showRewarded(adActivity, new App.CustomDismissAction() {
                @Override
                public void onRewarded() {

                }

                @Override
                public void onDismiss() {
                    // The unlock runs in onDismiss, while onRewarded and onFailed are empty. The
                    // app's player lock flag is cleared and the overlay hidden once the ad reports
                    // dismissal.
                    FirebaseAnalyticsHelper.logEvent(activity,  " unlock_players");
                    adActivity.getApp().setPlayerLocked(false);
                    binding.frLock.setVisibility(View.GONE);
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    private void setUpBinding() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed and lower-cased, then matched as a substring of each
                // lower-cased name. For example, "  AL " finds both "Alpha" and "Royal". An empty
                // query matches every option, because contains("") is true.
                String searchQuery = binding.etSearch.getText().toString().trim().toLowerCase();
                searchedList.clear(); // Clear previous search results

                // Search for text that contains the entered keyword
                for (Option option : ls) {
                    if (option.getName().toLowerCase().contains(searchQuery)) {
                        searchedList.add(option);
                    }
                }
                adapter.setList(searchedList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Notifies again once the edit settles; onTextChanged has already swapped in the
                // filtered list.
                adapter.notifyDataSetChanged();
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Bypasses the adapter and reports the add-image choice straight to the caller after
        // closing the popup.
        binding.btnUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onAddImageSelected();
            }
        });
    }

    private void addImages() {
        adapter = new ImageAdapter(activity,ls);
        binding.rvMain.setAdapter(adapter);
        binding.rvMain.setLayoutManager(new GridLayoutManager(activity,4,GridLayoutManager.VERTICAL,false));
    }
}
