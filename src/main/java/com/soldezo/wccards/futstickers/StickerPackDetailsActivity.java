/*
 * Shows one sticker pack passed in the intent and drives its add-to-WhatsApp flow. onViewReady,
 * onResume and updateAddButton all read the pack that getExtras stored, so it must be set before
 * them. onViewReady fills the header and grid and wires the button, and onResume rechecks whether
 * the pack is whitelisted. Progress lives on the pack object itself, and the listener redraws the
 * button, bars and added text from the pack's whitelisted, downloading and progress values after
 * each step.
 */
package com.soldezo.wccards.futstickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.R;
import com.soldezo.wccards.base.BaseWhatsappActivity;
import com.soldezo.wccards.base.WhitelistCheck;
import com.soldezo.wccards.databinding.ActivityStickerPackDetailsBinding;
import com.soldezo.wccards.futstickers.models.serilized.StickerPackSerilized;
import com.soldezo.wccards.futstickers.models.serilized.StickerSerilized;
import com.soldezo.wccards.futstickers.util.AddToWhatsappHelper;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows one pack from the "sticker_pack" extra: name, publisher, tray, its stickers in a grid and
 * the add button, which adds the pack the same way as the list does.
 */
public class StickerPackDetailsActivity extends BaseWhatsappActivity {

    ActivityStickerPackDetailsBinding binding;
    StickerPackSerilized stickerPack;
    boolean showUpButton;
    /**
     * Guards addPack against a second tap while an add is running; it is cleared only in onDone
     * and onFailed.
     */
    boolean isLoading = false;

    @Override
    public void getExtras() {
        stickerPack = getIntent().getParcelableExtra("sticker_pack");
        // Defaults to false, in which case the back button is hidden.
        showUpButton = getIntent().getBooleanExtra("show_up_button", false);
    }

    @Override
    public FrameLayout getAdViewContainer() {
        return binding.adViewContainer1;
    }

    @Override
    public boolean isSticker() {
        return true;
    }

    @Override
    public void setUpBinding() {
        binding = ActivityStickerPackDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onViewReady() {
        binding.viewBarBackBasic.btnBack.setVisibility(showUpButton ? View.VISIBLE : View.GONE);
        binding.viewBarBackBasic.btnBack.setOnClickListener(view -> onBackPressed());
        binding.packName.setText(stickerPack.getName());
        binding.author.setText(stickerPack.getPublisher());
        Glide.with(this).load(stickerPack.getTrayImageFile()).placeholder(R.drawable.placeholder).into(binding.trayImage);
        binding.stickerList.setLayoutManager(new GridLayoutManager(this, 4));
        binding.stickerList.setAdapter(new StickerPreviewAdapter(stickerPack.getStickers()));
        binding.addToWhatsappButton.setOnClickListener(view -> addPack());
        updateAddButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from WhatsApp, the pack may have been added in the meantime.
        stickerPack.setIsWhitelisted(WhitelistCheck.isWhitelisted(this, stickerPack.getIdentifier()));
        updateAddButton();
    }

    private void addPack() {
        // Only one add flow runs at a time, as in the list.
        if (isLoading) return;
        isLoading = true;
        AddToWhatsappHelper helper = new AddToWhatsappHelper(this, stickerPack);
        helper.addToWhatsapp(new AddToWhatsappHelper.StepListener() {
            @Override
            public void onStep() {
                updateAddButton();
            }

            @Override
            public void onDone() {
                isLoading = false;
                // Both outcomes clear isLoading and zero the progress, so a new tap can start
                // another add and the bar does not keep the last step's value.
                stickerPack.setProgress(0);
                updateAddButton();
            }

            @Override
            public void onFailed() {
                isLoading = false;
                stickerPack.setProgress(0);
                updateAddButton();
            }
        });
    }

    /**
     * Same three states as a list row: determinate bar, spinner, or idle. A whitelisted pack shows
     * the already-added text instead of the button.
     */
    private void updateAddButton() {
        // The button and the already-added text always have opposite visibility; the branch below
        // only decides the enabled state and which indicator shows.
        binding.addToWhatsappButton.setVisibility(stickerPack.isWhitelisted() ? View.GONE : View.VISIBLE);
        binding.alreadyAddedText.setVisibility(stickerPack.isWhitelisted() ? View.VISIBLE : View.GONE);
        if (stickerPack.isDownloading()) {
            binding.addToWhatsappButton.setEnabled(false);
            // Progress 0 means no step has been counted yet, so the spinner shows; once it is
            // above 0 the determinate bar takes over.
            if (stickerPack.getProgress() > 0) {
                binding.prDownload.setVisibility(View.VISIBLE);
                binding.prLoading.setVisibility(View.INVISIBLE);
                // The maximum is one more than the sticker count, so a pack of 30 stickers gives a
                // bar of 31 steps, leaving room for one step beyond the stickers.
                binding.prDownload.setMax(stickerPack.getStickers().size() + 1);
                binding.prDownload.setProgress(stickerPack.getProgress());
            } else {
                binding.prDownload.setVisibility(View.INVISIBLE);
                binding.prLoading.setVisibility(View.VISIBLE);
            }
        } else {
            binding.prDownload.setVisibility(View.INVISIBLE);
            binding.prLoading.setVisibility(View.INVISIBLE);
            binding.addToWhatsappButton.setEnabled(true);
        }
    }

    /**
     * Read-only grid adapter: one item_sticker view per sticker, with the thumbnail loaded by
     * Glide and the placeholder shown until it arrives.
     */
    static class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewAdapter.StickerViewHolder> {
        private final List<StickerSerilized> stickers;

        StickerPreviewAdapter(List<StickerSerilized> stickers) {
            this.stickers = stickers;
        }

        @NonNull
        @Override
        public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StickerViewHolder holder, int i) {
            // Glide cancels a holder's previous load when it is reused, so a recycled cell does
            // not end up showing the old sticker.
            Glide.with(holder.itemView.getContext()).load(stickers.get(i).getThumb()).placeholder(R.drawable.placeholder).into(holder.stickerPreview);
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        static class StickerViewHolder extends RecyclerView.ViewHolder {
            ImageView stickerPreview;

            StickerViewHolder(View itemView) {
                super(itemView);
                // The view is looked up once per holder, not on every bind.
                stickerPreview = itemView.findViewById(R.id.sticker_preview);
            }
        }
    }
}
