/*
 * Maps numeric food-pairing ids to enum constants. Each constant carries three drawable resource
 * ids: one named for a 20dp icon, and two named for white 20dp and 48dp icons. A static block
 * fills a shared map keyed by id once the class initializes. get then resolves an id through that
 * map and returns null when no constant has that id.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.soltator.database.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum FoodPairing {

    /**
     * The ids are not contiguous (4, 5, 8 … 41), so lookups go through the map rather than
     * ordinal(). For example, get(6) finds no entry.
     */
    BEEF(4, R.drawable.ic_beef_20, R.drawable.ic_beef_white_20, R.drawable.ic_beef_white_48),
    PASTA(5, R.drawable.ic_pasta_20, R.drawable.ic_pasta_white_20, R.drawable.ic_pasta_white_48),
    LAMB(8, R.drawable.ic_lamb_20, R.drawable.ic_lamb_white_20, R.drawable.ic_lamb_white_48),
    VEAL(9, R.drawable.ic_veal_20, R.drawable.ic_veal_white_20, R.drawable.ic_veal_white_48),
    PORK(10, R.drawable.ic_pork_20, R.drawable.ic_pork_white_20, R.drawable.ic_pork_white_48),
    GAME_DEER_VENISON(11, R.drawable.ic_venison_20, R.drawable.ic_venison_white_20, R.drawable.ic_venison_white_48),
    RICH_FISH_SALMON_TUNA(12, R.drawable.ic_richfish_20, R.drawable.ic_richfish_white_20, R.drawable.ic_richfish_white_48),
    SHELLFISH(13, R.drawable.ic_shellfish_20, R.drawable.ic_shellfish_white_20, R.drawable.ic_shellfish_white_48),
    SPICY_FOOD(15, R.drawable.ic_spicy_20, R.drawable.ic_spicy_white_20, R.drawable.ic_spicy_white_48),
    SWEET_DESSERTS(16, R.drawable.ic_sweet_20, R.drawable.ic_sweet_white_20, R.drawable.ic_sweet_white_48),
    MATURE_AND_HARD_CHEESE(17, R.drawable.ic_hardcheese_20, R.drawable.ic_hardcheese_white_20, R.drawable.ic_hardcheese_white_48),
    VEGETARIAN(19, R.drawable.ic_vegetarian_20, R.drawable.ic_vegetarian_white_20, R.drawable.ic_vegetarian_white_48),
    POULTRY(20, R.drawable.ic_poultry_20, R.drawable.ic_poultry_white_20, R.drawable.ic_poultry_white_48),
    ANY_JUNK_FOOD_WILL_DO(21, R.drawable.ic_junkfood_20, R.drawable.ic_junkfood_white_20, R.drawable.ic_junkfood_white_48),
    APPETIZERS_AND_SNACKS(27, R.drawable.ic_snacks_20, R.drawable.ic_snacks_white_20, R.drawable.ic_snacks_white_48),
    LEAN_FISH(28, R.drawable.ic_leanfish_20, R.drawable.ic_leanfish_white_20, R.drawable.ic_leanfish_white_48),
    MUSHROOMS(34, R.drawable.ic_mushrooms_20, R.drawable.ic_mushrooms_white_20, R.drawable.ic_mushrooms_white_48),
    MILD_AND_SOFT_CHEESE(35, R.drawable.ic_softcheese_20, R.drawable.ic_softcheese_white_20, R.drawable.ic_softcheese_white_48),
    FRUITY_DESSERTS(37, R.drawable.ic_fruity_20, R.drawable.ic_fruity_white_20, R.drawable.ic_fruity_white_48),
    BLUE_CHEESE(38, R.drawable.ic_bluecheese_20, R.drawable.ic_bluecheese_white_20, R.drawable.ic_bluecheese_white_48),
    GOAT_CHEESE(39, R.drawable.ic_goatcheese_20, R.drawable.ic_goatcheese_white_20, R.drawable.ic_goatcheese_white_48),
    APERITIF(40, R.drawable.ic_aperitif_20, R.drawable.ic_aperitif_white_20, R.drawable.ic_aperitif_white_48),
    CURED_MEAT(41, R.drawable.ic_curedmeat_20, R.drawable.ic_curedmeat_white_20, R.drawable.ic_curedmeat_white_48);

    /**
     * Key used by the lookup map and get. Every constant has a distinct value, so no map entry
     * overwrites another.
     */
    public final long id;
    public final int drawable20dp, drawableWhite20dp, drawableWhite48dp;

    private FoodPairing(long id, int drawable20dp, int drawableWhite20dp, int drawableWhite48dp) {
        this.id = id;
        this.drawable20dp = drawable20dp;
        this.drawableWhite20dp = drawableWhite20dp;
        this.drawableWhite48dp = drawableWhite48dp;
    }

    /**
     * Keyed by boxed Long, so a long passed to get is autoboxed before the lookup. The static
     * block below fills it.
     */
    public static final Map<Long, FoodPairing> lookup = new HashMap<Long, FoodPairing>();

    static {
        // Runs once at class initialization, after every constant exists, so all ids are
        // registered before any call to get.
        for (FoodPairing s : EnumSet.allOf(FoodPairing.class)) {
            lookup.put(s.id, s);
        }
    }

    /**
     * get(12) returns RICH_FISH_SALMON_TUNA, while get(6) or get(42) returns null, so callers must
     * check for null.
     */
    public static FoodPairing get(long id) {
        return lookup.containsKey(id) ? lookup.get(id) : null;
    }

}
