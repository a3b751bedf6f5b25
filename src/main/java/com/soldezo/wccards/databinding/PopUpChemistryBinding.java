/*
 * Binds a pop_up_chemistry view tree to typed fields for the close button, the card and the
 * RecyclerView. inflate builds the tree unattached, attaches it by hand if asked, and passes it to
 * bind, which looks up btn_close, mv_main and rv_chemistry in that order. The binding is built
 * only when all three are found; otherwise bind throws a NullPointerException with the first
 * missing view's resource name.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds R.layout.pop_up_chemistry: the popup card, its close button and the chemistry grid.
 */
public final class PopUpChemistryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialCardView mvMain;

  @NonNull
  public final RecyclerView rvChemistry;

  private PopUpChemistryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialCardView mvMain,
      @NonNull RecyclerView rvChemistry) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.mvMain = mvMain;
    this.rvChemistry = rvChemistry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpChemistryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpChemistryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while parent still provides layout params;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_up_chemistry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpChemistryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and the block is left at the first null, so a tree
    // lacking only rv_chemistry breaks with id on rv_chemistry.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.mv_main;
      MaterialCardView mvMain = ViewBindings.findChildViewById(rootView, id);
      if (mvMain == null) {
        break missingId;
      }

      id = R.id.rv_chemistry;
      RecyclerView rvChemistry = ViewBindings.findChildViewById(rootView, id);
      if (rvChemistry == null) {
        break missingId;
      }

      return new PopUpChemistryBinding((ConstraintLayout) rootView, btnClose, mvMain, rvChemistry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
