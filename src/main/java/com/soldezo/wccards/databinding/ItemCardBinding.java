/*
 * Gives typed access to the nine views of one item_card cell, built through inflate or through
 * bind on an existing view. inflate builds the view tree and passes it to bind, which looks up the
 * views in a fixed order and stops at the first one that is absent. Callers get either a binding
 * with every field set to a non-null view or a NullPointerException, never a partly filled
 * binding.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds R.layout.item_card, one cell of the card grid. imgMain sits in a FrameLayout, so its
 * LayoutParams are FrameLayout.LayoutParams; var1 to var4 are the variant dots inside llVars.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnFav;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final LinearLayout llVars;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MaterialCardView var1;

  @NonNull
  public final MaterialCardView var2;

  @NonNull
  public final MaterialCardView var3;

  @NonNull
  public final MaterialCardView var4;

  private ItemCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnFav,
      @NonNull ImageView imgMain, @NonNull LinearLayout llVars, @NonNull ImageView premium,
      @NonNull TextView tvTitle, @NonNull MaterialCardView var1, @NonNull MaterialCardView var2,
      @NonNull MaterialCardView var3, @NonNull MaterialCardView var4) {
    this.rootView = rootView;
    this.btnFav = btnFav;
    this.imgMain = imgMain;
    this.llVars = llVars;
    this.premium = premium;
    this.tvTitle = tvTitle;
    this.var1 = var1;
    this.var2 = var2;
    this.var3 = var3;
    this.var4 = var4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends its layout params to the root, and
    // addView runs afterwards when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btn_fav, img_main, ll_vars, premium, tv_title, then var_1 to var_4, and id
    // is reassigned before each one; a break leaves id on the first view that failed, so if only
    // var_3 and var_4 were absent the error names var_3.
    missingId: {
      id = R.id.btn_fav;
      MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.ll_vars;
      LinearLayout llVars = ViewBindings.findChildViewById(rootView, id);
      if (llVars == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.var_1;
      MaterialCardView var1 = ViewBindings.findChildViewById(rootView, id);
      if (var1 == null) {
        break missingId;
      }

      id = R.id.var_2;
      MaterialCardView var2 = ViewBindings.findChildViewById(rootView, id);
      if (var2 == null) {
        break missingId;
      }

      id = R.id.var_3;
      MaterialCardView var3 = ViewBindings.findChildViewById(rootView, id);
      if (var3 == null) {
        break missingId;
      }

      id = R.id.var_4;
      MaterialCardView var4 = ViewBindings.findChildViewById(rootView, id);
      if (var4 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException rather than with the missing-ID message.
      return new ItemCardBinding((LinearLayout) rootView, btnFav, imgMain, llVars, premium, tvTitle,
          var1, var2, var3, var4);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
