/*
 * Kinds of promotion, mapped from JSON badge and engagement_card.
 */
package com.android.soltator.jsonModels.WineAdventure;

import com.google.gson.annotations.SerializedName;

public enum PromotionType {
    @SerializedName("badge")
    BADGE,
    @SerializedName("engagement_card")
    ENGAGEMENT_CARD
}
