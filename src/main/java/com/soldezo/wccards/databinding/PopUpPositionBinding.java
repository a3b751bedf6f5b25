/*
 * Binds the layout pop_up_position to twenty-six typed child-view fields (seventeen
 * MaterialButtons, three ChipGroups, one AppCompatEditText, two MaterialCardViews and three
 * TextViews) plus its ConstraintLayout root. Either inflate overload inflates the layout and hands
 * the root to bind. bind can also be called directly on a view inflated elsewhere. It finds every
 * child by ID and passes them all to the private constructor, so an instance exists only when
 * every lookup succeeded and no field is ever null afterwards. The binding only holds references
 * and never alters the child views it wraps.
 */
package com.soldezo.wccards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldezo.wccards.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

public final class PopUpPositionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received, after the
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCAM;

  @NonNull
  public final MaterialButton btnCB;

  @NonNull
  public final MaterialButton btnCDM;

  @NonNull
  public final MaterialButton btnCF;

  @NonNull
  public final MaterialButton btnCM;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnGK;

  @NonNull
  public final MaterialButton btnLB;

  @NonNull
  public final MaterialButton btnLM;

  @NonNull
  public final MaterialButton btnLW;

  @NonNull
  public final MaterialButton btnLWB;

  @NonNull
  public final MaterialButton btnRB;

  @NonNull
  public final MaterialButton btnRM;

  @NonNull
  public final MaterialButton btnRW;

  @NonNull
  public final MaterialButton btnRWB;

  @NonNull
  public final MaterialButton btnST;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupDef;

  @NonNull
  public final ChipGroup chipGroupMid;

  @NonNull
  public final AppCompatEditText etCustomPostion;

  @NonNull
  public final MaterialCardView mcvEt;

  @NonNull
  public final MaterialCardView mvMain;

  @NonNull
  public final TextView tvDefenders;

  @NonNull
  public final TextView tvForwards;

  @NonNull
  public final TextView tvMidfielders;

  /**
   * Only bind calls this, and its argument list must keep this exact parameter order: most
   * parameters share the type MaterialButton, so swapping two would still compile but wire a field
   * to the wrong button.
   */
  private PopUpPositionBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCAM,
      @NonNull MaterialButton btnCB, @NonNull MaterialButton btnCDM, @NonNull MaterialButton btnCF,
      @NonNull MaterialButton btnCM, @NonNull MaterialButton btnClose, @NonNull MaterialButton btnDone,
      @NonNull MaterialButton btnGK, @NonNull MaterialButton btnLB, @NonNull MaterialButton btnLM,
      @NonNull MaterialButton btnLW, @NonNull MaterialButton btnLWB, @NonNull MaterialButton btnRB,
      @NonNull MaterialButton btnRM, @NonNull MaterialButton btnRW, @NonNull MaterialButton btnRWB,
      @NonNull MaterialButton btnST, @NonNull ChipGroup chipGroup, @NonNull ChipGroup chipGroupDef,
      @NonNull ChipGroup chipGroupMid, @NonNull AppCompatEditText etCustomPostion,
      @NonNull MaterialCardView mcvEt, @NonNull MaterialCardView mvMain,
      @NonNull TextView tvDefenders, @NonNull TextView tvForwards, @NonNull TextView tvMidfielders) {
    this.rootView = rootView;
    this.btnCAM = btnCAM;
    this.btnCB = btnCB;
    this.btnCDM = btnCDM;
    this.btnCF = btnCF;
    this.btnCM = btnCM;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnGK = btnGK;
    this.btnLB = btnLB;
    this.btnLM = btnLM;
    this.btnLW = btnLW;
    this.btnLWB = btnLWB;
    this.btnRB = btnRB;
    this.btnRM = btnRM;
    this.btnRW = btnRW;
    this.btnRWB = btnRWB;
    this.btnST = btnST;
    this.chipGroup = chipGroup;
    this.chipGroupDef = chipGroupDef;
    this.chipGroupMid = chipGroupMid;
    this.etCustomPostion = etCustomPostion;
    this.mcvEt = mcvEt;
    this.mvMain = mvMain;
    this.tvDefenders = tvDefenders;
    this.tvForwards = tvForwards;
    this.tvMidfielders = tvMidfielders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, so callers may use it directly as the content
    // view or add it to a container.
    return rootView;
  }

  @NonNull
  public static PopUpPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // detached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attachment is
    // always false here because attaching during inflation would return the parent instead of the
    // layout's own root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.pop_up_position, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException; when attaching, it happens before bind, so a failed lookup still
    // leaves the root added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpPositionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that
    // failed; when all lookups succeed, the return inside the block exits before the throw below
    // is reached.
    missingId: {
      // The lookup order decides which ID is reported: if both btn_CB and tv_forwards are missing,
      // only btn_CB is named, because the block is left at the first failure.
      id = R.id.btn_CAM;
      // findChildViewById searches the views under rootView but not rootView itself, and its
      // result type is taken from the variable, so a view with this ID but of another class fails
      // with ClassCastException here rather than being reported as missing.
      MaterialButton btnCAM = ViewBindings.findChildViewById(rootView, id);
      if (btnCAM == null) {
        break missingId;
      }

      id = R.id.btn_CB;
      MaterialButton btnCB = ViewBindings.findChildViewById(rootView, id);
      if (btnCB == null) {
        break missingId;
      }

      id = R.id.btn_CDM;
      MaterialButton btnCDM = ViewBindings.findChildViewById(rootView, id);
      if (btnCDM == null) {
        break missingId;
      }

      id = R.id.btn_CF;
      MaterialButton btnCF = ViewBindings.findChildViewById(rootView, id);
      if (btnCF == null) {
        break missingId;
      }

      id = R.id.btn_CM;
      MaterialButton btnCM = ViewBindings.findChildViewById(rootView, id);
      if (btnCM == null) {
        break missingId;
      }

      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_GK;
      MaterialButton btnGK = ViewBindings.findChildViewById(rootView, id);
      if (btnGK == null) {
        break missingId;
      }

      id = R.id.btn_LB;
      MaterialButton btnLB = ViewBindings.findChildViewById(rootView, id);
      if (btnLB == null) {
        break missingId;
      }

      id = R.id.btn_LM;
      MaterialButton btnLM = ViewBindings.findChildViewById(rootView, id);
      if (btnLM == null) {
        break missingId;
      }

      id = R.id.btn_LW;
      MaterialButton btnLW = ViewBindings.findChildViewById(rootView, id);
      if (btnLW == null) {
        break missingId;
      }

      id = R.id.btn_LWB;
      MaterialButton btnLWB = ViewBindings.findChildViewById(rootView, id);
      if (btnLWB == null) {
        break missingId;
      }

      id = R.id.btn_RB;
      MaterialButton btnRB = ViewBindings.findChildViewById(rootView, id);
      if (btnRB == null) {
        break missingId;
      }

      id = R.id.btn_RM;
      MaterialButton btnRM = ViewBindings.findChildViewById(rootView, id);
      if (btnRM == null) {
        break missingId;
      }

      id = R.id.btn_RW;
      MaterialButton btnRW = ViewBindings.findChildViewById(rootView, id);
      if (btnRW == null) {
        break missingId;
      }

      id = R.id.btn_RWB;
      MaterialButton btnRWB = ViewBindings.findChildViewById(rootView, id);
      if (btnRWB == null) {
        break missingId;
      }

      id = R.id.btn_ST;
      MaterialButton btnST = ViewBindings.findChildViewById(rootView, id);
      if (btnST == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_groupDef;
      ChipGroup chipGroupDef = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDef == null) {
        break missingId;
      }

      id = R.id.chip_groupMid;
      ChipGroup chipGroupMid = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMid == null) {
        break missingId;
      }

      // The lookup uses the ID exactly as spelled, et_customPostion, so a layout whose ID is
      // spelled differently is reported as missing.
      id = R.id.et_customPostion;
      AppCompatEditText etCustomPostion = ViewBindings.findChildViewById(rootView, id);
      if (etCustomPostion == null) {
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

      id = R.id.tv_defenders;
      TextView tvDefenders = ViewBindings.findChildViewById(rootView, id);
      if (tvDefenders == null) {
        break missingId;
      }

      id = R.id.tv_forwards;
      TextView tvForwards = ViewBindings.findChildViewById(rootView, id);
      if (tvForwards == null) {
        break missingId;
      }

      id = R.id.tv_midfielders;
      TextView tvMidfielders = ViewBindings.findChildViewById(rootView, id);
      if (tvMidfielders == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException; the
      // cast comes only after all twenty-six children were found.
      return new PopUpPositionBinding((ConstraintLayout) rootView, btnCAM, btnCB, btnCDM, btnCF,
          btnCM, btnClose, btnDone, btnGK, btnLB, btnLM, btnLW, btnLWB, btnRB, btnRM, btnRW,
          btnRWB, btnST, chipGroup, chipGroupDef, chipGroupMid, etCustomPostion, mcvEt, mvMain,
          tvDefenders, tvForwards, tvMidfielders);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not an Android resource exception, so
    // callers that want to recover from a layout mismatch must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
