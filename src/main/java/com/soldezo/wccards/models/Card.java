/*
 * Gson model of one card: an id, a name, tags, a premium flag, a color, a thumbnail path, a
 * LayerMother layout and nested variant cards of the same type. getVariantById resolves either the
 * card itself or one of its variants. clone gives a copy whose layout layers can be edited without
 * touching the source card.
 */
package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

public class Card implements Cloneable{
    @SerializedName("id")
    private int id;
    @SerializedName("n")
    private String name;
    @SerializedName("ls")
    private LayerMother layerMother;
    @SerializedName("ts")
    private List<String> tags;
    @SerializedName("p")
    private boolean premium;
    @SerializedName("c")
    private String color;
    @SerializedName("t")
    private String thumbnailLink;
    @SerializedName("vs")
    private List<Card> variants;

    public List<Card> getVariants() {
        return variants;
    }

    public void setVariants(List<Card> variants) {
        this.variants = variants;
    }

    /**
     * Returns this card when the id is its own, otherwise the first variant with that id, or null
     * if none matches. For a differing id the variants list must be non-null, or stream() throws
     * NullPointerException.
     */
    public Card getVariantById(int id){
        if(id == getId()){
            return this;
        }
        List<Card> cards = variants.stream().filter(c -> c.getId() == id).collect(Collectors.toList());
        if(cards.isEmpty()){
            return null;
        }else{
            return cards.get(0);
        }
    }

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getThumbnailLink() {
        // Prepends a constant storage base to the stored relative path on every call, while the
        // setter and toString keep the raw path, so pass only the relative part to
        // setThumbnailLink.
        return "https://cards-storage.example" +  thumbnailLink;
    }

    public void setThumbnailLink(String thumbnailLink) {
        this.thumbnailLink = thumbnailLink;
    }

    public LayerMother getLayerMother() {
        return layerMother;
    }

    public void setLayerMother(LayerMother layerMother) {
        this.layerMother = layerMother;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so variants and tags stay shared with the original
        // card; only the layout is replaced by a deep copy, and a null layerMother throws
        // NullPointerException here.
        Card card = (Card)super.clone();
        LayerMother layerMother = (LayerMother)card.getLayerMother().clone();
        card.setLayerMother(layerMother);

        return card;
    }

    @Override
    public String toString() {
        return "Card{" +
                "premium=" + premium +
                ", color='" + color + '\'' +
                ", thumbnailLink='" + thumbnailLink + '\'' +
                ", layerMother=" + layerMother +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", tags=" + tags +
                '}';
    }
}
