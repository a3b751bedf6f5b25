/*
 * Binds the activity_splash layout: the root itself as clMain, a Lottie animation, a progress bar
 * and an included layout exposed through ViewNoInternetBinding. bind looks up three child ids in
 * order and builds the binding only if all of them exist. The first missing id is named in the
 * thrown NullPointerException.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldezo.wccards.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LottieAnimationView lvAnim;

  @NonNull
  public final ProgressBar prLoader;

  @NonNull
  public final ViewNoInternetBinding viewNoIntener;

  /**
   * Private; reached only from bind.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull LottieAnimationView lvAnim,
      @NonNull ProgressBar prLoader, @NonNull ViewNoInternetBinding viewNoIntener) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.lvAnim = lvAnim;
    this.prLoader = prLoader;
    this.viewNoIntener = viewNoIntener;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits for the flag below, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break carries the missing id out of this block.
    missingId: {
      // clMain is the root cast directly, so a root that is not a ConstraintLayout throws here
      // before any lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.lv_anim;
      LottieAnimationView lvAnim = ViewBindings.findChildViewById(rootView, id);
      if (lvAnim == null) {
        break missingId;
      }

      id = R.id.pr_loader;
      ProgressBar prLoader = ViewBindings.findChildViewById(rootView, id);
      if (prLoader == null) {
        break missingId;
      }

      id = R.id.view_no_intener;
      View viewNoIntener = ViewBindings.findChildViewById(rootView, id);
      if (viewNoIntener == null) {
        break missingId;
      }
      // Bound only once its root view is found non-null.
      ViewNoInternetBinding binding_viewNoIntener = ViewNoInternetBinding.bind(viewNoIntener);

      return new ActivitySplashBinding((ConstraintLayout) rootView, clMain, lvAnim, prLoader,
          binding_viewNoIntener);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
