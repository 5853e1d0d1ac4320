/*
 * Highlight badges for a wine. Each constant bundles a color resource, full and short text
 * resources, and a drawable. Gson maps snake_case JSON values such as "price_qpr" onto the
 * constants through @SerializedName, and an unrecognized value deserializes to null. The getters
 * return only the stored ids, so callers resolve them to colors, strings and images through
 * Android resources.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.soltator.database.R;
import com.google.gson.annotations.SerializedName;

public enum WineHighlightType {

    /**
     * Without this annotation, Gson would expect the upper-case constant name PRICE_QPR and would
     * not match the server's snake_case string.
     */
    @SerializedName("price_qpr")
    PRICE_QPR(R.color.highlight_type_price_qpr, R.string.highlight_type_price_qpr, R.string.highlight_type_price_qpr_short, R.drawable.price_qpr),

    @SerializedName("price_discounted")
    PRICE_DISCOUNTED(R.color.highlight_type_price_discounted, R.string.highlight_type_price_discounted, R.string.highlight_type_price_discounted_short, R.drawable.price_agent_badge),

    @SerializedName("best_user_rated")
    BEST_USER_RATED(R.color.highlight_type_best_user_rated, R.string.highlight_type_best_user_rated, R.string.highlight_type_best_user_rated_short, R.drawable.best_user_rated),

    @SerializedName("most_user_rated")
    MOST_USER_RATED(R.color.highlight_type_most_user_rated, R.string.highlight_type_most_user_rated, R.string.highlight_type_most_user_rated_short, R.drawable.most_user_rated),

    @SerializedName("top_ranked")
    TOP_RANKED(R.color.highlight_type_top_ranked, R.string.highlight_type_top_ranked, R.string.highlight_type_top_ranked_short, R.drawable.top_ranked),

    @SerializedName("top_listed")
    TOP_LISTED(R.color.highlight_type_top_listed, R.string.highlight_type_top_listed, R.string.highlight_type_top_listed_short, R.drawable.top_listed),

    @SerializedName("wsa_winning")
    WSA_WINNING(R.color.highlight_type_wsa_winning, R.string.highlight_type_wsa_winning, R.string.highlight_type_wsa_winning_short, R.drawable.wsa_winning),

    @SerializedName("award_winning")
    AWARD_WINNING(R.color.highlight_type_award_winning, R.string.highlight_type_award_winning, R.string.highlight_type_award_winning_short, R.drawable.award_winning),

    @SerializedName("critic_favorite")
    CRITIC_FAVORITE(R.color.highlight_type_critic_favorite, R.string.highlight_type_critic_favorite, R.string.highlight_type_critic_favorite_short, R.drawable.critic_favorite),

    @SerializedName("latest_available")
    LATEST_AVAILABLE(R.color.highlight_type_latest_available, R.string.highlight_type_latest_available, R.string.highlight_type_latest_available_short, R.drawable.latest_available),

    @SerializedName("oldest_available")
    OLDEST_AVAILABLE(R.color.highlight_type_oldest_available, R.string.highlight_type_oldest_available, R.string.highlight_type_oldest_available_short, R.drawable.oldest_available),

    @SerializedName("cheapest_available")
    CHEAPEST_AVAILABLE(R.color.highlight_type_cheapest_available, R.string.highlight_type_cheapest_available, R.string.highlight_type_cheapest_available_short, R.drawable.cheapest_available);

    /**
     * Android resource ids, in the order color, string, string, drawable. The constructor sets
     * them once and the getters below return them unchanged.
     */
    public final int textColor, text, shortText, drawableId;

    /**
     * Argument order matters here. Swapping text and shortText still compiles because both are
     * ints, but the wrong label would be shown.
     */
    private WineHighlightType(int textColor, int text, int shortText, int drawableId) {
        this.textColor = textColor;
        this.text = text;
        this.shortText = shortText;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    /**
     * Compact label, for example highlight_type_top_ranked_short for TOP_RANKED. getText returns
     * the full label.
     */
    public int getShortText() {
        return shortText;
    }

    public int getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

}
