package com.soldezo.wccards.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category of main.json. "id" and "n" are the keys the sticker reader's Category uses too, so
 * one file serves both. cardsCapsules is filled by CardsHelper, not read from the JSON.
 */
public class Category {
    @SerializedName("id")
    private int id;
    @SerializedName("n")
    private String name;
    @SerializedName("cs")
    private List<Card> cards;
    private List<CardsCapsule> cardsCapsules;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Card> getCards() {
        return cards;
    }

    public List<CardsCapsule> getCardsCapsules() {
        return cardsCapsules;
    }

    public void setCardsCapsules(List<CardsCapsule> cardsCapsules) {
        this.cardsCapsules = cardsCapsules;
    }

    /**
     * The spinner shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
