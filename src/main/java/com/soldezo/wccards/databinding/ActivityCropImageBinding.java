/*
 * Gives typed access to the crop screen's done button, its cropper view and its top bar, with the
 * top bar held through its own binding. inflate builds the layout and hands it to bind. bind finds
 * each view by id and constructs the binding only if all three are present. Otherwise it throws
 * with the resource name of the missing id.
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
import com.canhub.cropper.CropImageView;
import com.google.android.material.button.MaterialButton;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final CropImageView crImage;

  @NonNull
  public final ViewTopBarBackBasicBinding viewBar;

  /**
   * Private, so every instance comes from bind after each view has been found non-null.
   */
  private ActivityCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull CropImageView crImage,
      @NonNull ViewTopBarBackBasicBinding viewBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.crImage = crImage;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment waits for the flag below; passing true
    // there requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.cr_image;
      CropImageView crImage = ViewBindings.findChildViewById(rootView, id);
      if (crImage == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }
      ViewTopBarBackBasicBinding binding_viewBar = ViewTopBarBackBasicBinding.bind(viewBar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, btnDone, crImage,
          binding_viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
