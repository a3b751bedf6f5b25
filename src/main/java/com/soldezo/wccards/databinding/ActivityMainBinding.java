/*
 * Binds the activity_main layout's ad container, progress bar, RecyclerView, category spinner and
 * included top bar to typed fields. inflate produces the view tree that bind receives. bind checks
 * the five ids in declaration order and constructs the binding only when all of them resolve. The
 * first absent id is reported by resource name in a NullPointerException.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final ProgressBar prLoader;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final AppCompatSpinner spCategory;

  /**
   * The included top bar is exposed through its binding, not as a raw View.
   */
  @NonNull
  public final ViewTopBarBinding viewBar;

  /**
   * Private; only bind constructs it, after every view is confirmed present.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAdContainer, @NonNull ProgressBar prLoader,
      @NonNull RecyclerView rvMain, @NonNull AppCompatSpinner spCategory,
      @NonNull ViewTopBarBinding viewBar) {
    this.rootView = rootView;
    this.frAdContainer = frAdContainer;
    this.prLoader = prLoader;
    this.rvMain = rvMain;
    this.spCategory = spCategory;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so leaving the block by break carries the missing id to
    // the throw.
    missingId: {
      id = R.id.fr_ad_container;
      FrameLayout frAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAdContainer == null) {
        break missingId;
      }

      id = R.id.pr_loader;
      ProgressBar prLoader = ViewBindings.findChildViewById(rootView, id);
      if (prLoader == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sp_category;
      AppCompatSpinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }
      // The top bar is bound only after it is found non-null, so its own bind never receives null.
      ViewTopBarBinding binding_viewBar = ViewTopBarBinding.bind(viewBar);

      // The root must be a ConstraintLayout or this cast fails with ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, frAdContainer, prLoader, rvMain,
          spCategory, binding_viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
