/*
 * Shows the similar-wines engagement card for one vintage. The vintage id and the similar wine ids
 * come from the intent, both are loaded from the local database, and the similar vintages fill a
 * horizontal list. The title describes the vintage by its style, or by type and region when no
 * style is found. The action button turns the vintage into explore filters and opens them, while
 * tapping a list item starts add-to-cart for that wine.
 */
package com.android.vivino.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;

import app.callbacks.SimilarWineAdapter;
import app.callbacks.WineItemViewHolder;
import app.db.WineDatabaseHelper;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.ExploreFilters;
import app.account.helpers.TrackingSource;
import app.tracking.EventTracker.AnalyticsEvent;

import app.converter.ModelConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import soltator.web.app.R;

/**
 * Engagement card that shows a vintage and a list of similar wines.
 */
public class EngagementExplorerActivity extends BaseActivity {

    public static final String TAG = EngagementExplorerActivity.class.getSimpleName();

    public static String EXTRA_VINTAGE = "vintage";
    public static String EXTRA_SIMILAR_WINES = "similar_wines";

    /**
     * Set only from EXTRA_VINTAGE; 0 means no vintage and makes onCreate finish at once.
     */
    public long vintageId;
    public Vintage vintage;
    /**
     * styleId and wineStyle are not filled from the intent; onCreate derives them from the
     * vintage's wine while they are still null.
     */
    public Long styleId;
    public WineStyle wineStyle;

    public TextView titleView;
    public View actionButton;
    public ImageView closeButton;

    /**
     * Defaults to an empty list, so the loading loop runs zero times when the extra is missing.
     */
    public List<Long> similarWineIds = Collections.emptyList();
    public List<Vintage> vintages;

    public RecyclerView similarWinesList;

