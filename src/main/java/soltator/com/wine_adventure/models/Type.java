/*
 * Kinds of chapter content items. Gson reads and writes the first four constants by their
 * snake_case names; any other constant is written under its own constant name.
 */
package soltator.com.wine_adventure.models;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName("explore")
    EXPLORE,
    @SerializedName("one_vintage")
    ONE_VINTAGE,
    @SerializedName("top_list_band")
    TOP_LIST_BAND,
    @SerializedName("explore_band")
    EXPLORE_BAND,
    DEFAULT,
    //from here on these are only set locally
    PREFACE,
    WINERY_SPONSOR_HEADER,
    HEADER_BAND,
    IMAGE_BAND,
    TAKE_QUIZ,
    WINE_BAND,
    LINE_BREAK,
    FOOTER_CHALLENGE_INFO,
    NEXT_CHALLENGE_HINT
}
