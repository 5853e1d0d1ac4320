/*
 * Shows one engagement card, chosen by a card id from the launching intent. Its image, title, body
 * text and action button come from an adventure promotion, from the card's own configured
 * resources, or, for card NINETEEN, from purchase extras such as merchant, price and label image.
 * onCreate reads the identifying extras first, because the later branches depend on cardId,
 * promotion, wineStyle and the image URIs. It then records the view in analytics and preferences
 * before building the layout. Card NINETEEN swaps the normal button for a buy container that opens
 * a quantity picker, while other cards run the card's own action and finish.
 */
package com.android.vivino.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Promotion;
import com.android.soltator.jsonModels.WineAdventure.PromotionType;
import com.android.soltator.views.WhitneyButton;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import app.filter2.QuantityPickerSheet;
import app.db.WineDatabaseHelper;
import app.common.core.engagement.EngagementCard;
import app.account.helpers.AnalyticsPage;
import app.account.helpers.PriceFormatter;
import app.account.helpers.TrackingSource;
import app.tracking.EventTracker.AnalyticsEvent;

import app.adventure2.AdventureManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import soltator.web.app.R;

import com.android.soltator.databasemanager.vivinomodels.Review;

import org.greenrobot.greendao.query.QueryBuilder;

public class EngagementActivity extends BaseActivity {
    public static final String TAG = EngagementActivity.class.getSimpleName();

    /**
     * Intent extra keys that launchers share with onCreate, which reads the card id as an int and
     * the style id as a long, falling back to 0.
     */
    public static String EXTRA_ENGAGEMENT_ID = "engagement_id";
    public static String EXTRA_WINE_STYLE = "engagement_wine_style";
    public static String EXTRA_WINE_STYLE_ID = "engagement_wine_style_id";
    public String wineStyle;
    public Uri perfectLabelUri;
    public Uri fallbackImageUri;
    public long wineAdventureId;
    public int cardId;
    /**
     * Not a rating value: onCreate stores here the count of the user's local reviews that have a
     * vintage and a non-zero rating, for the title of vintage cards.
     */
    public int userRating;
    public long wineStyleId;
    /**
     * First promotion of type ENGAGEMENT_CARD in the adventure named by the intent, or null. When
     * set it overrides the title for every card, and the image, text and button label for cards
     * other than NINETEEN.
     */
    public Promotion promotion;

    public EngagementCard engagement;

    // Cards whose button text shows the name of the user's country.
    public Set<Integer> countryTypeIds = new HashSet<>(Arrays.asList(6, 7, 8, 13, 14, 15));

