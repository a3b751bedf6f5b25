/*
 * Inflates or wraps the sticker_packs_list_item layout, whose top view is a MaterialCardView, and
 * keeps typed references to fourteen of its descendants. These are an add image, four images, two
 * progress bars, four text views, two linear layouts and a ConstraintLayout. Both inflate
 * overloads pass the root to bind, which looks up each view by id and gives the full set to the
 * private constructor, so bind alone creates instances. If an id is absent, bind throws a
 * NullPointerException naming it; if the root is not a MaterialCardView, the final cast fails
 * instead.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.card.MaterialCardView;

public final class StickerPacksListItemBinding implements ViewBinding {
  /**
   * Root card returned by getRoot; stickerStoreRowContainer is a ConstraintLayout inside it, not
   * the root itself.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as AppCompatImageView, so the view with id add_button_on_list must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView addButtonOnList;

  /**
   * img1 to img4 come from ids img_1 to img_4 and are looked up in that order.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  /**
   * Two separate required bars: prDownload comes from pr_download and prLoading from pr_loading.
   */
  @NonNull
  public final ProgressBar prDownload;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final TextView stickerPackFilesize;

  @NonNull
  public final LinearLayout stickerPackInfo;

  @NonNull
  public final TextView stickerPackListItemDot;

  @NonNull
  public final TextView stickerPackPublisher;

  @NonNull
  public final TextView stickerPackTitle;

  /**
   * A LinearLayout distinct from the four image fields, which are found by their own ids anywhere
   * under the root.
   */
  @NonNull
  public final LinearLayout stickerPacksListItemImageList;

  @NonNull
  public final ConstraintLayout stickerStoreRowContainer;

  /**
   * Only bind calls this, after all fourteen lookups succeed, so each final field is set once and
   * is never null.
   */
  private StickerPacksListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView addButtonOnList, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ProgressBar prDownload,
      @NonNull ProgressBar prLoading, @NonNull TextView stickerPackFilesize,
      @NonNull LinearLayout stickerPackInfo, @NonNull TextView stickerPackListItemDot,
      @NonNull TextView stickerPackPublisher, @NonNull TextView stickerPackTitle,
      @NonNull LinearLayout stickerPacksListItemImageList,
      @NonNull ConstraintLayout stickerStoreRowContainer) {
    this.rootView = rootView;
    this.addButtonOnList = addButtonOnList;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.prDownload = prDownload;
    this.prLoading = prLoading;
    this.stickerPackFilesize = stickerPackFilesize;
    this.stickerPackInfo = stickerPackInfo;
    this.stickerPackListItemDot = stickerPackListItemDot;
    this.stickerPackPublisher = stickerPackPublisher;
    this.stickerPackTitle = stickerPackTitle;
    this.stickerPacksListItemImageList = stickerPacksListItemImageList;
    this.stickerStoreRowContainer = stickerStoreRowContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerPacksListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card is neither attached nor given layout parameters from a container;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerPacksListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.sticker_packs_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the card is already inside parent.
    return bind(root);
  }

  /**
   * The first absent id in lookup order is the one reported; if img_3 and pr_loading were both
   * missing, img_3 would be named because it is checked earlier.
   */
  @NonNull
  public static StickerPacksListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.add_button_on_list;
      // findChildViewById returns a generic view, so a mismatched type surfaces as a
      // ClassCastException at assignment, not as the missing-view exception.
      AppCompatImageView addButtonOnList = ViewBindings.findChildViewById(rootView, id);
      if (addButtonOnList == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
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

      id = R.id.sticker_pack_filesize;
      TextView stickerPackFilesize = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackFilesize == null) {
        break missingId;
      }

      id = R.id.sticker_pack_info;
      LinearLayout stickerPackInfo = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackInfo == null) {
        break missingId;
      }

      id = R.id.sticker_pack_list_item_dot;
      TextView stickerPackListItemDot = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackListItemDot == null) {
        break missingId;
      }

      id = R.id.sticker_pack_publisher;
      TextView stickerPackPublisher = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackPublisher == null) {
        break missingId;
      }

      id = R.id.sticker_pack_title;
      TextView stickerPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackTitle == null) {
        break missingId;
      }

      id = R.id.sticker_packs_list_item_image_list;
      LinearLayout stickerPacksListItemImageList = ViewBindings.findChildViewById(rootView, id);
      if (stickerPacksListItemImageList == null) {
        break missingId;
      }

      id = R.id.sticker_store_row_container;
      ConstraintLayout stickerStoreRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerStoreRowContainer == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a MaterialCardView.
      return new StickerPacksListItemBinding((MaterialCardView) rootView, addButtonOnList, img1,
          img2, img3, img4, prDownload, prLoading, stickerPackFilesize, stickerPackInfo,
          stickerPackListItemDot, stickerPackPublisher, stickerPackTitle,
          stickerPacksListItemImageList, stickerStoreRowContainer);
    }
    // The message carries the full resource name, in the form package:id/entry, for example ending
    // in ":id/sticker_pack_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
