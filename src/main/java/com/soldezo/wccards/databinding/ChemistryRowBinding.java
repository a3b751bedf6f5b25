/*
 * Gives typed access to the chemistry_row layout: an ImageView, a MaterialCardView and a TextView
 * inside a ConstraintLayout root. inflate builds the row and delegates to bind, which checks the
 * three IDs in order and constructs the instance only when all three are found.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The constructor is private, so every instance comes through bind with non-null fields.
 */
public final class ChemistryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageChemistry;

  /**
   * Typed as MaterialCardView, so callers can use card methods on it without casting.
   */
  @NonNull
  public final MaterialCardView mcvMain;

  @NonNull
  public final TextView tvChem;

  private ChemistryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageChemistry, @NonNull MaterialCardView mcvMain,
      @NonNull TextView tvChem) {
    this.rootView = rootView;
    this.imageChemistry = imageChemistry;
    this.mcvMain = mcvMain;
    this.tvChem = tvChem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemistryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemistryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed with attachToParent false, the row takes the parent's layout params
    // but is not added; the caller adds it.
    View root = inflater.inflate(R.layout.chemistry_row, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChemistryRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the failing one; with
    // mcv_main and tv_chem both absent, the message names mcv_main.
    missingId: {
      id = R.id.image_chemistry;
      ImageView imageChemistry = ViewBindings.findChildViewById(rootView, id);
      if (imageChemistry == null) {
        break missingId;
      }

      id = R.id.mcv_main;
      MaterialCardView mcvMain = ViewBindings.findChildViewById(rootView, id);
      if (mcvMain == null) {
        break missingId;
      }

      id = R.id.tv_chem;
      TextView tvChem = ViewBindings.findChildViewById(rootView, id);
      if (tvChem == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // ConstraintLayout gives ClassCastException.
      return new ChemistryRowBinding((ConstraintLayout) rootView, imageChemistry, mcvMain, tvChem);
    }
    // The numeric id is converted to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
