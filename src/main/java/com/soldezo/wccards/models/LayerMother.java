/*
 * Gson-mapped layout for a card: background color, width, height, name, variant color and an
 * ordered list of layers. Layers are looked up by key, and clone produces a copy with its own list
 * of cloned layers, which Card.clone relies on to keep edits apart.
 */
package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LayerMother implements Cloneable {
    @SerializedName("bg")
    private String backgroundColor;
    @SerializedName("w")
    private double width;
    @SerializedName("layers")
    private List<Layer> layers;
    @SerializedName("name")
    private String name;
    @SerializedName("h")
    private double height;
    @SerializedName("vc")
    private String variantColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public void setLayers(List<Layer> layers) {
        this.layers = layers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getVariantColor() {
        return variantColor;
    }

    public void setVariantColor(String variantColor) {
        this.variantColor = variantColor;
    }

    public Layer getLayerByKey(String key){
        // Returns the first layer whose key equals the argument; with no match Optional.get throws
        // NoSuchElementException, and a layer with a null key reached before a match throws
        // NullPointerException.
        return layers.stream().filter(l-> {return l.getKey().equals(key); }).findFirst().get();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {

        // super.clone leaves the layers list shared, so it is replaced by a new list holding a
        // clone of each layer in the same order; layers must be non-null here.
        LayerMother layerMother = (LayerMother)super.clone();
        ArrayList<Layer> layers = new ArrayList<>();
        for(Layer layer: this.getLayers()){
            Layer newLayer = (Layer)layer.clone();
            layers.add(newLayer);
        }
        layerMother.setLayers(layers);

        return layerMother;
    }


    @Override
    public String toString() {
        return "LayerMother{" +
                "backgroundColor='" + backgroundColor + '\'' +
                ", width=" + width +
                ", layers=" + layers +
                ", name='" + name + '\'' +
                ", height=" + height +
                ", variantColor='" + variantColor + '\'' +
                '}';
    }
}
