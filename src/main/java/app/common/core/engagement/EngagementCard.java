/*
 * Defines twenty cards, each constant wrapping a Config that holds its id, its type and four
 * resource ids for image, title, text and button. Every card's id equals its ordinal, 0 to 19, so
 * forId and position lookups find the same card. All cards share one image. Cards 11 to 18 use the
 * placeholder string as their title, and cards 13 to 16 use it as their text as well.
 * performAction is the only behaviour: it opens WineAdventureActivity when an adventure id is
 * given and otherwise does nothing.
 */
package app.common.core.engagement;

import android.app.Activity;
import android.content.Intent;

import soltator.com.wine_adventure.activities.WineAdventureActivity;
import soltator.web.app.R;

/**
 * The full-screen engagement cards EngagementActivity shows, by id ("engagement_id" indexes
 * values(), so each card sits at the position of its id). Each card's config gives its picture,
 * title, text and button. Card 16 is the similar-wines card (EngagementExplorerActivity); card 19
 * shows a merchant price and adds to the cart (EngagementActivity does that itself); type 3 cards
 * count how often they were shown.
 */
public enum EngagementCard {
    /**
     * Ids run 0 to 19 in declaration order, so each card's id equals its ordinal(); keep that when
     * inserting a card, or forId and position lookups will disagree.
     */
    ZERO(new Config(0, 1, R.drawable.engagement_card_image, R.string.engagement_card_0_title, R.string.engagement_card_0_text, R.string.engagement_card_got_it_button)),
    ONE(new Config(1, 1, R.drawable.engagement_card_image, R.string.engagement_card_1_title, R.string.engagement_card_1_text, R.string.engagement_card_learn_more_button)),
    TWO(new Config(2, 1, R.drawable.engagement_card_image, R.string.engagement_card_2_title, R.string.engagement_card_2_text, R.string.engagement_card_check_it_button)),
    THREE(new Config(3, 1, R.drawable.engagement_card_image, R.string.engagement_card_3_title, R.string.engagement_card_3_text, R.string.engagement_card_find_friends_button)),
    FOUR(new Config(4, 1, R.drawable.engagement_card_image, R.string.engagement_card_4_title, R.string.engagement_card_4_text, R.string.engagement_card_top_styles_button)),
    FIVE(new Config(5, 1, R.drawable.engagement_card_image, R.string.engagement_card_5_title, R.string.engagement_card_5_text, R.string.engagement_card_more_style_button)),
    SIX(new Config(6, 1, R.drawable.engagement_card_image, R.string.engagement_card_6_title, R.string.engagement_card_6_text, R.string.engagement_card_see_rank_button)),
    SEVEN(new Config(7, 1, R.drawable.engagement_card_image, R.string.engagement_card_7_title, R.string.engagement_card_7_text, R.string.engagement_card_see_rank_button)),
    EIGHT(new Config(8, 1, R.drawable.engagement_card_image, R.string.engagement_card_8_title, R.string.engagement_card_8_text, R.string.engagement_card_see_rank_button)),
    NINE(new Config(9, 1, R.drawable.engagement_card_image, R.string.engagement_card_9_title, R.string.engagement_card_9_text, R.string.engagement_card_read_more_style_button)),
    TEN(new Config(10, 1, R.drawable.engagement_card_image, R.string.engagement_card_10_title, R.string.engagement_card_10_text, R.string.engagement_card_check_it_button)),
    ELEVEN(new Config(11, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_11_text, R.string.engagement_card_check_it_button)),
    TWELVE(new Config(12, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_12_text, R.string.engagement_card_check_it_button)),
    THIRTEEN(new Config(13, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_placeholder_text, R.string.engagement_card_see_rank_button)),
    FOURTEEN(new Config(14, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_placeholder_text, R.string.engagement_card_see_rank_button)),
    FIFTEEN(new Config(15, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_placeholder_text, R.string.engagement_card_see_rank_button)),
    SIXTEEN(new Config(16, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_placeholder_text, R.string.engagement_card_show_all_button)),
    SEVENTEEN(new Config(17, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_17_text, R.string.engagement_card_learn_more_button)),
    EIGHTEEN(new Config(18, 1, R.drawable.engagement_card_image, R.string.engagement_card_placeholder_text, R.string.engagement_card_18_text, R.string.engagement_card_got_it_button)),
    NINETEEN(new Config(19, 3, R.drawable.engagement_card_image, R.string.engagement_card_19_title, R.string.engagement_card_19_text, R.string.engagement_card_got_it_button));

    /**
     * Immutable settings of one card. The image field holds an R.drawable id and the other three
     * an R.string id; type is 1 for every card except NINETEEN, which has 3.
     */
    public static class Config {
        public final int id;
        public final int type;
        public final int imageRes;
        public final int titleRes;
        public final int subtitleRes;
        public final int buttonRes;

        public Config(int id, int type, int imageRes, int titleRes, int subtitleRes, int buttonRes) {
            this.id = id;
            this.type = type;
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.buttonRes = buttonRes;
        }
    }

    public final Config config;

    EngagementCard(Config config) {
        this.config = config;
    }

    /** The card with that id, or null. */
    public static EngagementCard forId(int id) {
        // Scans values() in declaration order and returns the first card whose id matches. With
        // ids 0 to 19, forId(5) gives FIVE, while forId(20) and forId(-1) give null; each call
        // builds a fresh values() array.
        for (EngagementCard card : values()) {
            if (card.config.id == id) {
                return card;
            }
        }
        return null;
    }

    /**
     * The card's button: a card promoting a wine adventure opens that adventure; the first commit
     * names no other card's destination, so the others only close.
     */
    public void performAction(Activity activity, long wineStyleId, long userId, Long adventureId) {
        // The null test comes first, so the Long is never unboxed when null, and 0 counts as no
        // adventure. For adventureId 7, the intent carries ARG_ADVENTURE_ID as the primitive long
        // 7.
        if (adventureId != null && adventureId != 0) {
            Intent intent = new Intent(activity, WineAdventureActivity.class);
            // longValue() makes the extra a primitive long, so the receiving screen has to read it
            // with getLongExtra.
            intent.putExtra("ARG_ADVENTURE_ID", adventureId.longValue());
            activity.startActivity(intent);
        }
    }
}
