/*
 * Binds a pop_play_style view tree to typed fields for its close button, content column and card.
 * inflate creates the tree unattached, adds it to the parent when asked, and passes it to bind;
 * bind looks up btn_close, ll_content and mv_main in that order and returns a binding only when
 * all three exist, otherwise it throws a NullPointerException naming the first absent one.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds R.layout.pop_play_style. llContent is the empty column the category views are added to.
 */
public final class PopPlayStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MaterialCardView mvMain;

  private PopPlayStyleBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull LinearLayout llContent, @NonNull MaterialCardView mvMain) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llContent = llContent;
    this.mvMain = mvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPlayStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPlayStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; addView below attaches
    // when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.pop_play_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPlayStyleBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a tree holding btn_close but no ll_content breaks with
    // id on ll_content, and mv_main is not looked up at all.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mv_main;
      MaterialCardView mvMain = ViewBindings.findChildViewById(rootView, id);
      if (mvMain == null) {
        break missingId;
      }

      return new PopPlayStyleBinding((ConstraintLayout) rootView, btnClose, llContent, mvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
