/*
 * Inflates or wraps the view_player_style layout and keeps typed references to an image, a card
 * and a text view inside a root ConstraintLayout. Both inflate overloads pass the root to bind,
 * which looks up the three ids in turn and calls the private constructor only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ViewPlayerStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePlayStyle;

  /**
   * The card is a descendant found by id mcv_main, not the root; getRoot returns the enclosing
   * ConstraintLayout.
   */
  @NonNull
  public final MaterialCardView mcvMain;

  @NonNull
  public final TextView tvPlayStyle;

  private ViewPlayerStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePlayStyle, @NonNull MaterialCardView mcvMain,
      @NonNull TextView tvPlayStyle) {
    this.rootView = rootView;
    this.imagePlayStyle = imagePlayStyle;
    this.mcvMain = mcvMain;
    this.tvPlayStyle = tvPlayStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is decided by the flag below, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.view_player_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order matters for the message: if image_play_style and tv_play_style were both missing,
      // image_play_style is reported.
      id = R.id.image_play_style;
      ImageView imagePlayStyle = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayStyle == null) {
        break missingId;
      }

      id = R.id.mcv_main;
      MaterialCardView mcvMain = ViewBindings.findChildViewById(rootView, id);
      if (mcvMain == null) {
        break missingId;
      }

      id = R.id.tv_play_style;
      TextView tvPlayStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStyle == null) {
        break missingId;
      }

      // Reached only after all three lookups return views; the cast needs the bound root to be a
      // ConstraintLayout.
      return new ViewPlayerStyleBinding((ConstraintLayout) rootView, imagePlayStyle, mcvMain,
          tvPlayStyle);
    }
    // The resource name has the form package:id/entry, e.g. ending in ":id/mcv_main" when the card
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
