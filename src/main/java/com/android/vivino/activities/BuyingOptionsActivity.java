/*
 * Drives a screen that shows one wine's purchase options: a header with the bottle image, names
 * and rating, a horizontal strip of selectable vintages, and a list of seller rows for the chosen
 * vintage. onCreate reads the wine and vintage ids from the intent and requests the wine's top
 * highlights. loadPrices, reached through requestPrices, fetches prices for every vintage, splits
 * each vintage's merchants into MerchantGroups and stores them in merchantGroupsByVintage.
 * populateVintageOptions builds the strip, and showVintageById loads a vintage from the local
 * database or the network before showVintage renders it and installs a fresh OptionsAdapter. That
 * adapter keeps its rows in typed sections ordered by OptionType and shares vcItems and
 * onlineItems with the activity, where sortOptions, hasVcItems and isSelectedOnlineItem read them.
 */
package com.android.vivino.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.othermodels.WineHighlightType;
import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.android.soltator.views.DropShadowViewHolder;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;
import helpers.model.ModelConverter;

import app.helpers.CommonHelpers;
import app.api.ApiClient;
import app.callbacks.HighlightsCallback;
import app.callbacks.VintageCallback;
import app.callbacks.VintageLoadCallback;
import app.db.WineDatabaseHelper;
import app.core.main.events.checkout.CheckoutItemEvent;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.AnalyticsPage;
import app.account.helpers.PriceFormatter;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.callbacks2.DrawerActivity;
import app.ui.viewholders.CheckoutMerchantViewHolder;
import app.ui.viewholders.ExploreMerchantClickListener;
import app.ui.viewholders.MerchantClickListener;
import app.ui.viewholders.MerchantCountSortViewHolder;
import app.ui.viewholders.OnlineHeaderViewHolder;
import app.ui.viewholders.OnlineItemViewHolder;
import app.ui.viewholders.PriceDialogClickListener;
import app.ui.viewholders.ShoppingCartClickListener;
import app.ui.viewholders.ShowAllShopsViewHolder;
import app.explore.results.PerfectBottleAdapter;
import app.tracking.EventTracker;
import app.checkout2.MerchantGroups;
import app.shared.utils.UrlUtils;
import ui.image.ShareHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import soltator.web.app.R;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Hosts the buying-options screen; it reports BUYING_OPTIONS as its analytics page and lazily owns
 * a single ShareHelper.
 */
public class BuyingOptionsActivity extends BaseShoppingCartIconFragmentActivity implements DrawerActivity {
    /**
     * Shared generator for OptionItem ids; every OptionItem draws a fresh random long when it is
     * constructed, so two items with the same content still get different ids.
     */
    public static final Random RANDOM = new Random();
    /**
     * Page size for the highlights request in onCreate, which asks for entries starting at offset
     * 0.
     */
    private static final int MAX_TOP_HIGHLIGHT_COUNT = 3;

    /**
     * Read from the requested_vintage_id extra, defaulting to -1, and handed to the click
     * listeners of online rows next to the id of the vintage actually shown.
     */
    public long _requestedVintageId;
    /**
     * Deserialised from the FROM_SCREEN extra; stays null when the intent has no extras or no such
     * key, and is passed to each VC row's price dialog listener.
     */
    public TrackingSource _fromScreen;
    public View _headerSection;
    public View _availableVintagesSection;
    public View _progressBarVintage;
    public View _progressBarBuyingOptions;
    public ImageView _bottleImageOfVintage;
    public TextView _wineryNameTextView;
    public TextView _wineNameTextView;
    public TextView _ratingTextView;
    public IndicatorRatingBar _ratingBar;
    public TextView _numberOfReviewsTextView;
    public RecyclerView _buyingOptionsRecyclerView;
    public RecyclerView _vintageRecyclerView;
    /**
     * Bottle image URL from the bottle_shot_image extra; when set, showVintage loads it in
     * preference to the vintage's own bottle URI, for every vintage shown on this screen.
     */
    public String _vintageImageUrl;
    /**
     * Keyed by merchant id; the VC row binding reads the Pair's second value as the number of
     * wines already in the cart from that merchant and passes the whole Pair to
     * ShoppingCartClickListener.
     */
    public final HashMap<Long, Pair<Long, Integer>> cartCounts = new HashMap<>();

    /**
     * Rows for primary merchants in build order; each new OptionsAdapter refills it, and
     * sortOptions copies it back into the adapter to restore that order after a price sort.
     */
    public final ArrayList<OptionItem> vcItems = new ArrayList<>();
    /**
     * Online seller rows; they are only filled when the online list is expanded, and the first
     * element's data decides which online row hides its divider.
     */
    public final ArrayList<OptionItem> onlineItems = new ArrayList<>();

    /**
     * True keeps the build order of VC rows; false makes sortOptions order them by their cheapest
     * price.
     */
    public boolean sortByRecommended = true;
    /**
     * Both merchant lists are reset to null on every showVintage call and then taken from the
     * shown vintage's MerchantGroups, if any; the OptionsAdapter constructor reads them.
     */
    public List<MerchantWithCheckoutPrices> primaryMerchants;
    public List<MerchantWithCheckoutPrices> otherMerchants;
    public ShareHelper shareHelper;
    /**
     * Filled by loadPrices with one MerchantGroups per vintage id that came back with
     * availability; showVintage only builds seller rows for vintages present here.
     */
    public final Map<Long, MerchantGroups> merchantGroupsByVintage = new HashMap<>();

    /**
     * Static entry point that forwards to loadPrices on the given activity.
     */
    public static void requestPrices(BuyingOptionsActivity activity, long vintageId, long wineId, List<WineHighlightBackend> highlights) {
        activity.loadPrices(vintageId, wineId, highlights);
    }

    /**
     * Configures an AddToCartHelper with the vintage, the bottle view for the transition and the
     * tracking source, then starts it; startBuyingOptions below builds the helper the same way.
     */
    public static void openBuyingOptions(FragmentActivity activity, long vintageId, ImageView bottleImage, TrackingSource trackingSource) {
        AddToCartHelper helper = new AddToCartHelper(activity);
        helper.setVintageId(vintageId);
        helper.bottleImage = bottleImage;
        helper.trackingSource = trackingSource;
        helper.useTransition = true;
        helper.start();
    }

    public static void startBuyingOptions(FragmentActivity activity, long vintageId, ImageView bottleImage, TrackingSource trackingSource) {
        AddToCartHelper helper = new AddToCartHelper(activity);
        helper.setVintageId(vintageId);
        helper.bottleImage = bottleImage;
        helper.trackingSource = trackingSource;
        helper.useTransition = true;
        helper.start();
    }

    @Override
    public ShareHelper getShareHelper() {
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        return shareHelper;
    }

    @Override
    public AnalyticsPage getSource() {
        return AnalyticsPage.BUYING_OPTIONS;
    }

