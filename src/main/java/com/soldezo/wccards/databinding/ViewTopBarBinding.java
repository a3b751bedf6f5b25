/*
 * Wraps the main top bar layout in a holder of its root ConstraintLayout and three buttons:
 * btn_fav, btn_menu and btn_stckers. inflate inflates the layout and delegates to bind, which
 * looks the buttons up in that order. bind returns a holder only when all three are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;

public final class ViewTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFav;

  @NonNull
  public final MaterialButton btnMenu;

  @NonNull
  public final MaterialButton btnStckers;

  private ViewTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFav,
      @NonNull MaterialButton btnMenu, @NonNull MaterialButton btnStckers) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.btnMenu = btnMenu;
    this.btnStckers = btnStckers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the root is added to
      // it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_fav;
      MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      MaterialButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_stckers;
      MaterialButton btnStckers = ViewBindings.findChildViewById(rootView, id);
      if (btnStckers == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast assumes the bound root is a
      // ConstraintLayout.
      return new ViewTopBarBinding((ConstraintLayout) rootView, btnFav, btnMenu, btnStckers);
    }
    // If btn_menu is absent, btn_fav is found first, the break leaves id at btn_menu, and
    // btn_stckers is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
