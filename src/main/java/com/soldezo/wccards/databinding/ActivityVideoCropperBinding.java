/*
 * Gives typed access to the activity_video_cropper layout: a crop button, a CropImageView, a
 * VideoView, a VideoSeekBar and an included top bar stored as ViewTopBarBackBasicBinding. inflate
 * and bind work as a pair: inflate builds the tree and hands its root to bind, which checks each
 * required ID in turn before construction. In this file the nested top-bar binding is built in the
 * middle of the lookups, not at the end.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.soldezo.wccards.videoeditor.customviews.VideoSeekBar;
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivityVideoCropperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A MaterialButton, so it is bound by that class and not by a plain Button type.
   */
  @NonNull
  public final MaterialButton btnCrop;

  @NonNull
  public final CropImageView crImage;

  @NonNull
  public final VideoView viMain;

  /**
   * Nested binding of the included top bar, built from the view found under view_bar.
   */
  @NonNull
  public final ViewTopBarBackBasicBinding viewBar;

  @NonNull
  public final VideoSeekBar vsBar;

  private ActivityVideoCropperBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCrop, @NonNull CropImageView crImage, @NonNull VideoView viMain,
      @NonNull ViewTopBarBackBasicBinding viewBar, @NonNull VideoSeekBar vsBar) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.crImage = crImage;
    this.viMain = viMain;
    this.viewBar = viewBar;
    this.vsBar = vsBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCropperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places getRoot() wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent
    // without adding it, which the lines below do only on request.
    View root = inflater.inflate(R.layout.activity_video_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCropperBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id still set to the ID that failed, which
    // the throw below names.
    missingId: {
      id = R.id.btn_crop;
      MaterialButton btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.cr_image;
      CropImageView crImage = ViewBindings.findChildViewById(rootView, id);
      if (crImage == null) {
        break missingId;
      }

      id = R.id.vi_main;
      VideoView viMain = ViewBindings.findChildViewById(rootView, id);
      if (viMain == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }
      // The top bar's nested bind runs before vs_bar is looked up, so if vs_bar is absent that
      // nested binding has already been built and is discarded when the exception is thrown.
      ViewTopBarBackBasicBinding binding_viewBar = ViewTopBarBackBasicBinding.bind(viewBar);

      id = R.id.vs_bar;
      VideoSeekBar vsBar = ViewBindings.findChildViewById(rootView, id);
      if (vsBar == null) {
        break missingId;
      }

      // The cast is reached only when all five views were found, so a wrong root type gives
      // ClassCastException, not the missing-ID message.
      return new ActivityVideoCropperBinding((ConstraintLayout) rootView, btnCrop, crImage, viMain,
          binding_viewBar, vsBar);
    }
    // getResourceName converts the failing int id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
