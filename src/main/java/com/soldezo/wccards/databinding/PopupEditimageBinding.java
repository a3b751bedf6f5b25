/*
 * Binds the layout popup_editimage to eight typed child views: three MaterialButtons, a nested
 * ConstraintLayout, an ImageView, a MaterialCardView, a RecyclerView and a TextView. inflate
 * creates the layout's root and passes it to bind, which looks up each child by ID and only then
 * builds the binding through the private constructor. Once built, every field holds a found view,
 * and getRoot returns the ConstraintLayout the lookups started from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PopupEditimageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnRotate;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ImageView imgResize;

  @NonNull
  public final MaterialCardView mvMain;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with children in this exact order; the three MaterialButton parameters
   * sit side by side, so a swap in the call would compile and bind the wrong button.
   */
  private PopupEditimageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnRotate, @NonNull ConstraintLayout clOptions,
      @NonNull ImageView imgResize, @NonNull MaterialCardView mvMain,
      @NonNull RecyclerView rvFilters, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnRotate = btnRotate;
    this.clOptions = clOptions;
    this.imgResize = imgResize;
    this.mvMain = mvMain;
    this.rvFilters = rvFilters;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater: the parent only shapes the LayoutParams, and
    // addView below attaches the root explicitly when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_editimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditimageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_rotate;
      MaterialButton btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.cl_options;
      // This nested ConstraintLayout must be a descendant of the root, since the lookup skips the
      // root view itself even if the root carried the cl_options ID.
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = R.id.img_resize;
      ImageView imgResize = ViewBindings.findChildViewById(rootView, id);
      if (imgResize == null) {
        break missingId;
      }

      id = R.id.mv_main;
      MaterialCardView mvMain = ViewBindings.findChildViewById(rootView, id);
      if (mvMain == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      // Only the RecyclerView view is looked up here; no adapter or layout manager is set, so the
      // caller must supply those before items appear.
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new PopupEditimageBinding((ConstraintLayout) rootView, btnClose, btnDelete, btnRotate,
          clOptions, imgResize, mvMain, rvFilters, tvTitle);
    }
    // id still holds the lookup that broke out of the block, so for a layout lacking both
    // btn_rotate and tv_title the message names btn_rotate only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
