/*
 * Binds one item_settings row tree to typed fields for its icon and its label. inflate creates the
 * tree without letting the inflater attach it, attaches it by hand if asked, then calls bind,
 * which looks up both children in order and either returns a fully set binding or throws a
 * NullPointerException naming the missing view.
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

/**
 * Binds R.layout.item_settings, one settings row: an icon and its label.
 */
public final class ItemSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final TextView tvSettings;

  private ItemSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMain,
      @NonNull TextView tvSettings) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.tvSettings = tvSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; passing true for attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if img_main is found and tv_settings is not, the break
    // leaves id on tv_settings and the message names it.
    missingId: {
      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      return new ItemSettingsBinding((ConstraintLayout) rootView, imgMain, tvSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
