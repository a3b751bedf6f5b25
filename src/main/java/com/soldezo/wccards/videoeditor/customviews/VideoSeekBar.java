package com.soldezo.wccards.videoeditor.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldezo.wccards.R;

/**
 * A bar over the video's length with a start and an end thumb. The range between them, in the
 * same unit as max (milliseconds for the cropper), goes to the listener on every move.
 */
public class VideoSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long max;
    private long start;
    private long end;
    private boolean movingStart;
    private OnRangeChangedListener onRangeChangedListener;

    public interface OnRangeChangedListener {
        void onRangeChanged(long start, long end);
    }

    public VideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Selects the whole length again.
     */
    public void setMax(long max) {
        this.max = max;
        start = 0;
        end = max;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        this.onRangeChangedListener = onRangeChangedListener;
    }

    private float getRadius() {
        return getHeight() / 2f;
    }

    private float getLeftEdge() {
        return getPaddingLeft() + getRadius();
    }

    private float getRightEdge() {
        return getWidth() - getPaddingRight() - getRadius();
    }

    private float toX(long value) {
        if (max == 0) {
            return getLeftEdge();
        }
        return getLeftEdge() + (getRightEdge() - getLeftEdge()) * value / max;
    }

    private long toValue(float x) {
        float fraction = (x - getLeftEdge()) / (getRightEdge() - getLeftEdge());
        return (long) (Math.max(0, Math.min(1, fraction)) * max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getRadius();
        float startX = toX(start);
        float endX = toX(end);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white50));
        canvas.drawLine(getLeftEdge(), radius, getRightEdge(), radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gold));
        canvas.drawLine(startX, radius, endX, radius, paint);
        canvas.drawCircle(startX, radius, radius, paint);
        canvas.drawCircle(endX, radius, radius, paint);
    }

    /**
     * A touch takes the nearer thumb (the end one from the middle between them on), which then
     * follows the finger and cannot pass the other thumb.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                movingStart = x < (toX(start) + toX(end)) / 2;
                // falls through: the chosen thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                if (movingStart) {
                    start = Math.min(toValue(x), end);
                } else {
                    end = Math.max(toValue(x), start);
                }
                invalidate();
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onRangeChanged(start, end);
                }
                break;
        }
        return true;
    }
}
