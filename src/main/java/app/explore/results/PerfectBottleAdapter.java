/*
 * Binds a list of vintages into wine rows with image, name, rating, price and review views, and
 * wires the row and price clicks. onBindViewHolder shows the bottle image, or a generic bottle
 * chosen by wine type, then names the wine and winery and formats the rating. For the price it
 * uses priceTier when that is set, and the vintage's own PriceAvailability otherwise. Whether a
 * checkout-eligible price was found then decides between the not-available text and the sort-info
 * view. The bottle image's tag, written during binding, is read by the row click handler to decide
 * whether the image is handed on as a shared view. A price click opens a QuantityPickerSheet, or
 * posts a PriceSnapshot on EventBus when no FragmentManager was given.
 */
package app.explore.results;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import g.b0.j_2;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.fragment.app.FragmentManager;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.callbacks.VintageListAdapter;
import app.callbacks.WineHeaderViewHolder;
import app.checkout.PriceSnapshot;
import app.filter2.QuantityPickerSheet;
import app.helpers.CommonHelpers;
import app.tracking.EventTracker;
import app.tracking.EventTracker.AnalyticsEvent;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PerfectBottleAdapter extends VintageListAdapter {
    public final FragmentActivity activity;
    /**
     * Event logged on row clicks; comparing it with PROFILE_BAND_ACTION also chooses "wine" or
     * "vintage" for the logged action text.
     */
    public final AnalyticsEvent bandType2;
    public final TrackingSource source;
    public final String sourceName;
    public NumberFormat ratingFormat;
    /**
     * showPosition is applied once per holder in onCreateViewHolder; hideMissingPrice, when true,
     * suppresses the not-available text for vintages without an eligible price.
     */
    public boolean showPosition;
    public boolean hideMissingPrice;
    /**
     * When null, a price click posts a PriceSnapshot event instead of showing a sheet.
     */
    public FragmentManager fragmentManager;
    /**
     * Extra parameters passed to EventTracker.logEvent on each row click; null when built through
     * the shorter constructor.
     */
    public Serializable[] trackingParams;

    public PerfectBottleAdapter(FragmentActivity fragmentActivity, AnalyticsEvent analyticsEvent, TrackingSource trackingSource, boolean showPosition_, FragmentManager fragmentManager) {
        // Delegates with no extra tracking parameters.
        this(fragmentActivity, analyticsEvent, trackingSource, showPosition_, fragmentManager,null);
    }

    public PerfectBottleAdapter(FragmentActivity fragmentActivity, AnalyticsEvent analyticsEvent, TrackingSource trackingSource, boolean showPosition_, FragmentManager fragmentManager, Serializable[] trackingParams) {
        // Starts with an empty list of vintages.
        super(new ArrayList<>(), true);
        this.fragmentManager = fragmentManager;
        this.trackingParams = trackingParams;
        IS_OVERVIEW = true;
        this.activity = fragmentActivity;
        this.bandType2 = analyticsEvent;
        this.source = trackingSource;
        this.showPosition = showPosition_;
        // Ratings print with exactly one decimal in the app's default locale, with ties rounding
        // down: 4.25 gives 4.2 and 4 gives 4.0, with the locale's own decimal separator.
        this.ratingFormat = DecimalFormat.getInstance(MainApplication.defaultLocale);
        ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        ratingFormat.setMinimumFractionDigits(1);
        ratingFormat.setMaximumFractionDigits(1);
        this.sourceName = TrackingSource.toSourceName(trackingSource);
    }

    /**
     * Builds a new vector drawable from the application resources on each call; it is used as the
     * loading placeholder for bottle images.
     */
    public static VectorDrawableCompat getPlaceholderDrawable() {
        return VectorDrawableCompat.create(CoreApplication.instance.getResources(), R.drawable.bottle_placeholder, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        boolean hasPrice;
        WineType wineType;
        final WineHeaderViewHolder h = (WineHeaderViewHolder) viewHolder;
        final Vintage vintage = getItem(n);
        
        if (vintage != null) {
            // A bottle URI is loaded through Picasso, fitted and centered inside the view;
            // otherwise a generic bottle drawable is used.
            Uri uri = VintageUtils.getBottleUri(vintage);
            if (uri != null) {
                RequestCreator iR = Picasso.get().load(uri);
                iR.fit();
                iR.centerInside();
                iR.placeholder(getPlaceholderDrawable());
                iR.into(h.bottleImage, null);
                // The tag tells the click handler whether a real bottle image is shown
                h.bottleImage.setTag(true);
            } else {
                // Without an image URI, the wine type comes from the backend wine field for a
                // VintageBackend and from the local wine otherwise; a null type falls back to the
                // plain placeholder.
                int bottleResId;
                wineType = null;
                if (vintage instanceof VintageBackend) {
                    if (((VintageBackend) vintage).wine != null) {
                        wineType = ((VintageBackend) vintage).wine.getType_id();
                    }
                } else if (vintage.getLocal_wine() != null) {
                    wineType = vintage.getLocal_wine().getType_id();
                }
                bottleResId = PerfectBottleAdapter.getBottleDrawable(wineType);
                // Cancels any pending Picasso load for this recycled ImageView so that a late load
                // cannot overwrite the generic bottle.
                Picasso.get().cancelRequest(h.bottleImage);
                h.bottleImage.setImageResource(bottleResId);
                // false tells the row click handler not to pass this image on as a shared view.
                h.bottleImage.setTag(false);
            }
            Wine wine = vintage.getLocal_wine();
            if (wine != null) {
                // U.V. and N.V. years are left out of the title; any other year is appended after
                // a space.
                if ("U.V.".equals(vintage.getYear()) || "N.V.".equals(vintage.getYear())) {
                    h.wineNameText.setText(wine.getName());
                } else {
                    h.wineNameText.setText(wine.getName() + " " + vintage.getYear());
                }
                // The wine name is a fallback for the winery line; a winery, when present,
                // replaces it.
                h.wineryNameText.setText(wine.getName());
                Winery winery = wine.getLocal_winery();
                if (winery != null) {
                    h.wineryNameText.setText(winery.getName());
                }
            }
            Statistics statistics = VintageUtils.getStatistics(vintage);
            // The rating views are hidden when the average is null, zero or negative. A
            // BELOW_THRESHOLD status shows the all-vintages label instead of the ratings count.
            if (statistics.ratingsAverage != null && statistics.ratingsAverage > 0) {
                h.avgRatingsText.setVisibility(View.VISIBLE);
                h.avgRatingBar.setVisibility(View.VISIBLE);
                h.totalRatingText.setVisibility(View.VISIBLE);
                h.avgRatingsText.setText(ratingFormat.format(statistics.ratingsAverage));
                h.avgRatingBar.setRating(statistics.ratingsAverage);
                if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                    h.totalRatingText.setText(R.string.all_vintages);
                } else {
                    // ratingsCount both picks the plural form and fills its placeholder.
                    h.totalRatingText.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount.intValue(), statistics.ratingsCount));
                }
            } else {
                h.avgRatingsText.setVisibility(View.GONE);
                h.avgRatingBar.setVisibility(View.GONE);
                h.totalRatingText.setVisibility(View.GONE);
            }
            // Resets every price view for recycled holders before a price source is chosen;
            // originalPriceText is INVISIBLE, so it keeps its space until a discount is shown.
            h.priceLayout.setVisibility(View.GONE);
            h.priceLayout.removeAllViews();
            PriceBadgeHelper.hideBadges(h.discountBadge);
            h.originalPriceText.setVisibility(View.INVISIBLE);
            h.originalPriceText.setText(null);
            // Position numbers are one-based: adapter position 0 shows "1".
            h.positionText.setText(String.valueOf(n + 1));
            
            // priceTier, when set, takes precedence over the vintage's own PriceAvailability; a
            // vintage missing from its map, or mapped to null, counts as having no price.
            if (priceTier != null) {
                if (priceTier.prices.containsKey(vintage.getId())) {
                    PriceAvailabilityResponse.Price price = priceTier.prices.get(vintage.getId());
                    if (price != null) {
                        // A positive discounted_from marks a discount: the old price is shown
                        // struck through and a badge is shown, whether or not the price type is
                        // checkout eligible.
                        if ((double) price.discounted_from > 0.0D) {
                            showStrikethroughPrice(h.originalPriceText, price.amount, price.discounted_from, price.currency);
                            PriceBadgeHelper.showPrice(price, h.discountBadge);
                        }
                        // Only price types in CheckoutPriceMapper.priceTypes count as a price and
                        // fill priceLayout; any other type leaves hasPrice false.
                        if (CheckoutPriceMapper.priceTypes.contains(price.type)) {
                            showSinglePrice(h.priceLayout, price.amount, price.currency);
                            hasPrice = true;
                        } else {
                            hasPrice = false;
                        }
                    } else {
                        hasPrice = false;
                    }
                } else {
                    hasPrice = false;
                }
            } else {
                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // Needs a PriceAvailability with both a currency and a market price; otherwise the
                // vintage has no price.
                if (priceAvailability != null && priceAvailability.getCurrency() != null && priceAvailability.getMarketPrice() != null) {
                    if (priceAvailability.getCurrency() != null && priceAvailability.getMarketPrice() != null && ((double) priceAvailability.getMarketPrice().getDiscounted_from()) > 0.0D) {
                        showStrikethroughPrice(h.originalPriceText, priceAvailability.getMarketPrice().getAmount(), priceAvailability.getMarketPrice().getDiscounted_from(), priceAvailability.getCurrency());
                        PriceBadgeHelper.showMarketPrice(priceAvailability, h.discountBadge);
                    }
                    if (CheckoutPriceMapper.priceTypes.contains(priceAvailability.getMarketPrice().getType())) {
                        showSinglePrice(h.priceLayout, priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                        hasPrice = true;
                    } else {
                        hasPrice = false;
                    }
                } else {
                    hasPrice = false;
                }
            }

            // The strike-through flag is added on every bind, whatever text the view currently
            // holds.
            h.originalPriceText.setPaintFlags(h.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            h.notAvailableText.setVisibility(View.GONE);
            // Not available shows only when no eligible price was found and hideMissingPrice is
            // off.
            if (!hasPrice && !hideMissingPrice) {
                h.notAvailableText.setVisibility(View.VISIBLE);
            }
            // Sort info shows only for a sorted list when neither the not-available text nor a
            // struck-through price is visible. For example, a sorted row with an eligible
            // undiscounted price shows it, but the same row with a discount hides it.
            h.sortInfoView.setVisibility(!isSorted || h.notAvailableText.getVisibility() == View.VISIBLE || h.originalPriceText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (h.sortInfoView.getVisibility() == View.VISIBLE) {
                // The struck-through price was not visible here, so it is collapsed to GONE and
                // takes no space next to the sort info.
                h.originalPriceText.setVisibility(View.GONE);
            }
            // Reviews and the user's rating are bound last, after the price and sort views are
            // settled.
            bindReviews(h, vintage);
            bindUserRating(activity, h, vintage);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int n) {
        final WineHeaderViewHolder h = new WineHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.perfect_bottle_item_with_review, viewGroup, false));
        // Holder-level settings and listeners are set once here. Each listener looks up the
        // vintage by the holder's current adapter position at click time, so it stays correct
        // after the holder is recycled.
        h.positionText.setVisibility(this.showPosition ? View.VISIBLE : View.GONE);
        h.priceLayout.setOnClickListener(v -> {
            Vintage vintage = getItem(h.getAdapterPosition());
            if (vintage != null) {
                // Both paths receive the same checkout price derived from priceTier, the vintage
                // id twice, firstVintageId and sourceName.
                if (fragmentManager == null) {
                    EventBus.getDefault().post(new PriceSnapshot(j_2.toCheckoutPrice(vintage.getId(), priceTier), vintage.getId(), vintage.getId(), firstVintageId, sourceName));
                } else {
                    QuantityPickerSheet sheet = QuantityPickerSheet.newInstance(j_2.toCheckoutPrice(vintage.getId(), priceTier), vintage.getId(), vintage.getId(), firstVintageId, sourceName);
                    sheet.show(fragmentManager, sheet.getTag());
                }
            }
        });
        h.itemView.setOnClickListener(v -> {
            Vintage vintage = getItem(h.getAdapterPosition());
            if (vintage != null) {
                EventTracker.logEvent(this.bandType2, trackingParams, new Serializable[]{
                        "Band type", PerfectBottleAdapter.this.bandType,
                        "Action", CommonHelpers.newBuilderWith("Open ").append(this.bandType2 == AnalyticsEvent.PROFILE_BAND_ACTION ? "wine" : "vintage").toString(),
                        "Position in band", h.getAdapterPosition(),
                        "Layout", "Perfect Bottles"});
                boolean hasISO2BottleMarkup = false;
                // hasISO2BottleMarkup is computed only for market and profile sources. It is true
                // when the vintage has a discounted market price, or when it has a
                // PriceAvailability and the band type is the price-agent band.
                if (TrackingSource.isMarket(source) || TrackingSource.PROFILE.equals(source)) {
                    PriceAvailability priceAvailability = vintage.getPriceAvailability();
                    if (priceAvailability != null && (priceAvailability.getMarketPrice() != null && ((double) priceAvailability.getMarketPrice().getDiscounted_from()) > 0.0D || "Found by Soltator price agent".equals(bandType))) {
                        hasISO2BottleMarkup = true;
                    }
                }
                // The tag is a Boolean written while binding, true only when a bottle image URI
                // was handed to Picasso.
                boolean hasImage = (Boolean) h.bottleImage.getTag();
                AddToCartHelper helper = new AddToCartHelper(this.activity);
                helper.setVintageId(vintage.getId());
                helper.perfectBottleShot = hasImage;
                // Only a loaded bottle image is passed as sharedView; a generic bottle passes
                // null.
                helper.sharedView = hasImage ? h.bottleImage : null;
                helper.merchantId = this.firstVintageId;
                helper.expandVcPrices = hasISO2BottleMarkup;
                helper.trackingSource = this.source;
                helper.start();
            }
        });
        return h;
    }

    /**
     * Maps WineType ordinals 0 to 5 to fixed generic bottle drawables; null or any other ordinal
     * gives the placeholder, so reordering the WineType constants changes which drawable a type
     * gets.
     */
    public static int getBottleDrawable(WineType wineType) {
        if (wineType == null) {
            return R.drawable.bottle_placeholder;
        }
        switch (wineType.ordinal()) {
            case 0:
                return R.drawable.bottle_generic_1;
            case 1:
                return R.drawable.bottle_generic_2;
            case 2:
                return R.drawable.bottle_generic_3;
            case 3:
                return R.drawable.bottle_generic_4;
            case 4:
                return R.drawable.bottle_generic_7;
            case 5:
                return R.drawable.bottle_generic_24;
            default:
                return R.drawable.bottle_placeholder;
        }
    }
}
