package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the card's layers. The JSON's "type" picks the subclass (see
 * JsonDeserializerWithInheritance). x, y, width and height are percentages of the card until the
 * editor overwrites them with pixel bounds.
 */
public abstract class Layer implements Cloneable {
    @SerializedName("k")
    private String key;
    @SerializedName("x")
    private float x;
    @SerializedName("y")
    private float y;
    @SerializedName("w")
    private float width;
    @SerializedName("h")
    private float height;
    @SerializedName("r")
    private float rotation;
    @SerializedName("e")
    private boolean editable;

    public String getKey() {
        return key;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * A shallow copy; LayerMother.clone calls it for each layer.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
