/*
 * Shows one row per sticker pack with its title, identifier, four thumbnails, download indicators
 * and an add button. A row tap opens StickerPackDetailsActivity with the pack as an extra. An add
 * tap goes to the listener given by the owner, which reports progress by changing pack fields and
 * notifying the adapter. setStickerPackList swaps the list without notifying, so the caller must
 * notify.
 */
package com.soldezo.wccards.futstickers.models.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.StickerPacksListItemBinding;
import com.soldezo.wccards.futstickers.StickerPackDetailsActivity;
import com.soldezo.wccards.futstickers.models.serilized.StickerPackSerilized;
import com.bumptech.glide.Glide;

import java.util.List;

public class StickerPackListRemoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * STICKER and SLIDER are view-type values; getItemViewType is not overridden here, so every
     * row is built from the same sticker layout.
     */
    public static final int STICKER = 1;
    public static final int SLIDER = 2;

    public static final String TAG = "StickerPackListRemoteAdapter";
    Context context;
    private final OnAddButtonClickedListener onAddButtonClickedListener;
    private List<StickerPackSerilized> stickerPacks;
    private int maxNumberOfStickersInARow = 4, minMarginBetweenImages;

    public StickerPackListRemoteAdapter(Context context, List<StickerPackSerilized> initialStickerPackList,
                                        OnAddButtonClickedListener onAddButtonClickedListener) {
        this.stickerPacks = initialStickerPackList;
        this.context = context;
        this.onAddButtonClickedListener = onAddButtonClickedListener;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root may lack layout params; then
        // match-parent width and wrap-content height are created before the width is set to the
        // parent's current width.
        StickerPacksListItemBinding stickerPackslistItemViewBinding = StickerPacksListItemBinding.inflate(LayoutInflater.from(context));
        ViewGroup.LayoutParams layoutParams = stickerPackslistItemViewBinding.getRoot().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            stickerPackslistItemViewBinding.getRoot().setLayoutParams(layoutParams);
        }
        layoutParams.width = parent.getWidth();
        stickerPackslistItemViewBinding.getRoot().requestLayout();
        return new StickerPackListItemViewHolder(stickerPackslistItemViewBinding);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        StickerPackListItemViewHolder holder = (StickerPackListItemViewHolder) viewHolder;
        final StickerPackSerilized stickerPack = stickerPacks.get(i);
        // The publisher view shows the pack identifier, e.g. "package-7".
        holder.binding.stickerPackPublisher.setText(stickerPack.getIdentifier());
        String title;
        // Animated packs get a red "(animated)" suffix written as HTML, which Html.fromHtml turns
        // into styled text.
        if (stickerPack.getAniatedStickerPack()) {
            title = stickerPack.getName() + " <font color=\"red\">(" + context.getString(R.string.animated) + ")</font>";
        } else {
            title = stickerPack.getName();
        }
        holder.binding.stickerPackTitle.setText(Html.fromHtml(title), TextView.BufferType.SPANNABLE);
        // Downloading with progress above 0 shows the determinate bar, downloading at 0 shows the
        // spinner, and not downloading hides both and re-enables the button. The bar's max is the
        // sticker count plus one, e.g. 30 stickers give 31.
        if (stickerPack.isDownloading()) {
            holder.binding.addButtonOnList.setEnabled(false);
            if (stickerPack.getProgress() > 0) {
                holder.binding.prDownload.setVisibility(View.VISIBLE);
                holder.binding.prLoading.setVisibility(View.INVISIBLE);
                holder.binding.prDownload.setMax(stickerPack.getStickers().size() + 1);
                holder.binding.prDownload.setProgress(stickerPack.getProgress());
            } else {
                holder.binding.prDownload.setVisibility(View.INVISIBLE);
                holder.binding.prLoading.setVisibility(View.VISIBLE);
            }
        } else {
            holder.binding.prDownload.setVisibility(View.INVISIBLE);
            holder.binding.prLoading.setVisibility(View.INVISIBLE);
            holder.binding.addButtonOnList.setEnabled(true);
        }
        // The whole pack object goes into the intent as an extra, so it must be a type Intent
        // accepts as an extra.
        holder.binding.getRoot().setOnClickListener(v -> {
            final Intent intent = new Intent(v.getContext(), StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", true);
            intent.putExtra("sticker_pack", stickerPack);
            v.getContext().startActivity(intent);
        });
        // Reads stickers 0 to 3; a pack of three, the smallest valid pack, shows the placeholder
        // in the fourth place.
        Glide.with(context).load(stickerPack.getStickers().get(0).getThumb()).placeholder(R.drawable.placeholder).into(holder.binding.img1);
        Glide.with(context).load(stickerPack.getStickers().get(1).getThumb()).placeholder(R.drawable.placeholder).into(holder.binding.img2);
        Glide.with(context).load(stickerPack.getStickers().get(2).getThumb()).placeholder(R.drawable.placeholder).into(holder.binding.img3);
        Glide.with(context).load(stickerPack.getStickers().size() > 3 ? stickerPack.getStickers().get(3).getThumb() : null).placeholder(R.drawable.placeholder).into(holder.binding.img4);
        Log.i(TAG, "onBindViewHolder: " + i);
        setAddButtonAppearance(i, holder.binding.addButtonOnList, stickerPack);
    }

    /**
     * A whitelisted pack shows the added icon with no click listener or background. Any other pack
     * shows the add icon with the theme's selectable background and passes its bind position to
     * the listener, which StickersActivity later uses for notifyItemChanged.
     */
    private void setAddButtonAppearance(final int position, ImageView addButton, StickerPackSerilized stickerPack) {
        if (stickerPack.isWhitelisted()) {
            addButton.setImageResource(R.drawable.sticker_3rdparty_added);
            addButton.setClickable(false);
            addButton.setOnClickListener(null);
            setBackground(addButton, null);
        } else {
            addButton.setImageResource(R.drawable.sticker_3rdparty_add);
            addButton.setOnClickListener(v -> onAddButtonClickedListener.onAddButtonClicked(position, stickerPack));
            TypedValue outValue = new TypedValue();
            addButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            addButton.setBackgroundResource(outValue.resourceId);
        }

    }

    private void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    @Override
    public int getItemCount() {
        return stickerPacks.size();
    }

    /**
     * Replaces only the reference; the whitelist task follows it with notifyDataSetChanged.
     */
    public void setStickerPackList(List<StickerPackSerilized> stickerPackList) {
        this.stickerPacks = stickerPackList;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class StickerPackListItemViewHolder extends RecyclerView.ViewHolder {
        StickerPacksListItemBinding binding;

        public StickerPackListItemViewHolder(StickerPacksListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by StickersActivity; index is the adapter position at bind time, and stickerPack
     * is the object whose progress and state that activity updates.
     */
    public interface OnAddButtonClickedListener {
        void onAddButtonClicked(final int index, StickerPackSerilized stickerPack);
    }
}