    /**
     * Binds every view, reads the launch extras, then either sends the highlights request or
     * closes the screen; the view lookups come first because populateVintageOptions and
     * showVintage write to these fields.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_buying_options);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);

        _headerSection = findViewById(R.id.buying_option_header);
        _availableVintagesSection = findViewById(R.id.available_vintages_container);
        _progressBarVintage = findViewById(R.id.progress_bar_vintage);
        _progressBarBuyingOptions = findViewById(R.id.progress_bar_available_vintages);
        _bottleImageOfVintage = (ImageView) findViewById(R.id.bottle);
        _wineryNameTextView = (TextView) findViewById(R.id.winery_name);
        _wineNameTextView = (TextView) findViewById(R.id.wine_name);
        _ratingTextView = (TextView) findViewById(R.id.rating);
        _ratingBar = (IndicatorRatingBar) findViewById(R.id.indicator_rating_bar);
        _numberOfReviewsTextView = (TextView) findViewById(R.id.reviews);
        _buyingOptionsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        //Disable change animations
        _buyingOptionsRecyclerView.getItemAnimator().setChangeDuration(0);
        //vntage selection recycler view...
        _vintageRecyclerView = (RecyclerView) findViewById(R.id.available_vintages);

        final Bundle extras = this.getIntent().getExtras();
        // -1 marks a missing id; with no extras at all, wineId stays -1 and the screen finishes
        // below.
        long vintageId = -1;
        long wineId = -1;
        if (null != extras) {
            // Each missing key falls back to -1 for the ids and to null for the image URL and the
            // tracking source.
            vintageId = extras.getLong("VINTAGE_ID", -1L);
            wineId = extras.getLong("wine_id", -1L);
            _requestedVintageId = extras.getLong("requested_vintage_id", -1L);
            _vintageImageUrl = extras.getString("bottle_shot_image");
            _fromScreen = (TrackingSource) extras.getSerializable("FROM_SCREEN");
        }

        // Only a positive wine id is usable; zero or negative finishes the activity with its exit
        // transition. The request sends the stored country and a state code derived from the
        // stored state preference.
        if (wineId > 0) {
            _progressBarBuyingOptions.setVisibility(View.VISIBLE);
            final String countryCode = MainApplication.getPreferences().getString("pref_key_country", null);
            final String state = Address.getStateCode(ApiClient.getInstance().getPreferences().getString("pref_key_state", null), this);
            // Asks for at most MAX_TOP_HIGHLIGHT_COUNT highlights and hands the response to
            // HighlightsCallback together with this activity and both ids.
            ApiClient.getInstance().getGoRestInterface()
                    .getWineHighlights(wineId, 0, MAX_TOP_HIGHLIGHT_COUNT, countryCode, state)
                    .enqueue(new HighlightsCallback(this, vintageId, wineId));
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onDestroy() {
        // shareHelper stays null unless getShareHelper ran, so release is skipped when no helper
        // was ever created.
        if (shareHelper != null) {
            shareHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Called by the event bus for each CheckoutItemEvent; copies its vintage, merchant, price,
     * quantity, cart id and source into the share helper, then shows it.
     */
    @Subscribe
    public void onEvent(CheckoutItemEvent checkoutItem) {
        ShareHelper shareHelper = getShareHelper();
        shareHelper.setCartItem(checkoutItem.vintage, checkoutItem.merchant, checkoutItem.price, checkoutItem.quantity, checkoutItem.shoppingCartId, checkoutItem.source);
        shareHelper.show();
    }

    /**
     * Static hook that renders an already loaded vintage on the given activity.
     */
    public static void onVintageLoaded(BuyingOptionsActivity activity, Vintage vintage) {
        activity.showVintage(vintage);
    }

    /**
     * Requests prices and availability for every vintage of the wine, using the same country and
     * state preferences as onCreate. Both outcomes end the same way, with populateVintageOptions
     * and then showVintageById for the requested vintage, so the screen always leaves its loading
     * state.
     */
    public final void loadPrices(final long vintageId, final long wineId, final List<WineHighlightBackend> highlights) {
        final String countryCode = MainApplication.getPreferences().getString("pref_key_country", null);
        final String state = Address.getStateCode(ApiClient.getInstance().getPreferences().getString("pref_key_state", null), this);
        final retrofit2.Call<WineIndexCheckoutPricesAndAvailability> availabilityCall = ApiClient
                .getInstance()
                .getGoRestInterface()
                .getWineIndexCheckoutPricesAndAvailability(wineId, countryCode, state);
        availabilityCall.enqueue(new retrofit2.Callback<WineIndexCheckoutPricesAndAvailability>() {

            // On network failure the strip is built from highlights alone and nothing is added to
            // merchantGroupsByVintage, so showVintage shows no seller rows for this vintage.
            @Override public void onFailure(retrofit2.Call<WineIndexCheckoutPricesAndAvailability> call, Throwable t) {
                populateVintageOptions(BuyingOptionsActivity.this, vintageId, null, highlights);
                showVintageById(BuyingOptionsActivity.this, vintageId);
            }

            @Override public void onResponse(retrofit2.Call<WineIndexCheckoutPricesAndAvailability> call, Response<WineIndexCheckoutPricesAndAvailability> response) {
                // Stays null for an unsuccessful response or a body without vintages, which
                // populateVintageOptions then handles exactly like the failure case.
                List<VintageEntry> vintageEntries = null;
                if (response != null && response.isSuccessful()) {
                    final WineIndexCheckoutPricesAndAvailability model = response.body();
                    if (model != null && model.vintages != null) {
                        vintageEntries = new ArrayList<>();
                        for (final MerchantCheckoutPricesAndAvailability vintageElement : model.vintages) {
                            final PriceAvailabilityBackend availability = vintageElement.availability;
                            // Elements without availability or without a vintage are skipped
                            // entirely: they get neither a strip entry nor merchant groups.
                            if (availability != null && availability.vintage != null) {
                                // These entries carry no highlight type; populateVintageOptions
                                // drops any whose id already appears among the priced highlights.
                                vintageEntries.add(new VintageEntry(availability.vintage.id, null, availability.vintage.year));

                                // Splitting the VC and Online sellers
                                final MerchantGroups merchantGroups = new MerchantGroups();
                                merchantGroups.splitMerchants(vintageElement);
                                // A later element with the same vintage id replaces the groups
                                // stored for the earlier one.
                                merchantGroupsByVintage.put(vintageElement.availability.vintage.id, merchantGroups);
                            }
                        }
                    }
                }
                populateVintageOptions(BuyingOptionsActivity.this, vintageId, vintageEntries, highlights);
                showVintageById(BuyingOptionsActivity.this, vintageId);
            }
        });
    }

    /**
     * One chip of the vintage strip: the vintage id, its year as text, and a highlight type that
     * is null for plain vintages; VintageAdapter uses that null to choose between one and two text
     * lines.
     */
    public class VintageEntry {
        public long vintageId;
        public WineHighlightType highlightType;
        public String vintageYear;

        public VintageEntry(long vintageId, WineHighlightType highlightType, String vintageYear) {
            super();
            this.vintageId = vintageId;
            this.highlightType = highlightType;
            this.vintageYear = vintageYear;
        }
    }

