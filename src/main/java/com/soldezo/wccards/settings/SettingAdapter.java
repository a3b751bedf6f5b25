/*
 * Shows a list of Setting entries as RecyclerView rows built with view binding, each row showing
 * the entry's image and text and running the entry's callable when tapped. The list is the
 * caller's own instance, kept by reference, and this class reports no later changes to the
 * RecyclerView.
 */
package com.soldezo.wccards.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.api.Setting;
import com.soldezo.wccards.databinding.ItemSettingsBinding;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {
    Activity context;
    ArrayList<Setting> data;

    public SettingAdapter(Activity context, ArrayList<Setting> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for layout parameters.
        ItemSettingsBinding binding = ItemSettingsBinding.inflate(context.getLayoutInflater(), parent, false);
        return new SettingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        holder.bind(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        ItemSettingsBinding binding;
        public SettingViewHolder(ItemSettingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public void bind(Setting item, int position) {
            binding.imgMain.setImageResource(item.image);
            binding.tvSettings.setText(item.text);
            // A new listener is set on each bind, so a recycled row runs the callable of the item
            // it now shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exceptions from the callable, such as a failed startActivity, are printed
                    // and otherwise ignored, leaving the screen as it was.
                    try {
                        item.callable.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
