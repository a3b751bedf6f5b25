/*
 * Gives typed access to the activity_stickers layout's four views and its top-bar include, whose
 * own binding is stored as ViewTopBarBackBasicStickersBinding. inflate builds the tree and then
 * delegates to bind. bind checks the IDs in order and constructs the instance only if none is
 * missing.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Only bind creates instances, so every public field of a returned binding is non-null.
 */
public final class ActivityStickersBinding implements ViewBinding {
  /**
   * The root is typed as ConstraintLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvAd;

  /**
   * The top bar is held as its nested binding type, not the View found under view_bar_back_basic.
   */
  @NonNull
  public final ViewTopBarBackBasicStickersBinding viewBarBackBasic;

  private ActivityStickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdContainer, @NonNull ProgressBar prLoading,
      @NonNull RecyclerView rvMain, @NonNull TextView tvAd,
      @NonNull ViewTopBarBackBasicStickersBinding viewBarBackBasic) {
    this.rootView = rootView;
    this.frAdContainer = frAdContainer;
    this.prLoading = prLoading;
    this.rvMain = rvMain;
    this.tvAd = tvAd;
    this.viewBarBackBasic = viewBarBackBasic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here; passing parent only supplies layout params, and attaching
    // happens below at most once.
    View root = inflater.inflate(R.layout.activity_stickers, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fr_ad_container, pr_loading, rv_main, tv_ad, view_bar_back_basic,
    // and id keeps the one that broke out, so with rv_main and tv_ad both absent only rv_main is
    // reported.
    missingId: {
      id = R.id.fr_ad_container;
      FrameLayout frAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAdContainer == null) {
        break missingId;
      }

      id = R.id.pr_loading;
      ProgressBar prLoading = ViewBindings.findChildViewById(rootView, id);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.view_bar_back_basic;
      View viewBarBackBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewBarBackBasic == null) {
        break missingId;
      }
      // The nested bind runs only after view_bar_back_basic passes its null check.
      ViewTopBarBackBasicStickersBinding binding_viewBarBackBasic = ViewTopBarBackBasicStickersBinding.bind(viewBarBackBasic);

      // The cast to ConstraintLayout happens only once all five lookups succeed.
      return new ActivityStickersBinding((ConstraintLayout) rootView, frAdContainer, prLoading,
          rvMain, tvAd, binding_viewBarBackBasic);
    }
    // The resource name gives the error message a readable ID in place of the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