    /**
     * Card id sent with every analytics event of this screen and used in its preference key.
     */
    public static int CARD_ID = 16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engagement_wine_explorer);

        if (getIntent().hasExtra(EXTRA_VINTAGE)) {
            this.vintageId = getIntent().getLongExtra(EXTRA_VINTAGE, 0);
        }

        if (getIntent().hasExtra(EXTRA_SIMILAR_WINES)) {
            // The extra must be a serialized list of Long ids.
            this.similarWineIds = (ArrayList<Long>) getIntent().getSerializableExtra(EXTRA_SIMILAR_WINES);
        }

        // The return is needed because finishing does not stop onCreate, and everything below uses
        // the vintage.
        if (vintageId == 0) {
            Log.w(TAG, "No valid vintage id!");
            supportFinishAfterTransition();
            return;
        }

        // get vintage
        vintage = WineDatabaseHelper.getVintageDao().load(vintageId);

        // load similar wines
        vintages = new ArrayList<>();
        // Each similar id is loaded from the local database. An id with no row is skipped.
        for (Long id: similarWineIds) {
            Vintage vintage = WineDatabaseHelper.getVintageDao().load(id);
            if (vintage != null) {
                vintages.add(vintage);
            }
        }

        CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_SCREEN_SHOW, "Card id", CARD_ID);

        titleView = (TextView) findViewById(R.id.text);
        actionButton = findViewById(R.id.button);
        closeButton = (ImageView) findViewById(R.id.close);
        similarWinesList = (RecyclerView)findViewById(R.id.similar_wines);

        // setup similar list
        similarWinesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the same list the item click handler reads, so adapter positions
        // index vintages directly.
        similarWinesList.setAdapter(new SimilarWinesAdapter(vintages));

        // title
        final Region region = vintage.getLocal_wine().getLocal_region();

        if (styleId == null) {
            styleId = vintage.getLocal_wine().getStyle_id();
        }

        if (styleId != null && wineStyle == null) {
            wineStyle = WineDatabaseHelper.getWineStyleDao().load(styleId);
        }

        // With a style, the title uses the style name and average rating; otherwise it uses the
        // type name, the region name (empty when the wine has no region) and the average rating.
        if (wineStyle != null) {
            titleView.setText(getString(R.string.popular_x_wines_with_an_average_rating_above_x_and_similary_priced,
                    wineStyle.getName(), vintage.getLocal_statistics().getRatings_average()));
        } else {
            String regionName = "";
            if (region != null) {
                regionName = region.getName();
            }

            titleView.setText(getString(R.string.popular_x_wines_from_x_with_an_average_rating_above_x_and_similary_priced,
                    ModelConverter.getTypeName(vintage.getLocal_wine().getType_id(), this), regionName,
                    vintage.getLocal_statistics().getRatings_average()));
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is marked as shown for this user only when it is closed with this
                // button, using "EngagementCard-" + card id + user id as the key.
                MainApplication.getPreferences().edit().putBoolean("EngagementCard-" + CARD_ID + CoreApplication.getCurrentUserId(), true).apply();
                CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_DISMISS, "Card id", CARD_ID);
                supportFinishAfterTransition();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action Button ID 1 identifies this button, while list item taps report 0.
                CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", CARD_ID, "Action Button ID", 1);

                final Wine wine = vintage.getLocal_wine();
                final PriceAvailability price = vintage.getPriceAvailability();

                Float priceMin = null, priceMax = null;
                // The price filter spans the median plus or minus 10%, rounded to cents: a median
                // of 19.99 gives 17.991, stored as 17.99, and 21.989, stored as 21.99. Without a
                // median both bounds stay null.
                if (price != null && price.getMedian() != null) {
                    final double priceMedian = price.getMedian().getAmount();

                    priceMin = Math.round(Float.valueOf((float) (priceMedian - (priceMedian * 0.10))) * 100) / 100f;
                    priceMax = Math.round(Float.valueOf((float) (priceMedian + (priceMedian * 0.10))) * 100) / 100f;
                }

                // Each filter list stays null rather than empty when its value is unknown.
                ArrayList<Long> styleIds = null;
                if (wine.getStyle_id() != null) {
                    styleIds = new ArrayList<>(1);
                    styleIds.add(wine.getStyle_id());
                }

                ArrayList<Long> regionIds = null;
                if (region != null) {
                    regionIds = new ArrayList<>(1);
                    regionIds.add(wine.getLocal_region().getId());
                }

                ArrayList<WineType> type_ids = null;
                if (wine.getType_id() != null) {
                    type_ids = new ArrayList<>();
                    type_ids.add(wine.getType_id());
                }

                // Passes the style, type and region lists, the vintage's average rating, the price
                // bounds and the wine id, then closes the card.
                EngagementExplorerActivity.this.startActivity(
                        ExploreFilters.buildExploreIntent(styleIds, type_ids, null, null, null, regionIds,
                        vintage.getLocal_statistics().getRatings_average(), null, priceMin, priceMax,
                        Long.valueOf(vintage.getWine_id()), null));
                supportFinishAfterTransition();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // the card is closed as soon as it is no longer visible
        supportFinishAfterTransition();
    }

    /**
     * Adapter for the similar wines list that gives each row a click listener starting add-to-cart
     * for that row's vintage.
     */
    public class SimilarWinesAdapter extends SimilarWineAdapter {

        public SimilarWinesAdapter(List<Vintage> vintages) {
            super(vintages, TrackingSource.SIMILAR_WINES_ENGAGEMENT_CARD, null, true);
            // context is set to the activity because the click handler builds AddToCartHelper from
            // it.
            context = EngagementExplorerActivity.this;
        }

        @Override
        public WineItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            final WineItemViewHolder viewHolder = super.onCreateViewHolder(parent, i);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is tapped, not when the holder is created,
                    // because holders are reused for different rows.
                    final Vintage vintage = EngagementExplorerActivity.this.vintages.get(viewHolder.getAdapterPosition());
                    CoreApplication.instance.trackEvent(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", CARD_ID, "Action Button ID", 0);

                    // The row's bottle image view goes to the helper together with the vintage id
                    // and the tracking source before start().
                    AddToCartHelper atcHelper = new AddToCartHelper(context);
                    atcHelper.setVintageId(vintage.getId());
                    atcHelper.bottleImage = viewHolder.wineImage;
                    atcHelper.trackingSource = TrackingSource.SIMILAR_WINES_ENGAGEMENT_CARD;
                    atcHelper.start();
                }
            });
            return viewHolder;
        }
    }
}
