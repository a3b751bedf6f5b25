/*
 * Gives typed access to the dialog_remove_confirmation layout, which uses the same three ID names
 * and view types as the premium confirmation dialog: btn_cancel as a TextView, mv_ok as a
 * MaterialCardView and tv_message. inflate builds the tree from this file's own layout resource
 * and passes the root to bind, which checks the IDs before construction.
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
 * Only bind calls the private constructor, so a returned instance always holds all three views.
 */
public final class DialogRemoveConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView even though the name carries a btn prefix.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final MaterialCardView mvOk;

  @NonNull
  public final TextView tvMessage;

  private DialogRemoveConfirmationBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRemoveConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the one thing that sets this inflate apart from the premium dialog's
    // inflate, since the IDs and types match.
    View root = inflater.inflate(R.layout.dialog_remove_confirmation, parent, false);
    // attachToParent true with a null parent fails at addView; with false the caller adds
    // getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so a break leaves it naming the first missing view in the
    // order btn_cancel, mv_ok, tv_message.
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

      // The cast runs only when all three views were found; a root of another type raises
      // ClassCastException.
      return new DialogRemoveConfirmationBinding((ConstraintLayout) rootView, btnCancel, mvOk,
          tvMessage);
    }
    // Reached only through a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
