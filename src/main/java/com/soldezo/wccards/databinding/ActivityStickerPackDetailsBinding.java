/*
 * Gives typed access to the views of the activity_sticker_pack_details layout, so callers need no
 * findViewById calls of their own. Both inflate methods end in bind, which is also the entry point
 * for a root inflated elsewhere. bind looks up every required ID in a fixed order and builds the
 * instance only when all of them are present. The included top bar is exposed as a nested
 * ViewTopBarBackBasicBinding rather than a raw View, and all fields are final once set.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;

/**
 * The constructor is private, so instances come only from bind, and a returned binding means every
 * listed view was found.
 */
public final class ActivityStickerPackDetailsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as LinearLayout because bind casts it before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer1;

  @NonNull
  public final FrameLayout addToWhatsappButton;

  @NonNull
  public final TextView alreadyAddedText;

  @NonNull
  public final TextView author;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frAdd;

  @NonNull
  public final TextView packName;

  @NonNull
  public final TextView packSize;

  @NonNull
  public final ProgressBar prDownload;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final ImageView stickerDetailsExpandedSticker;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final ImageView trayImage;

  @NonNull
  public final TextView tvAd;

  /**
   * Holds the included top bar as its own binding, so its child views are reached through this
   * field rather than through a plain View.
   */
  @NonNull
  public final ViewTopBarBackBasicBinding viewBarBackBasic;

  /**
   * Only bind calls this, passing views it has already checked for null, so no checks are repeated
   * here.
   */
  private ActivityStickerPackDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adViewContainer1, @NonNull FrameLayout addToWhatsappButton,
      @NonNull TextView alreadyAddedText, @NonNull TextView author,
      @NonNull ConstraintLayout constraintLayout, @NonNull View divider,
      @NonNull FrameLayout frAdd, @NonNull TextView packName, @NonNull TextView packSize,
      @NonNull ProgressBar prDownload, @NonNull ProgressBar prLoading,
      @NonNull ImageView stickerDetailsExpandedSticker, @NonNull RecyclerView stickerList,
      @NonNull ImageView trayImage, @NonNull TextView tvAd,
      @NonNull ViewTopBarBackBasicBinding viewBarBackBasic) {
    this.rootView = rootView;
    this.adViewContainer1 = adViewContainer1;
    this.addToWhatsappButton = addToWhatsappButton;
    this.alreadyAddedText = alreadyAddedText;
    this.author = author;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.frAdd = frAdd;
    this.packName = packName;
    this.packSize = packSize;
    this.prDownload = prDownload;
    this.prLoading = prLoading;
    this.stickerDetailsExpandedSticker = stickerDetailsExpandedSticker;
    this.stickerList = stickerList;
    this.trayImage = trayImage;
    this.tvAd = tvAd;
    this.viewBarBackBasic = viewBarBackBasic;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the inflater has no parent to build layout params for the
   * root.
   */
  @NonNull
  public static ActivityStickerPackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerPackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root gets layout params built from it;
    // the false here leaves attaching to the next step, so the tree is added at most once.
    View root = inflater.inflate(R.layout.activity_sticker_pack_details, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it; with false,
    // the caller adds getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so an inflated layout that lacks a required ID fails the
    // same way as a direct bind.
    return bind(root);
  }

  /**
   * Each null lookup breaks out of the labeled block, which skips the constructor call and falls
   * through to the throw at the end.
   */
  @NonNull
  public static ActivityStickerPackDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found;
    // if both pack_name and tray_image are absent, the message names pack_name, the first one in
    // this order.
    int id;
    missingId: {
      id = R.id.ad_view_container1;
      FrameLayout adViewContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer1 == null) {
        break missingId;
      }

      id = R.id.add_to_whatsapp_button;
      FrameLayout addToWhatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWhatsappButton == null) {
        break missingId;
      }

      id = R.id.already_added_text;
      TextView alreadyAddedText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAddedText == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fr_add;
      FrameLayout frAdd = ViewBindings.findChildViewById(rootView, id);
      if (frAdd == null) {
        break missingId;
      }

      id = R.id.pack_name;
      TextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.pack_size;
      TextView packSize = ViewBindings.findChildViewById(rootView, id);
      if (packSize == null) {
        break missingId;
      }

      id = R.id.pr_download;
      ProgressBar prDownload = ViewBindings.findChildViewById(rootView, id);
      if (prDownload == null) {
        break missingId;
      }

      id = R.id.pr_loading;
      ProgressBar prLoading = ViewBindings.findChildViewById(rootView, id);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.sticker_details_expanded_sticker;
      ImageView stickerDetailsExpandedSticker = ViewBindings.findChildViewById(rootView, id);
      if (stickerDetailsExpandedSticker == null) {
        break missingId;
      }

      id = R.id.sticker_list;
      RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.tray_image;
      ImageView trayImage = ViewBindings.findChildViewById(rootView, id);
      if (trayImage == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      // The top bar is first found as a plain View and is passed to
      // ViewTopBarBackBasicBinding.bind only after its null check.
      id = R.id.view_bar_back_basic;
      View viewBarBackBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewBarBackBasic == null) {
        break missingId;
      }
      ViewTopBarBackBasicBinding binding_viewBarBackBasic = ViewTopBarBackBasicBinding.bind(viewBarBackBasic);

      // The cast runs only after every ID is found, so a root of another type raises
      // ClassCastException here instead of the missing-ID error.
      return new ActivityStickerPackDetailsBinding((LinearLayout) rootView, adViewContainer1,
          addToWhatsappButton, alreadyAddedText, author, constraintLayout, divider, frAdd,
          packName, packSize, prDownload, prLoading, stickerDetailsExpandedSticker, stickerList,
          trayImage, tvAd, binding_viewBarBackBasic);
    }
    // This is reached only by a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames one of these IDs fails here when bind runs, rather than
    // later when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
