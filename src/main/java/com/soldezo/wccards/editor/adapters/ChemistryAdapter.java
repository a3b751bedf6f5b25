/*
 * Shows a list of Chemistry entries as rows in a RecyclerView, each with its drawable and name,
 * and forwards a tap on a row's card to a ChemisrtySelectedListener. The adapter keeps the list
 * reference it was given, so the item count follows that list's current size. PopUpChemistry
 * creates it and installs the listener.
 */
package com.soldezo.wccards.editor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.databinding.ChemistryRowBinding;
import com.soldezo.wccards.editor.listensers.ChemisrtySelectedListener;
import com.soldezo.wccards.models.Chemistry;

import java.util.ArrayList;

public class ChemistryAdapter extends RecyclerView.Adapter<ChemistryAdapter.ChemistryViewHolder> {
    Activity activity;
    ArrayList<Chemistry> ls;
    ChemisrtySelectedListener listener;
    /**
     * Must be called before any row is tapped, because the click handler calls listener without a
     * null check.
     */
    public void setListener(ChemisrtySelectedListener listener) {
        this.listener = listener;
    }
    public ChemistryAdapter(Activity activity, ArrayList<Chemistry> ls) {
        this.activity = activity;
        this.ls = ls;
    }

    @NonNull
    @Override
    public ChemistryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChemistryRowBinding binding = ChemistryRowBinding.inflate(activity.getLayoutInflater(),parent,false);
        return new ChemistryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChemistryViewHolder holder, int position) {
        // The position is passed along, but the row only reads the Chemistry item.
        holder.onBind(ls.get(position),position);
    }

    @Override
    public int getItemCount() {
        return ls.size();
    }


    public class ChemistryViewHolder extends RecyclerView.ViewHolder {
        ChemistryRowBinding binding;
        public ChemistryViewHolder(ChemistryRowBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

        public void onBind(Chemistry chemistry,int position) {
           binding.imageChemistry.setImageResource(chemistry.getDrawable());
           binding.tvChem.setText(chemistry.getName());
           // The handler is set again on every bind, so a recycled holder always reports the
           // chemistry it currently shows, not the one it was first bound to.
           binding.mcvMain.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   listener.onChemistrySelected(chemistry);
               }
           });
        }
    }
}
