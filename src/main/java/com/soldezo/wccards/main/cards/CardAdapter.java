/*
 * Binds a category's cards into grid cells. Each cell shows the chosen variant's thumbnail sized
 * to half the screen width, a premium badge, up to four colour swatches and a favourite button.
 * selectedVariants is shared by all holders and maps a base card id to the variant id the user
 * picked; tapping a swatch writes to it and rebinds that row, and tapping the cell opens
 * EditorActivity with the same id. A favourite tap flips the stored flag, rebinds the row and
 * posts a bus event that MainActivity uses to redraw its grid.
 */
package com.soldezo.wccards.main.cards;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.R;
import com.soldezo.wccards.api.SharedPreferenceManager;
import com.soldezo.wccards.databinding.ItemCardBinding;
import com.soldezo.wccards.editor.EditorActivity;
import com.soldezo.wccards.models.Card;
import com.soldezo.wccards.models.CardsCapsule;
import com.soldezo.wccards.utils.BusHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    public static final String TAG = "CardAdapter";
    /**
     * Rows in display order; the card from each position's getCard is the base card bound there.
     */
    List<CardsCapsule> data;
    Activity context;
    /**
     * Sent to analytics and to the editor; it is -1 when the adapter is built with the
     * two-argument constructor.
     */
    int categoryId;
    /**
     * Maps a base card id to its selected variant id; a missing key means the base card itself is
     * shown. The map lives as long as the adapter, so choices survive scrolling and rebinding but
     * not a new adapter.
     */
    HashMap<Integer, Integer> selectedVariants;


    public CardAdapter(Activity context, List<CardsCapsule> data) {
        this.context = context;
        this.data = data;
        this.categoryId = -1;
        selectedVariants = new HashMap<>();
    }

    public CardAdapter(Activity context, List<CardsCapsule> data, int categoryId) {
        this.context = context;
        this.data = data;
        this.categoryId = categoryId;
        selectedVariants = new HashMap<>();
    }


    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemCardBinding binding = ItemCardBinding.inflate(context.getLayoutInflater(), parent, false);
        return new CardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.bind(data.get(position).getCard(), position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        ItemCardBinding binding;
        int itemWidth;

        public CardViewHolder(@NonNull ItemCardBinding bind) {
            super(bind.getRoot());
            this.binding = bind;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Screen width minus 32 dp converted to pixels. For example, 1080 px at density 3
            // gives 1080 − 96 = 984.
            int width = displayMetrics.widthPixels - Math.round(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    32.f,
                    context.getResources().getDisplayMetrics()
            ));
            // Half the remaining width, one cell of a two-column grid: 984 gives 492 px.
            itemWidth = width / 2;


        }

        public void bind(final Card item, final int index) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.imgMain.getLayoutParams();
            // The height comes from the base card's mother layer, even when a variant is shown. A
            // 600×900 layer gives a ratio of 1.5, so a 492 px cell gets a 738 px tall image.
            float aspectRatio = (float) item.getLayerMother().getHeight() / (float) item.getLayerMother().getWidth();
            params.height = (int) (itemWidth * aspectRatio);
            binding.imgMain.setLayoutParams(params);
            // Base id 10 with the map {10: 11} loads variant 11 through getVariantById. With no
            // entry, selectedId is 10 and the base card loads.
            int selectedId = selectedVariants.getOrDefault(item.getId(), item.getId());
            final Card variantToLoad;
            if (selectedId == item.getId()) {
                variantToLoad = item;
            } else {
                variantToLoad = item.getVariantById(selectedId);
            }
            // Reset on every bind because a recycled view may still carry FIT_XY from an earlier
            // load. The placeholder logo shows centred and unstretched until the image is ready,
            // and then FIT_XY fills the sized frame.
            binding.imgMain.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(context).load(variantToLoad.getThumbnailLink())
                    .placeholder(R.drawable.ic_logo_loading).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks lets Glide still set the
                            // placeholder or the loaded image into the view itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.imgMain.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }
                    })
                    .into(binding.imgMain);

            if (item.isPremium()) {
                binding.premium.setVisibility(View.VISIBLE);
            } else {
                binding.premium.setVisibility(View.GONE);
            }
            binding.tvTitle.setVisibility(View.GONE);
            // Swatch var1 always stands for the base card, and var2–var4 for variants 0–2. Colour
            // strings go through Color.parseColor, which throws IllegalArgumentException for a
            // value it cannot parse.
            int variantsCount = item.getVariants().size();
            if (variantsCount == 0) {
                binding.llVars.setVisibility(View.GONE);
            } else {
                binding.llVars.setVisibility(View.VISIBLE);
                binding.var1.setVisibility(View.VISIBLE);
                // Selection is decided by comparing references with variantToLoad.
                checkSelected(item, item, index, item == variantToLoad, binding.var1);
                binding.var1.setCardBackgroundColor(Color.parseColor(item.getColor()));

                if (variantsCount == 1) {
                    binding.var2.setVisibility(View.VISIBLE);
                    binding.var3.setVisibility(View.GONE);
                    binding.var4.setVisibility(View.GONE);

                    binding.var2.setCardBackgroundColor(Color.parseColor(item.getVariants().get(0).getColor()));
                    checkSelected(item, item.getVariants().get(0), index, (item.getVariants().get(0) == variantToLoad), binding.var2);


                }
                if (variantsCount == 2) {
                    binding.var2.setVisibility(View.VISIBLE);
                    binding.var3.setVisibility(View.VISIBLE);
                    binding.var4.setVisibility(View.GONE);

                    binding.var2.setCardBackgroundColor(Color.parseColor(item.getVariants().get(0).getColor()));
                    binding.var3.setCardBackgroundColor(Color.parseColor(item.getVariants().get(1).getColor()));
                    checkSelected(item, item.getVariants().get(0), index, (item.getVariants().get(0) == variantToLoad), binding.var2);
                    checkSelected(item, item.getVariants().get(1), index, (item.getVariants().get(1) == variantToLoad), binding.var3);


                }
                if (variantsCount == 3) {
                    binding.var2.setVisibility(View.VISIBLE);
                    binding.var3.setVisibility(View.VISIBLE);
                    binding.var4.setVisibility(View.VISIBLE);

                    binding.var2.setCardBackgroundColor(Color.parseColor(item.getVariants().get(0).getColor()));
                    binding.var3.setCardBackgroundColor(Color.parseColor(item.getVariants().get(1).getColor()));
                    binding.var4.setCardBackgroundColor(Color.parseColor(item.getVariants().get(2).getColor()));

                    checkSelected(item, item.getVariants().get(0), index, (item.getVariants().get(0) == variantToLoad), binding.var2);
                    checkSelected(item, item.getVariants().get(1), index, (item.getVariants().get(1) == variantToLoad), binding.var3);
                    checkSelected(item, item.getVariants().get(2), index, (item.getVariants().get(2) == variantToLoad), binding.var4);
                }


            }


            binding.tvTitle.setText(item.getName());
            // The icon follows the stored favourite flag on every bind, so rebinding after
            // switchFav shows the new state.
            boolean isFav = SharedPreferenceManager.with(context).isFav(item.getId());
            int iconId = isFav ? R.drawable.ic_favorites_filled : R.drawable.ic_favorites;
            binding.btnFav.setIcon(context.getDrawable(iconId));
            binding.btnFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferenceManager.with(context).switchFav(item.getId());
                    // Rebinds the row at the position captured during bind to refresh the icon.
                    // Then the card id is posted so subscribers such as MainActivity.onCardFav
                    // redraw too.
                    notifyItemChanged(index);
                    BusHelper.provideBus().post(new BusHelper.CardFavListner(item.getId()));
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("category", categoryId);
                    FirebaseAnalytics.getInstance(context).logEvent("category", bundle);
                    Intent intent = new Intent(context, EditorActivity.class);
                    // Sends the chosen variant id when one was picked and the base id otherwise,
                    // so the editor opens the card the cell shows.
                    intent.putExtra("card_id", selectedVariants.getOrDefault(item.getId(), item.getId()));
                    intent.putExtra("category_id", categoryId);
                    intent.putExtra("index", index);
                    context.startActivity(intent);
                }
            });
        }

        /**
         * A selected swatch gets a 1 dp black outline. An unselected one gets no outline and a
         * click listener that stores to as the choice for base and rebinds the row at index, which
         * moves the outline to it. The selected swatch gets no new listener here.
         */
        public void checkSelected(final Card base, final Card to, final int index, boolean isSelected, MaterialCardView cardView) {
            if (isSelected) {
                cardView.setStrokeColor(context.getColor(R.color.black));
                cardView.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
            } else {
                cardView.setStrokeWidth(0);
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedVariants.put(base.getId(), to.getId());
                        notifyItemChanged(index);
                    }
                });
            }

        }
    }


}
