/*
 * Gives typed access to the editor screen: three buttons, a nested ConstraintLayout, a card, an ad
 * container, a hint frame, a button row, a Lottie animation, a progress bar and two included
 * layouts held through their own bindings. inflate creates the layout before calling bind. bind
 * searches the root for twelve ids in a fixed order and builds the binding only when every one is
 * found. The first absent id ends the search and is named in the exception.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityEditorBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is not among the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddImage;

  @NonNull
  public final MaterialButton btnFull;

  @NonNull
  public final MaterialButton btnMini;

  /**
   * Found by id beneath the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout frAdContainer;

  @NonNull
  public final FrameLayout frHint;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LottieAnimationView lvAnimation;

  @NonNull
  public final MaterialCardView mvMain;

  @NonNull
  public final ProgressBar prLoader;

  /**
   * Included layouts are held as their bindings, giving direct access to their own children.
   */
  @NonNull
  public final ViewTopBarBackBinding viewBar;

  @NonNull
  public final ViewNoInternetBinding viewNoIntener;

  /**
   * Private; construction happens only in bind, once all twelve views are non-null.
   */
  private ActivityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddImage, @NonNull MaterialButton btnFull,
      @NonNull MaterialButton btnMini, @NonNull ConstraintLayout clMain,
      @NonNull FrameLayout frAdContainer, @NonNull FrameLayout frHint, @NonNull LinearLayout llBtns,
      @NonNull LottieAnimationView lvAnimation, @NonNull MaterialCardView mvMain,
      @NonNull ProgressBar prLoader, @NonNull ViewTopBarBackBinding viewBar,
      @NonNull ViewNoInternetBinding viewNoIntener) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnFull = btnFull;
    this.btnMini = btnMini;
    this.clMain = clMain;
    this.frAdContainer = frAdContainer;
    this.frHint = frHint;
    this.llBtns = llBtns;
    this.lvAnimation = lvAnimation;
    this.mvMain = mvMain;
    this.prLoader = prLoader;
    this.viewBar = viewBar;
    this.viewNoIntener = viewNoIntener;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the throw, with id set to the
    // view that was missing.
    missingId: {
      id = R.id.btn_add_image;
      MaterialButton btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btn_full;
      MaterialButton btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btn_mini;
      MaterialButton btnMini = ViewBindings.findChildViewById(rootView, id);
      if (btnMini == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.fr_ad_container;
      FrameLayout frAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (frAdContainer == null) {
        break missingId;
      }

      id = R.id.fr_hint;
      FrameLayout frHint = ViewBindings.findChildViewById(rootView, id);
      if (frHint == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.lv_animation;
      LottieAnimationView lvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimation == null) {
        break missingId;
      }

      id = R.id.mv_main;
      MaterialCardView mvMain = ViewBindings.findChildViewById(rootView, id);
      if (mvMain == null) {
        break missingId;
      }

      id = R.id.pr_loader;
      ProgressBar prLoader = ViewBindings.findChildViewById(rootView, id);
      if (prLoader == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }
      // Each include is bound right after it is found, before the next lookup runs.
      ViewTopBarBackBinding binding_viewBar = ViewTopBarBackBinding.bind(viewBar);

      id = R.id.view_no_intener;
      View viewNoIntener = ViewBindings.findChildViewById(rootView, id);
      if (viewNoIntener == null) {
        break missingId;
      }
      ViewNoInternetBinding binding_viewNoIntener = ViewNoInternetBinding.bind(viewNoIntener);

      // Casting requires the layout's root to be a ConstraintLayout.
      return new ActivityEditorBinding((ConstraintLayout) rootView, btnAddImage, btnFull, btnMini,
          clMain, frAdContainer, frHint, llBtns, lvAnimation, mvMain, prLoader, binding_viewBar,
          binding_viewNoIntener);
    }
    // Resolves the id to its full "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
