/*
 * Centers one line of text both ways by painting it directly, and adds 2dp per side to widths
 * measured under AT_MOST.
 */
package com.soldezo.wccards.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {
    private int extraSpaceInPixels;

    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 2dp extra space on each side
        extraSpaceInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);


        if (widthMode == MeasureSpec.AT_MOST) {
            // Only AT_MOST widths grow: with 4 px extra, a 100 px measure becomes 108. EXACTLY and
            // UNSPECIFIED keep the measured width.
            setMeasuredDimension(getMeasuredWidth() + extraSpaceInPixels * 2, getMeasuredHeight());
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so this single drawText is the only text drawn, in the
        // default text color.
        String text = this.getText().toString();
        TextPaint textPaint = this.getPaint();
        textPaint.setColor(getTextColors().getDefaultColor());
        float textWidth = this.getPaint().measureText(text);
        // Subtracting half of descent+ascent centers the glyphs on mid-height: height 40, ascent
        // -12 and descent 4 give a baseline of 20+4=24.
        canvas.drawText(text, (this.getWidth() - textWidth) / 2,
                (this.getHeight() / 2) - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