    /**
     * Merges priced highlights and plain vintages into one list, highlights first, and shows the
     * strip only with at least two entries. For example, priced highlights for vintages 10 and 20
     * plus plain vintages 10 and 30 give entries 10, 20, 30, and with vintageId 30
     * selectedPosition becomes 2.
     */
    public static void populateVintageOptions(BuyingOptionsActivity buyingOptions, final long vintageId, List<VintageEntry> vintages,
                                               List<WineHighlightBackend> highlights) {
        // The loading spinner is hidden on every path, including when the strip ends up hidden.
        buyingOptions._progressBarBuyingOptions.setVisibility(View.GONE);

        Set<Long> highlightVintageIds = new HashSet<Long>();
        List<VintageEntry> vintageEntries = new ArrayList<>();
        Integer selectedPosition = null;
        if (highlights != null) {
            for (WineHighlightBackend highlight : highlights) {
                // Highlights without price metadata are ignored here, so their vintage can still
                // appear later as a plain entry.
                if (highlight.metadata != null && highlight.metadata.price != null) {
                    highlightVintageIds.add(highlight.vintage_id);
                    vintageEntries.add(buyingOptions.new VintageEntry(highlight.vintage_id, highlight.highlight_type, highlight.metadata != null ? highlight.metadata.vintage_year : null));
                    if (vintageId == highlight.vintage_id) {
                        // Points at the last entry matching vintageId; it stays null when the
                        // requested vintage is in neither list, and then no scroll is scheduled.
                        selectedPosition = vintageEntries.size() - 1;
                    }
                }
            }
        }
        if (vintages != null) {
            for (VintageEntry vintageEntry : vintages) {
                // Skipping ids already listed keeps the priced highlight's label instead of adding
                // a second, plain chip for the same vintage.
                if (!highlightVintageIds.contains(vintageEntry.vintageId)) {
                    vintageEntries.add(buyingOptions.new VintageEntry(vintageEntry.vintageId, null, vintageEntry.vintageYear));
                    if (vintageId == vintageEntry.vintageId) {
                        selectedPosition = vintageEntries.size() - 1;
                    }
                }
            }
        }
        int numVintages = vintageEntries.size();

        //Only show anything if we have more than one vintage...
        if (numVintages > 1) {
            // The adapter starts with vintageId as its selection, so that chip is drawn with the
            // selected background from the first bind.
            final VintageAdapter adapter = buyingOptions.new VintageAdapter(buyingOptions, vintageEntries, vintageId);
            buyingOptions._vintageRecyclerView.setAdapter(adapter);
            if (null != selectedPosition) {
                final Integer fSelectedPosition = selectedPosition;
                // The scroll to the selected chip is posted with a delay of the platform's medium
                // animation duration rather than run at once on the new adapter.
                buyingOptions._vintageRecyclerView.postDelayed(new Runnable() {
                    @Override public void run() {
                        buyingOptions._vintageRecyclerView.smoothScrollToPosition(fSelectedPosition);
                    }
                }, buyingOptions.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            buyingOptions._availableVintagesSection.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the vintage spinner, then renders from the local vintage table when the row exists;
     * otherwise it fetches the vintage details with the stored state preference and hands the
     * response to VintageCallback with this activity.
     */
    public static void showVintageById(BuyingOptionsActivity buyingOptions, long vintageId) {
        buyingOptions._progressBarVintage.setVisibility(View.VISIBLE);

        Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
        if (null != vintage) {
            buyingOptions.showVintage(vintage);
        } else {
            ApiClient.getInstance().getGoRestInterface()
                    .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                    CommonHelpers.getStringPref("pref_key_state", null)).enqueue(new VintageCallback(buyingOptions));
        }
    }

    /**
     * Renders the header for one vintage and rebuilds the seller list from
     * merchantGroupsByVintage; a null vintage changes nothing, not even the spinner. When seller
     * data exists, each call also sends one screen analytics event.
     */
    public final void showVintage(final Vintage vintage) {
        if (null != vintage) {
            _progressBarVintage.setVisibility(View.GONE);

            // The bottle placeholder depends on the wine type id; with no local wine, null is
            // passed to getBottleDrawable.
            final int placeholderId = PerfectBottleAdapter.getBottleDrawable(vintage.getLocal_wine() != null ? vintage.getLocal_wine().getType_id() : null);

            boolean hasBottleImage = false;
            // Image source order: the intent's bottle_shot_image URL, then the vintage's bottle
            // URI, then the placeholder alone. hasBottleImage records whether a remote image was
            // requested, for the header click below.
            if (null != _vintageImageUrl) {
                hasBottleImage = true;
                final RequestCreator imageRequest = Picasso.get().load(_vintageImageUrl);
                imageRequest.fit();
                imageRequest.centerInside();
                imageRequest.placeholder(placeholderId);
                imageRequest.into(_bottleImageOfVintage, null);
            } else {
                final Uri bottleImageUrl = VintageUtils.getBottleUri(vintage);
                if (null == bottleImageUrl) {
                    _bottleImageOfVintage.setImageResource(placeholderId);
                } else {
                    hasBottleImage = true;
                    final RequestCreator imageRequest = Picasso.get().load(bottleImageUrl);
                    imageRequest.fit();
                    imageRequest.centerInside();
                    imageRequest.placeholder(placeholderId);
                    imageRequest.into(_bottleImageOfVintage, null);
                }
            }

            _wineryNameTextView.setText(VintageUtils.getWineryName(vintage));
            _wineNameTextView.setText(VintageUtils.getVintageDisplayName(vintage));
            final Statistics stats = VintageUtils.getStatistics(vintage);
            // Rating and review count are only written when the vintage has at least one rating,
            // and the numeric rating additionally needs an average.
            if (null != stats.ratingsCount && stats.ratingsCount > 0) {
                if (stats.ratingsAverage != null) {
                    _ratingTextView.setText(String.valueOf(stats.ratingsAverage));
                    _ratingBar.setRating(stats.ratingsAverage);
                }
                VintageUtils.setRatingsText(_numberOfReviewsTextView, stats);
            }

            final boolean finalHasBottleImage = hasBottleImage;
            // Reopens buying options for this vintage through AddToCartHelper when the local row
            // exists and, if a remote image was shown, that row also has a bottle URI; otherwise
            // it first fetches the vintage details and lets VintageLoadCallback continue with the
            // same bottle view and SHOW_ALL_BUYING_OPTIONS source.
            _headerSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final long vintageId = vintage.getId();
                    final ImageView bottle = _bottleImageOfVintage;
                    final TrackingSource fromScreen = TrackingSource.SHOW_ALL_BUYING_OPTIONS;
                    final Vintage localVintage = WineDatabaseHelper.getVintageDao().load(vintageId);
                    if (null != localVintage && (!finalHasBottleImage || VintageUtils.getBottleUri(localVintage) != null)) {
                        BuyingOptionsActivity.openBuyingOptions(BuyingOptionsActivity.this, vintageId, bottle, fromScreen);
                    } else {
                        ApiClient.getInstance().getGoRestInterface()
                                .getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                                CommonHelpers.getStringPref("pref_key_state", null)).
                                enqueue(new VintageLoadCallback(null, BuyingOptionsActivity.this, vintageId, bottle, fromScreen));
                    }
                }
            });

            final long vintageId = vintage.getId();

            // Setup adapter.
            _buyingOptionsRecyclerView.setAdapter(null);
            // The previous vintage's adapter and merchant lists are dropped first, so a vintage
            // without merchant groups shows an empty list rather than another vintage's rows.
            otherMerchants = null;
            primaryMerchants = null;
            if (merchantGroupsByVintage.containsKey(vintageId)) {
                // Nested scrolling is only enabled when there are seller rows to scroll.
                _buyingOptionsRecyclerView.setNestedScrollingEnabled(true);
                final MerchantGroups merchantGroups = merchantGroupsByVintage.get(vintageId);
                this.otherMerchants = merchantGroups.otherMerchants;
                primaryMerchants = merchantGroups.primaryMerchants;
                // The adapter is built after both merchant fields are set, because its constructor
                // reads them; sortOptions then applies the current sort mode to the new adapter.
                _buyingOptionsRecyclerView.setAdapter(new OptionsAdapter(vintageId));
                sortOptions();

                // Track analytics.
                final int[] merchantStatusCount = {0, 0, 0, 0};
                int discountedPricesCount = 0;
                if (primaryMerchants != null) {
                    for (final MerchantWithCheckoutPrices m : primaryMerchants) {
                        // A null status becomes -1 so it fails the range test instead of being
                        // unboxed as an array index.
                        final int status = m.merchant.getStatus() != null ? m.merchant.getStatus() : -1;
                        if (status == 0 || status == 1 || status == 2 || status == 3) {
                            merchantStatusCount[m.merchant.getStatus()]++;
                        }

                        // Discounted product price count.
                        if (m.prices != null) {
                            // Only primary merchants feed the discounted count; a price counts
                            // when discount_from_price is present and above zero.
                            for (final CheckoutPrice price : m.prices) {
                                if (price.discount_from_price != null && price.discount_from_price > 0) {
                                    discountedPricesCount++;
                                }
                            }
                        }
                    }
                }

                if (otherMerchants != null) {
                    for (final MerchantWithCheckoutPrices m : otherMerchants) {
                        final int status = m.merchant.getStatus() != null ? m.merchant.getStatus() : -1;
                        if (status == 0 || status == 1 || status == 2 || status == 3) {
                            merchantStatusCount[m.merchant.getStatus()]++;
                        }
                    }
                }
                // Sent once per showVintage call that finds seller data, so each switch in the
                // vintage strip sends another event.
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.BUYING_OPTIONS_SCREEN_SHOW, new Serializable[]{
                        "Merchants status 0 count", merchantStatusCount[0],
                        "Merchants status 1 count", merchantStatusCount[1],
                        "Merchants status 2 count", merchantStatusCount[2],
                        "Merchants status 3 count", merchantStatusCount[3],
                        "Discounted prices count", discountedPricesCount});
            } else {
                // No merchant groups for this vintage: the list stays without an adapter.
                _buyingOptionsRecyclerView.setNestedScrollingEnabled(false);
            }
        }

    }

    /**
     * Section keys of OptionsAdapter; this declaration order is the on-screen order, because the
     * adapter creates its sections by iterating values().
     */
    public enum OptionType {
        MERCHANT_COUNT_AND_SORT_BY,
        VC_ITEM,
        SHOW_ONLINE_SHOPS,
        BUY_ONLINE_ITEM,
        BUY_ONLINE_ITEM_DROP_SHADOW,
    }

    /**
     * One row of the options list: its section, the layout id that doubles as the RecyclerView
     * view type, and row data whose shape depends on that layout, a merchant with a price list for
     * VC rows, a merchant with one price for online rows, and null for header, shadow and control
     * rows.
     */
    public static class OptionItem {
        public OptionType type;
        public int layoutId;
        public Object data;
        public long id;

        public OptionItem(OptionType type, int layoutId, Object data) {
            this.type = type;
            this.layoutId = layoutId;
            this.data = data;
            // The id is random rather than derived from content, so it identifies this object and
            // not the merchant or price it wraps.
            this.id = RANDOM.nextLong();
        }
    }

    /**
     * Flattens the sections in optionsByType into one list: every position lookup walks the
     * sections in insertion order, subtracting each section's size until the position falls inside
     * one. With section sizes 1, 3, 1, 0, 0, position 2 maps to the second VC row and position 4
     * to the show-all row.
     */
    public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final BuyingOptionsActivity activity = BuyingOptionsActivity.this;
        public final long vintageId;
        public final LinkedHashMap<OptionType, List<OptionItem>> optionsByType;
        /**
         * Distinct merchant ids from primary and online merchants, collected during construction;
         * its size is the count shown in the header row.
         */
        public Set<Long> merchantIds;

        /**
         * Builds the initial rows from the activity's primaryMerchants and otherMerchants: one VC
         * row per merchant and bottle type, then a show-all row when online merchants exist and a
         * count row when VC rows exist. Online price rows are not added here.
         */
        public OptionsAdapter(final long vintageId) {
            this.vintageId = vintageId;
            merchantIds = new HashSet<>();

            // vcItems and onlineItems belong to the activity and outlive any single adapter, so
            // each new adapter starts by emptying them.
            vcItems.clear();
            onlineItems.clear();

            // Every section exists from the start, even when empty, so offsets in setItems and the
            // position walks always see all five keys in OptionType order.
            optionsByType = new LinkedHashMap<>();
            final OptionType[] optionTypes = OptionType.values();
            for (int i = 0, length = optionTypes.length; i < length; i++) {
                final OptionType type = optionTypes[i];
                optionsByType.put(type, new ArrayList<OptionItem>());
            }

            //add the vc items to array list
            if (primaryMerchants != null && !primaryMerchants.isEmpty()) {
                // Groups each primary merchant's prices by bottle_type_id, keeping first-seen
                // order. For example, prices with bottle types 1, 2, 1 become two rows: one
                // holding the first and third prices, one holding the second.
                final LinkedHashMap<MerchantWithCheckoutPrices, LinkedHashMap<Long, ArrayList<CheckoutPrice>>> map = new LinkedHashMap<>();
                for (MerchantWithCheckoutPrices primaryMerchant : primaryMerchants) {
                    map.put(primaryMerchant, new LinkedHashMap<Long, ArrayList<CheckoutPrice>>());
                    //secondary loop is the bottle type...
                    for (CheckoutPrice price : primaryMerchant.prices) {
                        long bottleTypeId = price.bottle_type_id;
                        if (!map.get(primaryMerchant).containsKey(bottleTypeId)) {
                            map.get(primaryMerchant).put(bottleTypeId, new ArrayList<CheckoutPrice>());
                        }
                        map.get(primaryMerchant).get(bottleTypeId).add(price);
                    }
                }

                vcItems.clear();
                for (Map.Entry<MerchantWithCheckoutPrices, LinkedHashMap<Long, ArrayList<CheckoutPrice>>> entry : map.entrySet()) {
                    MerchantWithCheckoutPrices key = entry.getKey();
                    Merchant merchant = key.merchant;

                    for (Map.Entry<Long, ArrayList<CheckoutPrice>> secondEntry : entry.getValue().entrySet()) {
                        // The id is added once per bottle-type row, but the set keeps a single
                        // entry per merchant.
                        merchantIds.add(merchant.getId());
                        vcItems.add(new OptionItem(OptionType.VC_ITEM, R.layout.buying_option_vc_item, new Pair<Merchant, ArrayList<CheckoutPrice>>(merchant, secondEntry.getValue())));
                    }
                }

                if (vcItems.size() > 0) {
                    // Appends rather than replaces; the section is still empty here, so the rows
                    // start at the VC section's offset.
                    setItems(OptionType.VC_ITEM, vcItems, false);
                }
            }
            // With false this only records online merchant ids for the header count; the online
            // rows themselves are added through setShowAll(true).
            addOnlineItems(false);
            //Add the show merchants selector
            if (!otherMerchants.isEmpty()) {
                // Passing true replaces the section's contents with this single row; the section
                // is empty here, so this amounts to one insertion.
                addItem(new OptionItem(OptionType.SHOW_ONLINE_SHOPS, R.layout.buying_option_show_all_online_shops, null), true);
            }

            if (!vcItems.isEmpty()) {
                // Added last but drawn first, since its section comes first in OptionType order.
                addItem(new OptionItem(OptionType.MERCHANT_COUNT_AND_SORT_BY, R.layout.buying_option_merchant_count_and_sorting_option, null), true);
            }
        }

        /**
         * Records every online merchant id and, when refreshAdapter is true, also builds one row
         * per price and inserts them into the BUY_ONLINE_ITEM section as header, price rows and
         * drop shadow, in that order.
         */
        public void addOnlineItems(boolean refreshAdapter) {
            //now the online item
            if (otherMerchants != null && !otherMerchants.isEmpty()) {
                for (MerchantWithCheckoutPrices other : otherMerchants) {
                    Merchant merchant = other.merchant;
                    for (CheckoutPrice price : other.prices) {
                        merchantIds.add(merchant.getId());
                        if (refreshAdapter) {
                            onlineItems.add(new OptionItem(OptionType.BUY_ONLINE_ITEM, R.layout.buying_option_online_item, new Pair<Merchant, CheckoutPrice>(merchant, price)));
                        }
                    }
                }

                if (refreshAdapter && onlineItems.size() > 0) {
                    //add the header
                    addItem(new OptionItem(OptionType.BUY_ONLINE_ITEM, R.layout.buying_option_online_header, null), true);
                    setItems(OptionType.BUY_ONLINE_ITEM, onlineItems, false);
                    //add a drop shadow at the bottom
                    addItem(new OptionItem(OptionType.BUY_ONLINE_ITEM, R.layout.drop_shadow, null), false);
                }
            }
        }

        /** Showing all shops adds the online rows. */
        public void setShowAll(boolean showAll) {
            // false leaves the list unchanged.
            if (showAll) {
                addOnlineItems(true);
            }
        }

        @Override
        public int getItemCount() {
            // Sum of all section sizes, recomputed on each call.
            int count = 0;
            for (Map.Entry<OptionType, List<OptionItem>> entry : optionsByType.entrySet()) {
                count += entry.getValue().size();
            }
            return count;
        }

        @Override
        public long getItemId(int position) {
            for (Map.Entry<OptionType, List<OptionItem>> entry : optionsByType.entrySet()) {
                int count = entry.getValue().size();
                if (position < count) {
                    return entry.getValue().get(position).id;
                }
                position -= count;
            }
            return Integer.MIN_VALUE;
        }

        @Override
        public int getItemViewType(int position) {
            for (Map.Entry<OptionType, List<OptionItem>> entry : optionsByType.entrySet()) {
                int count = entry.getValue().size();
                if (position < count) {
                    return entry.getValue().get(position).layoutId;
                }
                position -= count;
            }
            return Integer.MIN_VALUE;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {
            // Clears the click listener left by whatever row this recycled view showed before;
            // only the row types below that need one set it again.
            holder.itemView.setOnClickListener(null);
            int position = p;
            for (Map.Entry<OptionType, List<OptionItem>> entry : optionsByType.entrySet()) {
                List<OptionItem> options = entry.getValue();
                int count = options.size();
                if (position < count) {
                    OptionItem item = options.get(position);
                    // Rows are matched by layout id rather than by section, because the online
                    // header, price rows and drop shadow share one section.
                    switch (item.layoutId) {
                        case R.layout.buying_option_merchant_count_and_sorting_option: {
                            MerchantCountSortViewHolder viewHolder = (MerchantCountSortViewHolder) holder;
                            Activity context = BuyingOptionsActivity.this;
                            // Zero merchants also takes the plural string. The sort label and
                            // option are kept invisible with no listener, so the sort mode cannot
                            // be changed from this row.
                            int merchantSize = merchantIds.size();
                            if (merchantSize == 1) {
                                viewHolder.merchantCount.setText(context.getString(R.string.one_merchant));
                            } else {
                                String merchantText = context.getString(R.string.x_merchants, merchantSize);
                                viewHolder.merchantCount.setText(merchantText);
                            }
                            viewHolder.sortBy.setVisibility(View.INVISIBLE);
                            viewHolder.sortByOption.setVisibility(View.INVISIBLE);
                            viewHolder.sortByOption.setOnClickListener(null);
                            break;
                        }
                        case R.layout.buying_option_online_header: {
                            final OnlineHeaderViewHolder viewHolder = (OnlineHeaderViewHolder) holder;
                            viewHolder.divider.setVisibility(View.GONE);
                            // The external shop note is hidden once the stored preference flag is
                            // set; the divider shows only when VC rows exist above the header.
                            boolean hideExternalShopMessage = MainApplication.getPreferences().getBoolean("PREF_HIDE_EXTERNAL_SHOP_MESSAGE", false);
                            viewHolder.externalShopMessage.setVisibility(hideExternalShopMessage ? View.GONE : View.VISIBLE);

                            Context context = viewHolder.itemView.getContext();
                            if (context instanceof BuyingOptionsActivity && ((BuyingOptionsActivity) context).hasVcItems()) {
                                viewHolder.divider.setVisibility(View.VISIBLE);
                            }

                            // Closing the note is delegated to the view holder.
                            viewHolder.cross.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewHolder.hideExternalShopMessage(v);
                                }
                            });
                            break;
                        }
                        case R.layout.buying_option_online_item:
                            final OnlineItemViewHolder viewHolder = (OnlineItemViewHolder) holder;
                            final long vintageId = this.vintageId;
                            final long requestedVintageId = BuyingOptionsActivity.this._requestedVintageId;
                            // Row data is the merchant and single price pair built in
                            // addOnlineItems.
                            final Pair<MerchantBackend, CheckoutPrice> merchantPrice = (Pair<MerchantBackend, CheckoutPrice>) item.data;
                            List<MerchantWithCheckoutPrices> vcMerchants = primaryMerchants;
                            List<MerchantWithCheckoutPrices> onlineMerchants = otherMerchants;
                            if (merchantPrice != null) {
                                MerchantBackend merchant = merchantPrice.first;
                                CheckoutPrice checkoutPrice = merchantPrice.second;
                                if (merchant != null && checkoutPrice != null) {
                                    PriceFormatter.setCheckoutPriceText(viewHolder.symbolLeft, viewHolder.price, viewHolder.symbolRight, checkoutPrice);
                                    // The listener gets both the requested and the shown vintage
                                    // ids plus both merchant lists.
                                    viewHolder.itemView.setOnClickListener(new MerchantClickListener(viewHolder, requestedVintageId, merchant, checkoutPrice, vintageId, vcMerchants, onlineMerchants));

                                    viewHolder.alternateVintage.setVisibility(View.GONE);
                                    // Both optional lines are reset before the checks below, since
                                    // a recycled view may still show them from another row.
                                    viewHolder.priceMessage.setVisibility(View.GONE);

                                    if (!TextUtils.isEmpty(checkoutPrice.message)) {
                                        viewHolder.priceMessage.setVisibility(View.VISIBLE);
                                        viewHolder.priceMessage.setText(checkoutPrice.message);
                                    }

                                    // An empty merchant name leaves soldBy with whatever text it
                                    // had.
                                    if (!TextUtils.isEmpty(merchant.getName())) {
                                        viewHolder.soldBy.setText(merchant.getName());
                                    }
                                }

                                viewHolder.divider.setVisibility(View.VISIBLE);
                                Context context = viewHolder.itemView.getContext();
                                // The divider is hidden for the row whose data equals the first
                                // online row's data; Pair equality compares both members.
                                if (context instanceof BuyingOptionsActivity && ((BuyingOptionsActivity) context).isSelectedOnlineItem(merchantPrice)) {
                                    viewHolder.divider.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case R.layout.buying_option_show_all_online_shops:
                            break;
                        case R.layout.buying_option_vc_item:
                            CheckoutMerchantViewHolder vcViewHolder = (CheckoutMerchantViewHolder) holder;
                            final BuyingOptionsActivity activity = BuyingOptionsActivity.this;
                            final long buyingOptionsVintageId = this.vintageId;
                            final long selectedVintageId = activity._requestedVintageId;
                            // Row data is a merchant with all of its prices for one bottle type,
                            // as grouped in the constructor.
                            final Pair<MerchantBackend, ArrayList<CheckoutPrice>> vcMerchantPrices = (Pair<MerchantBackend, ArrayList<CheckoutPrice>>) item.data;
                            final AnalyticsPage source = AnalyticsPage.BUYING_OPTIONS;
                            final TrackingSource fromScreen = activity._fromScreen;
                            final long merchantId = vcMerchantPrices.first.getId();
                            Pair<Long, Integer> cartData = null;
                            // Cart info is looked up by merchant id; without an entry, or when the
                            // cart is hidden app-wide, the in-cart container stays gone.
                            if (activity.cartCounts.containsKey(merchantId)) {
                                cartData = activity.cartCounts.get(merchantId);
                            }
                            vcViewHolder.inCartContainer.setVisibility(View.GONE);
                            if (!UrlUtils.isCartHidden() && cartData != null) {
                                vcViewHolder.inCartContainer.setVisibility(View.VISIBLE);
                                // A stored count of zero gets its own message; any other count
                                // picks the plural form, with the count as its argument.
                                if (cartData.second == 0) {
                                    vcViewHolder.cartWineCount.setText(R.string.no_wines_in_your_cart_from_this_merchant);
                                } else {
                                    vcViewHolder.cartWineCount.setText(vcViewHolder.itemView.getContext().getResources().getQuantityString(R.plurals.wines_in_your_cart,
                                            cartData.second, cartData.second));
                                }
                                vcViewHolder.inCartContainer.setOnClickListener(new ShoppingCartClickListener(vcViewHolder, activity, cartData));
                            }

                            // Price agent views are reset to gone first so a recycled row never
                            // keeps a badge from another merchant.
                            vcViewHolder.priceAgentContainer.setVisibility(View.GONE);
                            vcViewHolder.blueArrow.setVisibility(View.GONE);

                            if (vcMerchantPrices != null) {
                                final MerchantBackend vcMerchant = vcMerchantPrices.first;
                                final ArrayList<CheckoutPrice> checkoutPrices = vcMerchantPrices.second;
                                if (vcMerchant != null && checkoutPrices != null && !checkoutPrices.isEmpty()) {
                                    vcViewHolder.itemView.setOnClickListener(new ExploreMerchantClickListener(vcViewHolder, vcMerchant));

                                    // add price agent to the wine item
                                    final View priceAgentContainer = vcViewHolder.priceAgentContainer;
                                    final View priceAgentBackground = vcViewHolder.priceAgentBackground;
                                    final ImageView blueArrow = vcViewHolder.blueArrow;
                                    final ImageView percentageBadge = vcViewHolder.percentageBadge;
                                    final TextView soltatorPriceAgent = vcViewHolder.soltatorPriceAgent;
                                    final TextView nowPercentageLower = vcViewHolder.nowPercentageLower;

                                    priceAgentContainer.setVisibility(View.GONE);
                                    if (blueArrow != null) {
                                        blueArrow.setVisibility(View.GONE);
                                    }

                                    // Finds the largest discount among this row's prices as a
                                    // rounded whole percentage: a price of 30 discounted from 40
                                    // gives round(10 / 40 * 100) = 25. Only a strictly larger
                                    // percentage replaces the current best, so on a tie the
                                    // earlier price decides isHandpicked.
                                    int percentage = 0;
                                    boolean isHandpicked = false;
                                    for (CheckoutPrice checkoutPrice : checkoutPrices) {
                                        // need to get the one that is best by discount
                                        if (checkoutPrice.discount_from_price != null && checkoutPrice.discount_from_price > 0) {
                                            final int checkoutPercentage = Math.round(
                                                    ((checkoutPrice.discount_from_price - checkoutPrice.amount) / checkoutPrice.discount_from_price) * 100);
                                            if (checkoutPercentage > percentage) {
                                                percentage = checkoutPercentage;
                                                // isHandpicked follows whether the best-discount
                                                // price carries a deal object.
                                                isHandpicked = checkoutPrice.deal != null;
                                            }
                                        }
                                    }

                                    // The badge shows only for a best discount of at least 10
                                    // percent; 37 from 40 is 7.5, rounded to 8, and shows nothing.
                                    if (percentage >= 10) {
                                        // Show price agent
                                        final int iconId = isHandpicked ? R.drawable.ic_handpicked_20 : R.drawable.price_agent_badge;
                                        Drawable d = AppCompatResources.getDrawable(percentageBadge.getContext(),iconId);

                                        // Handpicked deals get a tinted handpicked icon,
                                        // special-offer text and vanilla colours; other discounts
                                        // get the price agent badge, its text and its colours.
                                        if (isHandpicked) {
                                            d = DrawableCompat.wrap(d);
                                            DrawableCompat.setTint(d, androidx.core.content.ContextCompat.getColor(percentageBadge.getContext(), R.color.dark_text));
                                            percentageBadge.setImageDrawable(d);

                                            soltatorPriceAgent.setText(R.string.special_soltator_offer);
                                        } else {
                                            percentageBadge.setImageDrawable(d);

                                            soltatorPriceAgent.setText(R.string.soltator_price_agent);
                                        }
                                        priceAgentBackground.setBackgroundColor(androidx.core.content.ContextCompat.getColor(priceAgentContainer.getContext(),
                                                isHandpicked ? R.color.vanilla : R.color.price_agent_background));
                                        priceAgentContainer.setVisibility(View.VISIBLE);

                                        if (blueArrow != null) {
                                            // The arrow's existing drawable is wrapped and tinted
                                            // to match the badge background.
                                            d = blueArrow.getDrawable();
                                            if (d != null) {
                                                d = DrawableCompat.wrap(d);
                                                DrawableCompat.setTint(d, androidx.core.content.ContextCompat.getColor(blueArrow.getContext(),
                                                        isHandpicked ? R.color.vanilla : R.color.price_agent_background));
                                                blueArrow.setImageDrawable(d);
                                            }
                                            blueArrow.setVisibility(View.VISIBLE);
                                        }

                                        soltatorPriceAgent.setTextColor(androidx.core.content.ContextCompat.getColor(soltatorPriceAgent.getContext(),
                                                isHandpicked ? R.color.dark_text : R.color.price_badge_color));
                                        nowPercentageLower.setTextColor(androidx.core.content.ContextCompat.getColor(nowPercentageLower.getContext(),
                                                isHandpicked ? R.color.dark_text : R.color.price_badge_color));
                                        nowPercentageLower.setText(CoreApplication.instance.getString(R.string.now_percentage_lower, percentage));
                                    }

                                    // The merchant logo loads the medium square variation,
                                    // center-cropped and shaped by the holder's logo
                                    // transformation; a missing image or variation falls back to
                                    // the square placeholder.
                                    if (vcMerchant.image != null) {
                                        if (vcMerchant.image.variations != null && vcMerchant.image.variations.medium_square != null) {
                                            final RequestCreator imageRequest = Picasso.get().load(vcMerchant.image.variations.medium_square);
                                            imageRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                                            imageRequest.fit();
                                            imageRequest.centerCrop();
                                            imageRequest.transform(vcViewHolder.logoTransformation);
                                            imageRequest.into(vcViewHolder.merchantLogo, null);
                                        } else {
                                            vcViewHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
                                        }
                                    } else {
                                        vcViewHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
                                    }

                                    // The row shows its cheapest price, and the buy button opens
                                    // the price dialog for that same price; checkoutPrices is
                                    // known to be non-empty here.
                                    CheckoutPrice cheapestPrice = cheapestPrice(checkoutPrices);
                                    PriceFormatter.setCheckoutPriceText(vcViewHolder.symbolLeft, vcViewHolder.price, vcViewHolder.symbolRight, cheapestPrice);

                                    vcViewHolder.buyButtonContainer.setOnClickListener(new PriceDialogClickListener(vcViewHolder, cheapestPrice, buyingOptionsVintageId, vcMerchant, source, fromScreen, activity));
                                    vcViewHolder.alternateVintage.setVisibility(View.GONE);
                                    vcViewHolder.priceMessage.setVisibility(View.GONE);

                                    if (!TextUtils.isEmpty(cheapestPrice.message)) {
                                        vcViewHolder.priceMessage.setVisibility(View.VISIBLE);
                                        vcViewHolder.priceMessage.setText(cheapestPrice.message);
                                    }


                                    // alternateVintage was set to gone just above, so the price
                                    // message alone decides whether this container shows.
                                    vcViewHolder.alternateVintagePriceContainer.setVisibility(View.GONE);
                                    if (vcViewHolder.alternateVintage.getVisibility() == View.VISIBLE || vcViewHolder.priceMessage.getVisibility() == View.VISIBLE) {
                                        vcViewHolder.alternateVintagePriceContainer.setVisibility(View.VISIBLE);
                                    }

                                    if (!TextUtils.isEmpty(vcMerchant.getName())) {
                                        vcViewHolder.soldBy.setText(vcMerchant.getName());
                                    }

                                    // Location text: a US merchant with a state shows the state
                                    // name, any other merchant shows the country's display name in
                                    // the default locale's language, and a missing country leaves
                                    // it empty.
                                    String country = "";
                                    if (!TextUtils.isEmpty(vcMerchant.getCountry())) {
                                        if ("us".equals(vcMerchant.getCountry()) && !TextUtils.isEmpty(vcMerchant.getState())) {
                                            country = ModelConverter.getStateName(vcMerchant.getState().toLowerCase());
                                        } else {
                                            Locale locale = new Locale(MainApplication.defaultLocale.getLanguage(), vcMerchant.getCountry());
                                            country = locale.getDisplayCountry();
                                            if (TextUtils.isEmpty(country)) {
                                                country = "";
                                            }
                                        }
                                    }

                                    vcViewHolder.locationContainer.setVisibility(View.GONE);
                                    // Empty location text hides the location row.
                                    if (!TextUtils.isEmpty(country)) {
                                        vcViewHolder.locationContainer.setVisibility(View.VISIBLE);
                                        vcViewHolder.location.setText(country);
                                    }

                                    vcViewHolder.merchantDescription.setVisibility(View.GONE);
                                    // The shipping estimate, when present, is shown as the
                                    // merchant description.
                                    if (!TextUtils.isEmpty(vcMerchant.getShipping_estimate())) {
                                        vcViewHolder.merchantDescription.setVisibility(View.VISIBLE);
                                        vcViewHolder.merchantDescription.setText(vcMerchant.getShipping_estimate());
                                    }
                                }
                            }
                            break;
                        case R.layout.drop_shadow:
                            break;
                        default:
                            // Any layout id without a case here fails at once with the id in the
                            // message.
                            throw new RuntimeException("view type: " + item.layoutId + " not handled in on bind view holder!");
                    }
                    break;
                }
                position -= count;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case R.layout.buying_option_vc_item:
                    viewHolder = new CheckoutMerchantViewHolder(parent);
                    break;
                case R.layout.buying_option_merchant_count_and_sorting_option:
                    viewHolder = new MerchantCountSortViewHolder(parent);
                    break;
                case R.layout.buying_option_show_all_online_shops:
                    viewHolder = new ShowAllShopsViewHolder(parent, this);
                    break;
                case R.layout.buying_option_online_header:
                    viewHolder = new OnlineHeaderViewHolder(parent);
                    break;
                case R.layout.buying_option_online_item:
                    viewHolder = new OnlineItemViewHolder(parent);
                    break;
                case R.layout.drop_shadow:
                    viewHolder = new DropShadowViewHolder(parent);
                    break;
                default:
                    throw new RuntimeException("view type not handled in on create view holder!");
            }
            return viewHolder;
        }

        /**
         * Wraps one item in a list and forwards refreshAdapter as setItems' replaceItems flag, so
         * true replaces the item's whole section with this single row and false appends it.
         */
        public synchronized void addItem(OptionItem item, boolean refreshAdapter) {
            List<OptionItem> addedItems = new ArrayList<>();
            addedItems.add(item);
            setItems(item.type, addedItems, refreshAdapter);
        }

        /**
         * Finds the section for type while summing the sizes of the sections before it into
         * offset, the adapter position of its first row. Appending notifies one inserted range at
         * the section's end; replacing trims or grows the section to the new size and overwrites
         * the overlap, notifying each position. For example, replacing 3 old rows with 1 removes
         * positions offset+2 and offset+1, then changes offset.
         */
        public final synchronized void setItems(OptionType type, List<OptionItem> items, boolean replaceItems) {
            int offset = 0;
            for (Map.Entry<OptionType, List<OptionItem>> entry : optionsByType.entrySet()) {
                int itemsCount = entry.getValue().size();

                if (entry.getKey().equals(type)) {
                    if (replaceItems) {
                        int newItemsCount = items.size();
                        int oldCount = entry.getValue().size();
                        int loopCount;

                        if (newItemsCount <= oldCount) {
                            loopCount = oldCount - newItemsCount;

                            for (int i = 0; i < loopCount; i++) {
                                int size = entry.getValue().size();
                                entry.getValue().remove(size - 1);
                                notifyItemRemoved(size + offset - 1);
                            }

                            // If the section was empty, insert the items
                            if (oldCount == 0) {
                                for (int i = 0; i < newItemsCount; i++) {
                                    entry.getValue().add(items.get(i));
                                    notifyItemInserted(offset + i);
                                }
                            } else {
                                for (int i = 0; i < newItemsCount; i++) {
                                    entry.getValue().set(i, items.get(i));
                                    notifyItemChanged(offset + i);
                                }
                            }
                        } else { // newItemsCount > oldCount
                            // Growth: existing positions are changed in place, then the extra
                            // items are inserted after them; with an empty section this is pure
                            // insertion.
                            for (int i = 0; i < oldCount; i++) {
                                entry.getValue().set(i, items.get(i));
                                notifyItemChanged(offset + i);
                            }

                            for (int i = oldCount; i < newItemsCount; i++) {
                                entry.getValue().add(items.get(i));
                                notifyItemInserted(offset + i);
                            }
                        }
                    } else { // replaceItems == false
                        // Appended rows start right after the section's current last row.
                        entry.getValue().addAll(items);
                        notifyItemRangeInserted(offset + itemsCount, items.size());
                    }

                    // Only the matching section is touched; the loop stops once it is handled.
                    break;
                } else {
                    offset += itemsCount;
                }
            }
        }

        /**
         * Removes the row shown by the given holder by mapping its adapter position into a
         * section; a holder at NO_POSITION matches no section and removes nothing.
         */
        public synchronized void removeItem(RecyclerView.ViewHolder holder) {
            int adapterPosition = holder.getAdapterPosition();
            int position = adapterPosition;
            for (Map.Entry<OptionType, List<OptionItem>> entry : optionsByType.entrySet()) {
                int count = entry.getValue().size();
                if (position < count && adapterPosition != RecyclerView.NO_POSITION) {
                    entry.getValue().remove(position);
                    notifyItemRemoved(holder.getAdapterPosition());
                    break;
                }
                position -= count;
            }
        }

    }

    /**
     * Feeds the horizontal vintage strip; it tracks one selected vintage id, and a tap moves the
     * selection, redraws every chip and shows that vintage.
     */
    public class VintageAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<VintageEntry> vintageEntries;
        /**
         * Starts as the vintage the screen opened with and changes only when a chip is tapped.
         */
        public long selectedVintageId;

        public VintageAdapter(Context context, List<VintageEntry> vintageEntries, long selectedVintageId) {
            super();
            this.context = context;
            this.vintageEntries = vintageEntries;
            this.selectedVintageId = selectedVintageId;
        }

        @Override
        public int getItemCount() {
            return vintageEntries.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VintageViewHolder vintageViewHolder = (VintageViewHolder) holder;
            final VintageEntry vintageEntry = vintageEntries.get(position);
            String formattedYear;
            // "U.V." in any letter case shows the unknown-vintage string; any other value goes
            // through VintageUtils.formatYear.
            if ("U.V.".equalsIgnoreCase(vintageEntry.vintageYear)) {
                formattedYear = getResources().getString(R.string.unknown_vintage);
            } else {
                formattedYear = VintageUtils.formatYear(vintageEntry.vintageYear);
            }
            // Highlighted chips show the highlight's short label as heading and the year as
            // subtitle; plain chips show only the year.
            if (null != vintageEntry.highlightType) {
                vintageViewHolder.heading.setVisibility(View.VISIBLE);
                vintageViewHolder.subtitle.setVisibility(View.VISIBLE);
                String upperCase = getString(vintageEntry.highlightType.getShortText());
                vintageViewHolder.heading.setText(upperCase);
                vintageViewHolder.subtitle.setText(formattedYear);
            } else {
                vintageViewHolder.heading.setVisibility(View.VISIBLE);
                vintageViewHolder.subtitle.setVisibility(View.GONE);
                vintageViewHolder.heading.setText(formattedYear);
            }

            vintageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the full refresh so the rebind paints the tapped
                    // chip as selected and the previous one as unselected.
                    selectedVintageId = vintageEntry.vintageId;
                    notifyDataSetChanged();
                    showVintageById(BuyingOptionsActivity.this, vintageEntry.vintageId);
                }
            });

            // Both colour branches set background, heading and subtitle, since a recycled chip may
            // carry the other state.
            if (vintageEntry.vintageId == selectedVintageId) {
                vintageViewHolder.container.setBackgroundResource(R.drawable.available_vintage_item_selected_background);
                vintageViewHolder.heading.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_text));
                vintageViewHolder.subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_text));
            } else {
                vintageViewHolder.container.setBackgroundResource(R.drawable.available_vintage_item_background);
                vintageViewHolder.heading.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.grey_text));
                vintageViewHolder.subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.grey_text));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the adapter's context, the activity passed in by
            // populateVintageOptions.
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View v = layoutInflater.inflate(R.layout.available_vintage_item, parent, false);
            return new VintageViewHolder(v);
        }

        public class VintageViewHolder extends RecyclerView.ViewHolder {

            public final LinearLayout container;
            public final TextView heading;
            public final TextView subtitle;

            public VintageViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.container);
                heading = (TextView) itemView.findViewById(R.id.heading);
                subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            }
        }
    }

    /**
     * Linear scan for the lowest amount; on equal amounts the first one wins, and an empty list
     * gives null. Amounts 12.5, 9.0, 9.0 return the second price.
     */
    public final CheckoutPrice cheapestPrice(ArrayList<CheckoutPrice> checkoutPrices) {
        CheckoutPrice cheapestCheckoutPrice = null;
        double cheapestFound = Double.MAX_VALUE;
        for (CheckoutPrice checkoutPrice : checkoutPrices) {
            if (checkoutPrice.amount < cheapestFound) {
                cheapestFound = checkoutPrice.amount;
                cheapestCheckoutPrice = checkoutPrice;
            }
        }
        return cheapestCheckoutPrice;
    }

    /**
     * Maps a year string to display text: "U.V." or "9999" to the vintage_unknown_vintage string,
     * "N.V." or "8888" to the vintage_n_v string, any other non-empty value into the vintage_year
     * template, and null or empty to an empty string.
     */
    public static String formatVintageYear(String vintageYear) {
        if (!TextUtils.isEmpty(vintageYear)) {
            if ("U.V.".equalsIgnoreCase(vintageYear) || "9999".equalsIgnoreCase(vintageYear)) {
                vintageYear = CoreApplication.instance.getString(R.string.vintage_unknown_vintage);
            } else if ("N.V.".equalsIgnoreCase(vintageYear) || "8888".equalsIgnoreCase(vintageYear)) {
                vintageYear = CoreApplication.instance.getString(R.string.vintage_n_v);
            } else {
                vintageYear = CoreApplication.instance.getString(R.string.vintage_year, vintageYear);
            }
        } else {
            vintageYear = "";
        }
        return vintageYear;
    }

    /**
     * True only when online rows exist and the first one's data equals the given pair; the online
     * row binding uses this to drop the divider on that row.
     */
    public boolean isSelectedOnlineItem(Pair<MerchantBackend, CheckoutPrice> itemMerchantPrice) {
        if (!onlineItems.isEmpty()) {
            Object o = onlineItems.get(0).data;
            if (o != null) {
                if (o.equals(itemMerchantPrice)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read by the online header to decide whether a divider separates it from the VC rows above.
     */
    public boolean hasVcItems() {
        return !vcItems.isEmpty();
    }

    /**
     * Reorders only the VC section of the current OptionsAdapter and does nothing when no such
     * adapter is set. Recommended copies vcItems back over the section in build order; lowest
     * price sorts the section by each row's cheapest amount, ascending. Either way an analytics
     * event records the mode and the whole list is refreshed.
     */
    public void sortOptions() {
        if (_buyingOptionsRecyclerView.getAdapter() instanceof OptionsAdapter) {
            OptionsAdapter optionsAdapter = (OptionsAdapter) _buyingOptionsRecyclerView.getAdapter();
            if (sortByRecommended) {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SORT, new Serializable[]{"Sort by", "Recommended"});
                int i = 0;
                // Copying by index relies on the VC section holding exactly the rows of vcItems,
                // as the constructor appended them.
                for (OptionItem vcItem : vcItems) {
                    optionsAdapter.optionsByType.get(OptionType.VC_ITEM).set(i, vcItem);
                    i++;
                }
                optionsAdapter.notifyDataSetChanged();
            } else {
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SORT, new Serializable[]{"Sort by", "Lowest price"});
                // Collections.sort is stable, so rows with equal cheapest prices keep their
                // current relative order.
                Collections.sort(optionsAdapter.optionsByType.get(OptionType.VC_ITEM), new Comparator<OptionItem>() {
                    @Override public int compare(OptionItem o1, OptionItem o2) {
                        CheckoutPrice p1 = cheapestPrice(((Pair<Merchant, ArrayList<CheckoutPrice>>)o1.data).second);
                        CheckoutPrice p2 = cheapestPrice(((Pair<Merchant, ArrayList<CheckoutPrice>>)o2.data).second);
                        return Float.compare(p1.amount, p2.amount);
                    }
                });
                optionsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Null-safe visibility setter; a null view is ignored.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
