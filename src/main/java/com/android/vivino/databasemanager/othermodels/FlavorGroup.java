/*
 * Enumerates flavor groups, each bundling a color, a primary color, a label string and a drawable
 * resource id. Gson maps each constant to the lower-case JSON key in its SerializedName. The
 * fields are public and final and also exposed through getters, so either form yields the same
 * ids.
 */
package com.android.vivino.databasemanager.othermodels;

import com.android.vivino.database.R;
import com.google.gson.annotations.SerializedName;

public enum FlavorGroup {

    /**
     * A JSON key not listed here deserializes to null under Gson's enum handling, so readers of
     * this type must allow for null.
     */
    @SerializedName("black_fruit")
    BLACK_FRUIT(R.color.flavor_group_black_fruit, R.color.flavor_group_black_fruit_primary, R.string.taste_group_black_fruit, R.drawable.blackberries),
    @SerializedName("dried_fruit")
    DRIED_FRUIT(R.color.flavor_group_dried_fruit, R.color.flavor_group_dried_fruit_primary, R.string.taste_group_dried_fruit, R.drawable.dried_fruit),
    @SerializedName("red_fruit")
    RED_FRUIT(R.color.flavor_group_red_fruit, R.color.flavor_group_red_fruit_primary, R.string.taste_group_red_fruit, R.drawable.redberries),
    @SerializedName("tropical_fruit")
    TROPICAL_FRUIT(R.color.flavor_group_tropical_fruit, R.color.flavor_group_tropical_fruit_primary, R.string.taste_group_tropical_fruit, R.drawable.tropical),
    @SerializedName("tree_fruit")
    TREE_FRUIT(R.color.flavor_group_tree_fruit, R.color.flavor_group_tree_fruit_primary, R.string.taste_group_tree_fruit, R.drawable.tree_fruit),
    @SerializedName("citrus_fruit")
    CITRUS_FRUIT(R.color.flavor_group_citrus_fruit, R.color.flavor_group_citrus_fruit_primary, R.string.taste_group_citrus_fruit, R.drawable.citrus),

    @SerializedName("spices")
    SPICES(R.color.flavor_group_spices, R.color.flavor_group_spices_primary, R.string.taste_group_spicy, R.drawable.spices),

    @SerializedName("floral")
    FLORAL(R.color.flavor_group_floral, R.color.flavor_group_floral_primary, R.string.taste_group_floral, R.drawable.floral),
    @SerializedName("vegetal")
    VEGETAL(R.color.flavor_group_vegetal, R.color.flavor_group_vegetal_primary, R.string.taste_group_vegetal, R.drawable.vegetal),
    @SerializedName("earth")
    EARTH(R.color.flavor_group_earth, R.color.flavor_group_earth_primary, R.string.taste_group_earthy, R.drawable.earthy),
    @SerializedName("microbio")
    MICROBIO(R.color.flavor_group_microbio, R.color.flavor_group_microbio_primary, R.string.taste_group_yeasty, R.drawable.microbio),

    @SerializedName("non_oak")
    NON_OAK(R.color.flavor_group_non_oak, R.color.flavor_group_non_oak_primary, R.string.taste_group_ageing, R.drawable.ageing),
    @SerializedName("oak")
    OAK(R.color.flavor_group_oak, R.color.flavor_group_oak_primary, R.string.taste_group_oaky, R.drawable.oaky);

    /**
     * Arguments arrive in the order color, primary color, string, drawable, which differs from the
     * field declaration order below, so match by name when adding a group.
     */
    private FlavorGroup(int colorResourceId, int primaryColorResourceId, int stringResourceId, int drawableResourceId) {
        this.colorResourceId = colorResourceId;
        this.primaryColorResourceId = primaryColorResourceId;
        this.stringResourceId = stringResourceId;
        this.drawableResourceId = drawableResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }

    public int getPrimaryColorResourceId() {
        return primaryColorResourceId;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public final int colorResourceId;
    public final int drawableResourceId;
    public final int primaryColorResourceId;
    public final int stringResourceId;
}
