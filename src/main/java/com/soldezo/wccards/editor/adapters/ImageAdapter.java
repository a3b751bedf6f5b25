/*
 * Shows Option entries as a grid of named images loaded with Glide and forwards a tap to an
 * OptionSelectedListener. The backing list can be swapped through setList, which PopUpOption uses
 * for search results. The adapter only reads the list and only ever calls onItemSelected, never
 * onAddImageSelected.
 */
package com.soldezo.wccards.editor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.databinding.ImageRowBinding;
import com.soldezo.wccards.editor.listensers.OptionSelectedListener;
import com.soldezo.wccards.models.Option;
import com.soldezo.wccards.utils.CropLeftTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.imageViewHolder> {
    Activity activity;
    ArrayList<Option> list;
    OptionSelectedListener listener;

    public void setListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only replaces the reference, so the caller must call notifyDataSetChanged afterwards for the
     * grid to redraw.
     */
    public void setList(ArrayList<Option> list) {
        this.list = list;
    }

    public ImageAdapter(Activity activity, ArrayList<Option> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public imageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageRowBinding binding = ImageRowBinding.inflate(activity.getLayoutInflater(),parent,false);
        return new imageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull imageViewHolder holder, int position) {
        holder.onBind(list.get(position),position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class imageViewHolder extends RecyclerView.ViewHolder {
        ImageRowBinding binding;
        public imageViewHolder(ImageRowBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        /**
         * position is not used; everything comes from the Option.
         */
        public void onBind(Option options, int position) {
            binding.tvName.setText(options.getName());
            ImageView ivMain = binding.ivMain;
            String path = options.getImageLink();
            // Options whose image set id is 6 get CropLeftTransformation before display, while all
            // others load unchanged. Both paths cross-fade into ivMain.
            if (options.getImageSetId()==6){
                Glide.with(activity)
                        .load(path)
                        .transform(new CropLeftTransformation())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivMain);
            }else {
                Glide.with(activity)
                        .load(path)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(ivMain);

            }
            // Rebinding replaces the click handler, so it always reports the option this holder
            // currently shows. The listener must be set before any tap.
            binding.mvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(options);
                }
            });
        }
    }
}
