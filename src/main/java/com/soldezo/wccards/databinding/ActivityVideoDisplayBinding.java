/*
 * Gives typed access to the activity_video_display layout: an ad container FrameLayout, a
 * VideoView and an included top bar bound as ViewTopBarBackBinding. Callers inflate through
 * inflate or pass an existing root to bind, and either way bind checks all three IDs before
 * building the instance.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;

/**
 * Only bind constructs this class, so a returned binding always holds all three views.
 */
public final class ActivityVideoDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final VideoView viMain;

  /**
   * The top bar uses ViewTopBarBackBinding, a different nested type from the ...BasicBinding used
   * by other screens.
   */
  @NonNull
  public final ViewTopBarBackBinding viewBar;

  private ActivityVideoDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdContainer, @NonNull VideoView viMain,
      @NonNull ViewTopBarBackBinding viewBar) {
    this.rootView = rootView;
    this.frAdContainer = frAdContainer;
    this.viMain = viMain;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: with no parent the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflater call; attaching, when requested, is done once
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order: fr_ad_container, vi_main, view_bar; the first null one is the only ID
    // reported.
    missingId: {
      id = R.id.fr_ad_container;
      FrameLayout frAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAdContainer == null) {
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
      // The include is wrapped in its nested binding only after the null check on view_bar.
      ViewTopBarBackBinding binding_viewBar = ViewTopBarBackBinding.bind(viewBar);

      // The root is cast to ConstraintLayout only after every lookup succeeded.
      return new ActivityVideoDisplayBinding((ConstraintLayout) rootView, frAdContainer, viMain,
          binding_viewBar);
    }
    // Turns the int in id into its resource name so the exception text shows which ID was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
