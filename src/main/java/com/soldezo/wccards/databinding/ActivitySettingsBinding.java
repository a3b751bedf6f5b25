/*
 * Binds the activity_settings layout's ad container, its RecyclerView and its included back-bar
 * layout. inflate builds the view tree. bind then resolves the three ids in order and creates the
 * binding only if none is missing. Otherwise the first missing id's resource name goes into a
 * NullPointerException.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ViewTopBarBackBasicBinding viewBarBackBasic;

  /**
   * Private constructor; instances exist only through bind, with all views non-null.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdContainer, @NonNull RecyclerView rvMain,
      @NonNull ViewTopBarBackBasicBinding viewBarBackBasic) {
    this.rootView = rootView;
    this.frAdContainer = frAdContainer;
    this.rvMain = rvMain;
    this.viewBarBackBasic = viewBarBackBasic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; the flag below adds it, and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left as that view's id, skipping the constructor.
    missingId: {
      id = R.id.fr_ad_container;
      FrameLayout frAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAdContainer == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.view_bar_back_basic;
      View viewBarBackBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewBarBackBasic == null) {
        break missingId;
      }
      // Bound only after its root view is found, so ViewTopBarBackBasicBinding.bind never gets
      // null here.
      ViewTopBarBackBasicBinding binding_viewBarBackBasic =
          ViewTopBarBackBasicBinding.bind(viewBarBackBasic);

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, frAdContainer, rvMain,
          binding_viewBarBackBasic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
