/*
 * Gives typed access to the dialog_premuim_confirmation layout: a TextView under btn_cancel, a
 * MaterialCardView under mv_ok and a message TextView. Callers inflate or bind, and bind checks
 * the three IDs in order before building the instance. Cancel is a TextView and the OK control is
 * a card, so any click handling is set on those view types.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Only bind creates instances, so all three public fields are non-null.
 */
public final class DialogPremuimConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the btn prefix this is a TextView, and callers use TextView methods on it.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * A MaterialCardView bound under mv_ok; it acts as the OK control's container in this layout.
   */
  @NonNull
  public final MaterialCardView mvOk;

  @NonNull
  public final TextView tvMessage;

  private DialogPremuimConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull MaterialCardView mvOk, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.mvOk = mvOk;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremuimConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremuimConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params; the false argument keeps the inflater from
    // attaching it.
    View root = inflater.inflate(R.layout.dialog_premuim_confirmation, parent, false);
    // An attach request needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremuimConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order btn_cancel, mv_ok, tv_message; if mv_ok and tv_message are both
    // missing, only mv_ok is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.mv_ok;
      MaterialCardView mvOk = ViewBindings.findChildViewById(rootView, id);
      if (mvOk == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded.
      return new DialogPremuimConfirmationBinding((ConstraintLayout) rootView, btnCancel, mvOk,
          tvMessage);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
