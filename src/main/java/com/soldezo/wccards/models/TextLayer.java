/*
 * Holds one text layer of a card template as read by Gson from short JSON keys, and turns its
 * settings into Android layout values. Horizontal alignment is mirrored through getAlignment for
 * any text direction other than "ltr". getViewAlignment combines that mirrored value with the
 * vertical value into one Gravity mask, while getHAlignment reads the raw value unmirrored. The
 * three measuring methods each build a throwaway TextView with zero padding, font padding off, the
 * layer's typeface and text, and a pixel text size. They then read its measured size under
 * different width and height constraints.
 */
package com.soldezo.wccards.models;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

/**
 * Layer specific model for TextLayer
 */

public class TextLayer extends Layer implements Cloneable{

    /**
     * Raw horizontal alignment; the getters recognize "center", "right" and "left".
     */
    @SerializedName("al")
    private String alignment;
    /**
     * Vertical alignment read by getViewAlignment; "center", "top" and "bottom" are recognized,
     * and anything else gives vertical centering.
     */
    @SerializedName("val")
    private String vAlignment;
    @SerializedName("b")
    private boolean bold;
    @SerializedName("i")
    private boolean italic;
    @SerializedName("c")
    private String color;
    @SerializedName("ff")
    private String fontFamily;
    @SerializedName("fs")
    private int fontSize;
    @SerializedName("t")
    private String text;
    @SerializedName("u")
    private boolean underLine;
    @SerializedName("ls")
    private float letterSpacing;
    @SerializedName("dr")
    private String textDirection;
    /**
     * Any value other than "ltr" makes getAlignment swap left and right.
     */
    public String getTextDirection() {
        return textDirection;
    }
    @SerializedName("lh")
    private float lineHeight;

    /**
     * Maps the stored alignment straight to a horizontal Gravity, skipping the text-direction
     * mirroring of getAlignment. So with "rtl" and "left" this returns Gravity.LEFT while
     * getViewAlignment uses RIGHT; unrecognized values give CENTER_HORIZONTAL.
     */
    public int getHAlignment() {
        switch (alignment){
            case "center":
                return Gravity.CENTER_HORIZONTAL;
            case "right":
                return Gravity.RIGHT;
            case "left":
                return Gravity.LEFT;
            default:
                //center
                return Gravity.CENTER_HORIZONTAL;
        }
    }
    /**
     * ORs the mirrored horizontal value and the vertical value into one Gravity mask. Example:
     * alignment "right", direction "rtl" and vAlignment "top" make getAlignment yield "left", so
     * the result is Gravity.LEFT | Gravity.TOP.
     */
    public int getViewAlignment() {

        // unknown values fall back to centered
        int hGravity = Gravity.CENTER_HORIZONTAL, vGravity = Gravity.CENTER_VERTICAL;
        switch(getAlignment()){
            case "center":
                hGravity = Gravity.CENTER_HORIZONTAL;
                break;
            case "right":
                hGravity = Gravity.RIGHT;
                break;
            case "left":

                hGravity = Gravity.LEFT;
                break;
        }
        switch(getvAlignment()){
            case "center":
                vGravity = Gravity.CENTER_VERTICAL;
                break;
            case "top":
                vGravity = Gravity.TOP;
                break;
            case "bottom":
                vGravity = Gravity.BOTTOM;
                break;
        }
        return (hGravity | vGravity);
    }

    /**
     * Not filled from the JSON keys above; setTypeface must supply it before measuring, since each
     * measure method applies it to its TextView.
     */
    private Typeface typeface;


    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
    public void setvAlignment(String vAlignment) {
        this.vAlignment = vAlignment;
    }

    public String getvAlignment() {
        return vAlignment;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    /**
     * Returns the alignment after text direction is applied: "center" passes through, and so does
     * any value under "ltr". Otherwise "right" becomes "left", and every other value, "left"
     * included, becomes "right".
     */
    public String getAlignment() {
        if (alignment.equals("center"))
            return alignment;
        if (getTextDirection().equals("ltr"))
            return alignment;
        else {
            if (alignment.equals("right"))
                return "left";
            else return "right";
        }
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    /**
     * Measures at exactly parentWidth with unbounded height, so index 0 equals parentWidth and
     * index 1 is the height of the text wrapped to that width.
     */
    public int[] measureRequiredTextViewYuGiOh(Context ctx, int textSize, int parentWidth, int parentHeight) {
        int[] desiredSize = new int[2];
        boolean noTextIncludePadding = true;
        TextView tv = new TextView(ctx);
        tv.setPadding(0, 0, 0, 0);
        tv.setTypeface(getTypeface());
        tv.setText(getText(), TextView.BufferType.SPANNABLE);
        // COMPLEX_UNIT_PX takes textSize as raw pixels, unscaled by screen density or the user's
        // font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // noTextIncludePadding is true, so font padding is turned off and the measured height
        // covers the lines alone, without the extra top and bottom space.
        tv.setIncludeFontPadding(!noTextIncludePadding);
        int desWidthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int desHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(desWidthSpec, desHeightSpec);
        desiredSize[0] = tv.getMeasuredWidth();
        desiredSize[1] = tv.getMeasuredHeight();

        return desiredSize;
    }
    /**
     * Measures twice. Index 0 comes from an unbounded-width pass, giving the text's natural
     * unwrapped width. Index 1 comes from a second pass on a new, identically set up TextView at
     * exactly parentWidth, giving the wrapped height.
     */
    public int[] measureRequiredTextViewWCCards(Context ctx, int textSize, int parentWidth, int parentHeight) {
        int[] desiredSize = new int[2];
        boolean noTextIncludePadding = true;
        TextView tv = new TextView(ctx);
        tv.setPadding(0,0,0,0);
        tv.setTypeface(getTypeface());
        tv.setText(getText(), TextView.BufferType.SPANNABLE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setIncludeFontPadding(!noTextIncludePadding);
        // An unspecified width lets the text take its full width, so lines break only at explicit
        // newlines.
        int desWidthSpec= View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int desHeightSpec=View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY);
        tv.measure(desWidthSpec, desHeightSpec);
        desiredSize[0] = tv.getMeasuredWidth();


        tv = new TextView(ctx);
        tv.setPadding(0,0,0,0);
        tv.setTypeface(getTypeface());
        tv.setText(getText(), TextView.BufferType.SPANNABLE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setIncludeFontPadding(!noTextIncludePadding);
        desWidthSpec= View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        desHeightSpec=View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(desWidthSpec, desHeightSpec);
        desiredSize[1] = tv.getMeasuredHeight();
        return desiredSize;
    }
    /**
     * Returns the height of the text wrapped to at most boxWidth pixels; AT_MOST lets short text
     * stay narrower than the box, though only the height is returned.
     */
    public int method1UsingTextPaintAndStaticLayout(Context ctx, float fontSize, int boxWidth) {
        boolean noTextIncludePadding = true;

        TextView tv = new TextView(ctx);
        tv.setPadding(0, 0, 0, 0);
        tv.setTypeface(getTypeface());
        tv.setText(getText(), TextView.BufferType.SPANNABLE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tv.setIncludeFontPadding(!noTextIncludePadding);
        int desWidthSpec = View.MeasureSpec.makeMeasureSpec(boxWidth, View.MeasureSpec.AT_MOST);
        int desHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(desWidthSpec, desHeightSpec);
        return tv.getMeasuredHeight();

    }



}
