/*
 * Binds the activity_fav layout's ad container, its RecyclerView and its included back-bar layout
 * to typed fields. inflate creates the view tree. bind looks up the three ids in order and builds
 * the binding only if each is found; otherwise it throws with the first missing id's resource
 * name.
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

public final class ActivityFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ViewTopBarBackBasicBinding viewBarBackBasic;

  /**
   * Private; bind is the only path to an instance.
   */
  private ActivityFavBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the flag below decides, and it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.activity_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding the missing view's id.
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
      // The include is wrapped in its own binding class rather than exposed as a plain View.
      ViewTopBarBackBasicBinding binding_viewBarBackBasic =
          ViewTopBarBackBasicBinding.bind(viewBarBackBasic);

      // A root that is not a ConstraintLayout makes this cast throw.
      return new ActivityFavBinding((ConstraintLayout) rootView, frAdContainer, rvMain,
          binding_viewBarBackBasic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
