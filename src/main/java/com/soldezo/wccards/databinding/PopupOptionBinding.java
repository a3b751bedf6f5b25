/*
 * Binds the layout popup_option to nine typed child views: three MaterialButtons, an EditText, a
 * FrameLayout, two MaterialCardViews, a RecyclerView and a TextView. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each child by ID under that root
 * and builds the binding only when all nine exist. On the first missing child it throws
 * NullPointerException carrying that child's resource name, and no binding is returned. The fields
 * are final, so one binding always refers to the same views for its lifetime.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class PopupOptionBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind stores the view it was given here after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnUserImage;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frLock;

  @NonNull
  public final MaterialCardView mcvEt;

  @NonNull
  public final MaterialCardView mvMain;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and its argument list must follow this order; mcvEt and mvMain are both
   * MaterialCardView, as are the three buttons among themselves, so a swap would compile
   * unnoticed.
   */
  private PopupOptionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull MaterialButton btnUserImage, @NonNull MaterialButton btnWatch,
      @NonNull EditText etSearch, @NonNull FrameLayout frLock, @NonNull MaterialCardView mcvEt,
      @NonNull MaterialCardView mvMain, @NonNull RecyclerView rvMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUserImage = btnUserImage;
    this.btnWatch = btnWatch;
    this.etSearch = etSearch;
    this.frLock = frLock;
    this.mcvEt = mcvEt;
    this.mvMain = mvMain;
    this.rvMain = rvMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attachment is left to addView so
    // that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.popup_option, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_userImage;
      MaterialButton btnUserImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUserImage == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      MaterialButton btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fr_lock;
      // fr_lock must be a FrameLayout or a subclass of it; a view of another class under this ID
      // throws ClassCastException instead of being reported as missing.
      FrameLayout frLock = ViewBindings.findChildViewById(rootView, id);
      if (frLock == null) {
        break missingId;
      }

      id = R.id.mcv_et;
      MaterialCardView mcvEt = ViewBindings.findChildViewById(rootView, id);
      if (mcvEt == null) {
        break missingId;
      }

      id = R.id.mv_main;
      MaterialCardView mvMain = ViewBindings.findChildViewById(rootView, id);
      if (mvMain == null) {
        break missingId;
      }

      id = R.id.rv_main;
      // The RecyclerView is only located here; it gets no adapter or layout manager, so the caller
      // must set them before items appear.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed, which is why every field of the new binding
      // is non-null.
      return new PopupOptionBinding((ConstraintLayout) rootView, btnClose, btnUserImage, btnWatch,
          etSearch, frLock, mcvEt, mvMain, rvMain, tvTitle);
    }
    // id still holds the lookup that broke out of the block, so with both btn_watch and rv_main
    // absent the message names btn_watch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