    // Cards whose title shows the number of the user's ratings.
    public Set<Integer> vintageTypeIds = new HashSet<>(Arrays.asList(10, 11, 12));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engagement);

        // Without this extra cardId stays 0, which then selects the first entry of
        // EngagementCard.values() below.
        if (getIntent().hasExtra(EXTRA_ENGAGEMENT_ID)) {
            this.cardId = getIntent().getIntExtra(EXTRA_ENGAGEMENT_ID, 0);
        }
        if (getIntent().hasExtra(EXTRA_WINE_STYLE)) {
            this.wineStyle = getIntent().getStringExtra(EXTRA_WINE_STYLE);
        }
        if (getIntent().hasExtra(EXTRA_WINE_STYLE_ID)) {
            this.wineStyleId = getIntent().getLongExtra(EXTRA_WINE_STYLE_ID, 0);
        }
        if (getIntent().hasExtra("engagement_perfect_label")) {
            this.perfectLabelUri = getIntent().getParcelableExtra("engagement_perfect_label");
        }
        if (getIntent().hasExtra("engagement_fallback_image")) {
            this.fallbackImageUri = getIntent().getParcelableExtra("engagement_fallback_image");
        }
        // The adventure lookup only runs when an adventure id is passed. The loop keeps the first
        // ENGAGEMENT_CARD promotion and stops, so later ones of that type are ignored.
        if (getIntent().hasExtra("engagement_wine_adventure_id")) {
            this.wineAdventureId = getIntent().getLongExtra("engagement_wine_adventure_id", 0);
            final Adventure adventure = AdventureManager.getInstance().findAdventure(this.wineAdventureId);
            if (adventure != null && adventure.promotions != null) {
                for (Promotion promotion : adventure.promotions) {
                    if (PromotionType.ENGAGEMENT_CARD.equals(promotion.type)) {
                        this.promotion = promotion;
                        break;
                    }
                }
            }
        }
        CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_SCREEN_SHOW, "Card id", this.cardId);

        this.engagement = EngagementCard.forId(this.cardId);

        // Counts reviews tied to a vintage whose rating is not the string "0.0"; for example 3
        // rated reviews and 1 review at "0.0" give userRating 3.
        QueryBuilder<Review> qb = WineDatabaseHelper.getReviewDao().queryBuilder();
        qb.where(
                ReviewDao.Properties.User_vintage_id.isNotNull(),
                ReviewDao.Properties.Rating.notEq("0.0"));
        long count = qb.count();
        userRating = (int) count;

        // Flags this card as shown for the current user. The key joins card id and user id
        // directly, so card 5 and user 42 give "EngagementCard-542".
        MainApplication.getPreferences().edit().putBoolean("EngagementCard-" + this.cardId + CoreApplication.getCurrentUserId(), true).apply();
        // Cards of config type 3 also keep a per-card display counter that is not tied to the
        // user: the stored value is read, incremented and written back, so a count of 2 becomes 3.
        if (this.engagement.config.type == 3) {
            SharedPreferences.Editor editor = MainApplication.getPreferences().edit();
            editor.putInt("EngagementCardDisplayed-" + this.cardId, MainApplication.getPreferences().getInt("EngagementCardDisplayed-" + this.cardId, 0) + 1);
            editor.apply();
        }

        // Both image holders start hidden and each branch below makes at most one visible, so card
        // NINETEEN with neither a label nor a fallback URI shows no image.
        final ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setVisibility(View.GONE);

        final View scaleImageView = findViewById(R.id.scaled_rotated_image_view_container);
        scaleImageView.setVisibility(View.GONE);

        // values() is indexed directly by cardId, so cardId must be a valid position in
        // EngagementCard. The check compares that entry's config id with NINETEEN's.
        if (EngagementCard.values()[this.cardId].config.id == EngagementCard.NINETEEN.config.id) {
            if (this.perfectLabelUri != null) {
                scaleImageView.setVisibility(View.VISIBLE);

                final ImageView scaledImageView = (ImageView) findViewById(R.id.scaled_rotated_image_view);
                // The perfect label goes into the scaled and rotated container, fitted and
                // centered inside its bounds without cropping.
                final RequestCreator imageRequest = Picasso.get().load(this.perfectLabelUri);
                imageRequest.fit();
                imageRequest.centerInside();
                imageRequest.into(scaledImageView, null);
            } else if (this.fallbackImageUri != null) {
                imageView.setVisibility(View.VISIBLE);

                final RequestCreator imageRequest = Picasso.get().load(this.fallbackImageUri);
                imageRequest.fit();
                imageRequest.centerInside();
                imageRequest.into(imageView, null);
            }
        } else if (this.promotion != null) {
            imageView.setVisibility(View.VISIBLE);

            final RequestCreator imageRequest = Picasso.get().load(this.promotion.backgroundImage);
            imageRequest.fit();
            imageRequest.centerInside();
            imageRequest.into(imageView, null);
        } else {
            imageView.setVisibility(View.VISIBLE);

            // Default case: the card's bundled image resource, played with the engagement
            // animation.
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.engagement_anim);
            imageView.setImageResource(EngagementCard.values()[this.cardId].config.imageRes);
            imageView.startAnimation(animation);
        }

        final TextView title = (TextView) findViewById(R.id.title);
        // Title priority: promotion header, then the rating count for vintage cards, then the wine
        // style name, then the plain title resource. The argument passed must match what the
        // chosen title resource formats.
        if (promotion != null) {
            title.setText(promotion.header);
        } else if (vintageTypeIds.contains(cardId)) {
            title.setText(getResources().getString(this.engagement.config.titleRes, this.userRating));
        } else if (wineStyle != null) {
            title.setText(getResources().getString(this.engagement.config.titleRes, wineStyle));
        } else {
            title.setText(getResources().getString(this.engagement.config.titleRes));
        }

        final TextView text = (TextView) findViewById(R.id.text);
        final TextView alternateVintage = (TextView) findViewById(R.id.vc_alternate_vintage);

        // Card NINETEEN builds its body text from merchant extras: the merchant sentence first,
        // then a space and the shipping estimate, each part skipped when empty. With both missing
        // the text stays blank.
        if (EngagementCard.values()[this.cardId].config.id == EngagementCard.NINETEEN.config.id) {
            final String merchantName = getIntent().hasExtra("arg_merchant_name") ? getIntent().getStringExtra("arg_merchant_name") : "";
            final String shippingEstimate = getIntent().hasExtra("arg_shipping_estimate") ? getIntent().getStringExtra("arg_shipping_estimate") : "";

            text.setText("");
            if (!TextUtils.isEmpty(merchantName)) {
                text.append(getString(R.string.buy_today_from_x, merchantName));
            }
            if (!TextUtils.isEmpty(shippingEstimate)) {
                text.append(" " + shippingEstimate);
            }
            // The alternate vintage label is only made visible when the year extra is present;
            // otherwise it keeps the visibility the layout gives it.
            if (getIntent().hasExtra("arg_alternate_vintage_year")) {
                alternateVintage.setVisibility(View.VISIBLE);
                alternateVintage.setText(getIntent().getStringExtra("arg_alternate_vintage_year"));
            }
        } else if (promotion != null) {
            text.setText(promotion.subheader);
        } else {
            // This subtitle is formatted with wineStyle, which is null when no style extra was
            // passed.
            text.setText(getResources().getString(this.engagement.config.subtitleRes, wineStyle));
        }

        final ImageView close = (ImageView) findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing reports RESULT_CANCELED to the caller, while the action button
                    // sets no result.
                    setResult(Activity.RESULT_CANCELED);
                    CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_DISMISS, "Card id", cardId);
                    supportFinishAfterTransition();
                }
            });
        }

        final Button button = (WhitneyButton) findViewById(R.id.button);
        final View buyButtonContainer = findViewById(R.id.vc_buy_button_container);

        // Card NINETEEN replaces the normal button with the buy container and every other card
        // does the opposite, which is why the later block tests the button's visibility.
        if (EngagementCard.values()[this.cardId].config.id == EngagementCard.NINETEEN.config.id) {
            button.setVisibility(View.GONE);
            buyButtonContainer.setVisibility(View.VISIBLE);

            final TextView symbolLeft = (TextView) findViewById(R.id.vc_symbol_left);
            final TextView price = (TextView) findViewById(R.id.vc_price);
            final TextView symbolRight = (TextView) findViewById(R.id.vc_symbol_right);

            // An explicitly passed checkout price takes precedence; the list is only used to pick
            // the cheapest entry when none is given.
            final CheckoutPrice checkoutPrice = getIntent().hasExtra("arg_checkout_price") ? (CheckoutPrice) getIntent().getSerializableExtra("arg_checkout_price") : null;
            final ArrayList<CheckoutPrice> checkoutPrices = getIntent().hasExtra("arg_checkout_prices") ? (ArrayList<CheckoutPrice>) getIntent().getSerializableExtra("arg_checkout_prices") : null;
            CheckoutPrice cheapestPrice = null;

            // Linear scan for the lowest amount. The strict comparison keeps the first of equal
            // amounts, so 12.50, 9.99, 9.99 selects the first 9.99. An empty or missing list
            // leaves cheapestPrice null.
            if (checkoutPrices != null) {
                double cheapestComparator = Double.MAX_VALUE;
                for (CheckoutPrice curCheckoutPrice : checkoutPrices) {
                    if (curCheckoutPrice.amount < cheapestComparator) {
                        cheapestComparator = curCheckoutPrice.amount;
                        cheapestPrice = curCheckoutPrice;
                    }
                }
            }

            final CheckoutPrice selectedPrice = checkoutPrice == null ? cheapestPrice : checkoutPrice;
            // selectedPrice is null when neither price extra exists, and it is passed to the
            // formatter and to the picker as it is.
            PriceFormatter.setCheckoutPriceText(symbolLeft, price, symbolRight, selectedPrice);

            buyButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", cardId, "Action Button ID", 0);

                    // The picker gets the selected price, the vintage ids and the merchant id from
                    // the intent (0 when absent), plus this card's analytics page and tracking
                    // source.
                    final QuantityPickerSheet quantityPickerSheet = QuantityPickerSheet.newInstance(selectedPrice, getIntent().getLongExtra("VINTAGE_ID", 0), getIntent().getLongExtra("arg_requested_vintage_id", 0),
                            Long.valueOf(getIntent().getLongExtra("arg_merchant_id", 0)), AnalyticsPage.ENGAGEMENT_CARD.label, TrackingSource.ENGAGEMENT_CARD_19);

                    // The cart message carries the label image URI as text, preferring the perfect
                    // label over the fallback image, or null when neither exists.
                    quantityPickerSheet.cartMessage = (perfectLabelUri != null) ? perfectLabelUri.toString() :
                            (fallbackImageUri != null) ? fallbackImageUri.toString() : null;

                    quantityPickerSheet.show(getSupportFragmentManager(), quantityPickerSheet.getTag());
                }
            });
        } else {
            button.setVisibility(View.VISIBLE);
            buyButtonContainer.setVisibility(View.GONE);
        }

        if (button.getVisibility() == View.VISIBLE) {
            if (promotion != null) {
                // Button label priority: promotion text, then the country name for country cards,
                // then the card's plain button resource.
                button.setText(promotion.action_button);
            } else if (countryTypeIds.contains(this.cardId)) {
                // The country comes from the app default locale's language and the stored country
                // preference, which defaults to "us". Locale upper-cases the code to US, and
                // getDisplayCountry returns its name in the default display locale.
                final String locale = new Locale(MainApplication.defaultLocale.getLanguage(), MainApplication.getPreferences().getString("pref_key_country", "us")).getDisplayCountry();
                button.setText(getResources().getString(this.engagement.config.buttonRes, locale));
            } else {
                button.setText(this.engagement.config.buttonRes);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card's own action runs first with the style id, user id and adventure id
                    // (0 when those extras were absent), then the tap is tracked and the activity
                    // closes.
                    engagement.performAction(
                            EngagementActivity.this, wineStyleId, CoreApplication.getCurrentUserId(), Long.valueOf(wineAdventureId));
                    CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", cardId, "Action Button ID", 0);
                    supportFinishAfterTransition();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
