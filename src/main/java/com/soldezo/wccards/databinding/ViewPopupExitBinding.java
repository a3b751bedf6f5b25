/*
 * Inflates or wraps the view_popup_exit layout and keeps typed references to a FrameLayout, two
 * buttons and a note text inside a root ConstraintLayout. Both inflate overloads pass the root to
 * bind, which looks up the four ids in a fixed order and gives them to the private constructor. If
 * any id is missing it throws a NullPointerException naming the first one not found, so a returned
 * binding always has all four views.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;

public final class ViewPopupExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout found by id ad_view_container; it is required like the others, so a layout
   * without it cannot be bound.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView tvNote;

  private ViewPopupExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnOk, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_popup_exit, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; if bind then throws, the root stays
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupExitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookup order sets the reported id: if btn_cancel and btn_ok were both missing, btn_cancel
      // is named.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast needs the bound root to be a
      // ConstraintLayout.
      return new ViewPopupExitBinding((ConstraintLayout) rootView, adViewContainer, btnCancel, btnOk,
          tvNote);
    }
    // getResourceName gives a name in the form package:id/entry, e.g. ending in ":id/tv_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
