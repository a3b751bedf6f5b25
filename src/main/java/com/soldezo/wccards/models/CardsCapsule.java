/*
 * Pairs a regular card with its mini counterpart as built by CardsHelper.readCategories; cardMini
 * is null when no card named "<name> mini" exists.
 */
package com.soldezo.wccards.models;

public class CardsCapsule {
    Card card;
    Card cardMini;

    public CardsCapsule(Card card, Card cardMini) {
        this.card = card;
        this.cardMini = cardMini;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCardMini() {
        return cardMini;
    }

    public void setCardMini(Card cardMini) {
        this.cardMini = cardMini;
    }
}
