/*
 * Shows a dialog for editing one image layer: choosing a filter, rotating by 90 degrees, or the
 * delete button. Each edit updates the ImageLayer first and then puts the bitmap it rebuilds with
 * createEditedBitmap into the CustomImageView passed in, so the layer and the view stay in step.
 * Unlike the Popup subclasses it builds its own Dialog and slides its panel in from below and back
 * out again.
 */
package com.soldezo.wccards.editor.popups;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldezo.wccards.R;
import com.soldezo.wccards.customview.CustomImageView;
import com.soldezo.wccards.databinding.PopupEditimageBinding;
import com.soldezo.wccards.editor.adapters.FilterAdapter;
import com.soldezo.wccards.models.ImageLayer;

import java.util.Arrays;

public class PopupEditImage {
    public static final String TAG = "PopupEditImage";
    PopupEditimageBinding binding;
    Activity activity;
    Dialog dialog;
    CustomImageView imageView;
    ImageLayer imageLayer;

    /**
     * Called when the delete button is tapped, right after the closing animation has been started.
     */
    public interface OnDismissListener {
        void onEditClicked();
    }

    public PopupEditImage(Activity activity, ImageLayer imageLayer, CustomImageView imageView) {
        this.activity = activity;
        this.imageLayer = imageLayer;
        this.imageView = imageView;
    }

    public void show(OnDismissListener onDismissListener) {
        dialog = new Dialog(activity, R.style.Theme_Transparent_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PopupEditimageBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        // The panel starts 1000 px below its resting place and invisible, then moves to 8 times
        // the dp dimension while fading in over 500 ms.
        binding.mvMain.setTranslationY(1000);
        binding.mvMain.setAlpha(0);
        dialog.show();
        binding.mvMain.animate().translationY(8 * activity.getResources().getDimension(R.dimen.dp)).alpha(1)
                .setInterpolator(new AnticipateOvershootInterpolator(1))
                .setDuration(500)
                .start();
        FilterAdapter adapter = new FilterAdapter(activity, imageLayer);
        binding.rvFilters.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.rvFilters.setAdapter(adapter);
        adapter.setItemClickedListener(new FilterAdapter.ItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // The clicked adapter position is used directly as the filter id.
                imageLayer.setFilterId(position);
                // Keep the current pan/zoom across the bitmap swap
                float[] matrix = new float[9];
                // The values are copied into an array before setImageBitmap, since that call can
                // reconfigure the view's matrix; a fresh Matrix is rebuilt from the copy and
                // applied with the MATRIX scale type so the view uses it.
                Matrix imageMatrix = imageView.getImageMatrix();
                imageMatrix.getValues(matrix);
                Log.i(TAG, "filterImage:" + Arrays.toString(matrix));
                imageView.setImageBitmap(imageLayer.createEditedBitmap(activity));
                imageMatrix = new Matrix();
                imageMatrix.setValues(matrix);
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                imageView.setImageMatrix(imageMatrix);
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs as soon as the animation starts, before the dialog has
                // actually closed.
                dismiss();
                onDismissListener.onEditClicked();
            }
        });
        binding.btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds 90 to the layer's stored rotation, then redraws the view from the layer.
                imageLayer.addRotation(90);
                imageView.setImageBitmap(imageLayer.createEditedBitmap(activity));
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
                // Back is handled on release and consumed, so it runs the slide-out instead of the
                // Dialog's instant close.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Slides the panel back down 1000 px while fading it out over 500 ms and closes the dialog
     * only once the animation ends.
     */
    private void dismiss() {
        binding.mvMain.animate().translationY(1000).alpha(0)
                .setInterpolator(new AnticipateInterpolator(1))
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }
}
