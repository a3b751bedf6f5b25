package com.soldezo.wccards.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jsibbold.zoomage.ZoomageView;

/**
 * Pan/zoom image slot. While it is not clickable the base handles drags and pinches, and a tap
 * that is neither goes to the custom click listener.
 */
public class CustomImageView extends ZoomageView {
    private View.OnClickListener customClickListener;
    private GestureDetector tapDetector;

    public CustomImageView(Context context) {
        super(context);
        init(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A drag, a second finger or a double tap never confirms a single tap.
                if (customClickListener != null) {
                    customClickListener.onClick(CustomImageView.this);
                }
                return true;
            }
        });
    }

    public void setCustomClickListener(View.OnClickListener customClickListener) {
        this.customClickListener = customClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
