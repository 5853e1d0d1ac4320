/*
 * Adds the payload cards to the fields copied from a BannerBase.
 */
package com.android.vivino.jsonModels;

import java.util.List;

/**
 * A banner with its type, id and action; a cards banner also carries the cards of its payload.
 */
public class Banner extends BannerBase {
    public List<Card> cards;

    /**
     * Copies type, type_id and action only; cards stay null until setCards.
     */
    public Banner(BannerBase base) {
        type = base.type;
        type_id = base.type_id;
        action = base.action;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }
}
