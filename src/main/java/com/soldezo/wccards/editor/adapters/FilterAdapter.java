/*
 * Shows a fixed strip of filter thumbnails and records the tapped one on an ImageLayer. Each
 * thumbnail's drawable is looked up by a name built from its position. A tap reports the position
 * to ItemClickedListener, stores it as the layer's filter id and rebinds every item, so the stroke
 * highlight moves to the new choice.
 */
package com.soldezo.wccards.editor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.R;
import com.soldezo.wccards.databinding.ItemFilterBinding;
import com.soldezo.wccards.models.ImageLayer;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    Activity context;
    ImageLayer imageLayer;
    public FilterAdapter(Activity context, ImageLayer imageLayer) {
        this.context = context;
        this.imageLayer = imageLayer;
    }

    public interface ItemClickedListener{
        void onItemClicked(int position);
    }

    ItemClickedListener itemClickedListener;

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFilterBinding binding = ItemFilterBinding.inflate(context.getLayoutInflater(),parent,false);
        return new FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed to match drawables named f0 through f16, since position i loads the
        // drawable named "f"+i.
        return 17;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        Bitmap bitmap;
        ItemFilterBinding binding;

        public FilterViewHolder(ItemFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int index) {

            // getIdentifier returns 0 when no drawable has that name in the app package.
            int imageResId = context.getResources().getIdentifier("f"+index, "drawable", context.getPackageName());
            binding.imgMain.setImageResource(imageResId);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the layer is updated, so during the callback
                    // getFilterId still returns the previous value. For example, tapping item 3
                    // while 5 is selected sets filterId to 3, and the full rebind gives item 3 a
                    // stroke of width 2 in colorPrimary while item 5 drops to width 0.
                    itemClickedListener.onItemClicked(index);
                    imageLayer.setFilterId(index);
                    notifyDataSetChanged();
                }
            });
            // The else branch resets the stroke because holders are reused; without it a recycled
            // view could keep an old highlight.
            if (imageLayer.getFilterId() == index) {
                binding.getRoot().setStrokeWidth(2);
                binding.getRoot().setStrokeColor(context.getColor(R.color.colorPrimary));
            } else {
                binding.getRoot().setStrokeWidth(0);
            }
        }
    }
}
