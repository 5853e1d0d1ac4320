/*
 * Binds a list of VintageBackend items to classic wine band cells that show a bottle image, winery
 * and wine name, rating, ratings count, a price button and a struck-through pre-discount price.
 * Each bind first resets every optional view, because holders are recycled, then reloads the
 * Vintage from the local database to read its price availability. A price only counts when its
 * currency is set and its market price type is in CheckoutPriceMapper.priceTypes; without that the
 * cell is shown as sold out. A tap on the cell opens the vintage, and a tap on the price button
 * opens the buy flow.
 */
package app.explore.results;

import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.marketsection.R;

import androidx.fragment.app.FragmentManager;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.orders.MarketChangeCallback;
import app.ui.navigation.NetworkUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Currency;
import java.util.List;

import static com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes;

/**
* Adapter that shows classic wine band items.
*/
public class ClassicBandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final FragmentActivity activity;
   /**
    * When true, every cell shows an offer badge with "?" as its percentage, and the later badge
    * reset in onBindViewHolder is skipped so that badge stays.
    */
   public final boolean placeholderMode;
   public final TrackingSource analytics;
   public final MarketChangeCallback callbacks;

   public final FragmentManager owner;
   /**
    * Backing list; may be null, in which case the adapter reports no items.
    */
   public final List<VintageBackend> vintages;

   public ClassicBandAdapter(FragmentActivity activity,
                      FragmentManager owner,
                      List<VintageBackend> vintages,
                      boolean placeholderMode,
                      TrackingSource analytics,
                      MarketChangeCallback callbacks) {
       this.activity = activity;
       this.owner = owner;
       this.vintages = vintages;
       this.placeholderMode = placeholderMode;
       this.analytics = analytics;
       this.callbacks = callbacks;
   }

   @Override
   public int getItemCount() {
       return vintages != null ? vintages.size() : 0;
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Every cell uses the same layout regardless of viewType.
       return new BandViewHolder(LayoutInflater.from(parent.getContext())
               .inflate(R.layout.classic_wine_band_item, parent, false));
   }

   @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
       BandViewHolder viewHolder = (BandViewHolder) vh;

       // Reset every optional view first, since a recycled holder may still show a previous
       // vintage's rating, price or click listener.
       viewHolder.discountFrom.setVisibility(View.INVISIBLE);
       viewHolder.rating.setVisibility(View.INVISIBLE);
       viewHolder.starRating.setVisibility(View.INVISIBLE);
       viewHolder.ratingsAmount.setVisibility(View.INVISIBLE);
       viewHolder.buyButtonContainer.setVisibility(View.INVISIBLE);
       viewHolder.bottle.setImageDrawable(PerfectBottleAdapter.getPlaceholderDrawable());
       viewHolder.itemView.setOnClickListener(null);

       PriceBadgeHelper.hideBadges(viewHolder.discountBadgeContainer);
       if (placeholderMode) {
           PriceBadgeHelper.BadgeViews badges = PriceBadgeHelper.findBadges(viewHolder.discountBadgeContainer);
           badges.offerBadge.setBadgeVisibility(View.VISIBLE);
           PriceBadgeHelper.OfferBadge.getPercentageText(badges.offerBadge).setText("?");
       }

       final VintageBackend vintageBackend = vintages.get(position);
       // The local Vintage row supplies the price data; the backend item supplies the image, names
       // and statistics.
       Vintage vintage = (Vintage) CommonHelpers.loadById(vintageBackend, WineDatabaseHelper.getVintageDao());
       PriceAvailability priceAvailability = vintage.getPriceAvailability();

       // The currency stays null unless all price fields are present and the price type is
       // accepted, and a null currency later marks the cell sold out.
       Currency currency = null;
       if (priceAvailability != null && priceAvailability.getCurrency() != null &&
               priceAvailability.getMarketPrice() != null &&
               CheckoutPriceMapper.priceTypes.contains(priceAvailability.getMarketPrice().getType())) {
           currency = priceAvailability.getCurrency();
       }
       Currency finalCurrency = currency;

       final FragmentActivity activity = this.activity;
       final FragmentManager owner = this.owner;
       final MarketChangeCallback callbacks = this.callbacks;
       final View view = viewHolder.itemView;

       final PriceAvailability finalPriceAvailability = vintage.getPriceAvailability();
       final TrackingSource analytics = this.analytics;

       final ImageView bottleView = view.findViewById(R.id.bottle);
       final TextView titleView = view.findViewById(R.id.line_1);
       final TextView subtitleView = view.findViewById(R.id.line_2);
       final TextView rating = view.findViewById(R.id.rating);
       final TextView ratingsCount = view.findViewById(R.id.ratings_amount);
       final RatingBar ratingBar = view.findViewById(R.id.star_rating);
       final TextView discountFrom = view.findViewById(R.id.discount_from);
       final LinearLayout buyButtonContainer = view.findViewById(R.id.buy_button_container);
       final ViewGroup discountBadgeContainer = view.findViewById(R.id.discount_badge_container);
       final View soldOut = view.findViewById(R.id.sold_out);
       // These are the same views as the holder fields, found again by id and reset again; the
       // sold-out marker is only reset here.
       discountFrom.setVisibility(View.INVISIBLE);
       rating.setVisibility(View.INVISIBLE);
       ratingBar.setVisibility(View.INVISIBLE);
       ratingsCount.setVisibility(View.INVISIBLE);
       buyButtonContainer.setVisibility(View.INVISIBLE);
       soldOut.setVisibility(View.GONE);
       if (!placeholderMode) {
           PriceBadgeHelper.hideBadges(discountBadgeContainer);
       }

       bottleView.setImageDrawable(PerfectBottleAdapter.getPlaceholderDrawable());
       view.setOnClickListener(null);

       // Let's load the bottle image
       Uri bottleImage = VintageUtils.getBackendBottleUri(vintageBackend);
       // The tag records whether a remote image was requested (true) or the placeholder is shown
       // (false).
       if (bottleImage != null) {
           RequestCreator request = Picasso.get().load(bottleImage);
           request.fit();
           request.centerInside();
           request.placeholder(PerfectBottleAdapter.getPlaceholderDrawable());
           request.into(bottleView, null);
           bottleView.setTag(true);
       } else {
           bottleView.setImageDrawable(PerfectBottleAdapter.getPlaceholderDrawable());
           bottleView.setTag(false);
       }

       // Let's fill in wine band info
       String title = "";
       // The light winery name is used only when the wine has no winery id; with an id the winery
       // is loaded from the database, and any missing or empty name leaves the title empty.
       if (vintageBackend.wine != null) {
           if (vintageBackend.wine.getWinery_id() == null && vintageBackend.wine.light_winery != null && !TextUtils.isEmpty(vintageBackend.wine.light_winery.getName())) {
               title = vintageBackend.wine.light_winery.getName();
           } else {
               Winery winery = vintageBackend.wine.getWinery_id() != null ? WineDatabaseHelper.getWineryDao().load(vintageBackend.wine.getWinery_id()) : null;
               if (winery != null && !TextUtils.isEmpty(winery.getName())) {
                   title = winery.getName();
               }
           }
       }
       titleView.setText(title);
       subtitleView.setText(VintageUtils.getBackendDisplayName(vintageBackend));

       Statistics statistics = VintageUtils.getBackendStatistics(vintageBackend);
       // Stars and the numeric rating appear only for an average above zero; "%.1f" rounds 3.86 to
       // one decimal, shown as 3.9 or 3,9 depending on the default locale.
       if (statistics.ratingsAverage != null && statistics.ratingsAverage > 0) {
           ratingBar.setVisibility(View.VISIBLE);
           rating.setVisibility(View.VISIBLE);

           ratingBar.setRating(statistics.ratingsAverage);
           rating.setText(String.format("%.1f", statistics.ratingsAverage));
       }
       // Below the ratings threshold the count line shows the all-vintages text instead of a
       // number; otherwise a positive count uses the plural resource, so 1 and 250 can pick
       // different forms.
       if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
           ratingsCount.setVisibility(View.VISIBLE);
           ratingsCount.setText(R.string.all_vintages);
       } else if (statistics.ratingsCount != null && statistics.ratingsCount > 0) {
           ratingsCount.setVisibility(View.VISIBLE);
           ratingsCount.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount, Integer.toString(statistics.ratingsCount)));
       }

       // The click listener is replaced on every bind, so each cell opens the vintage it currently
       // shows, with its bottle view passed along.
       view.setOnClickListener(v -> NetworkUtils.openVintage(
               bottleView,
               activity, vintageBackend, analytics,
               callbacks, v));

       // A missing price yields 0, and the buy button is built only for an amount above zero.
       float amount = finalPriceAvailability != null && finalPriceAvailability.getMarketPrice() != null ? finalPriceAvailability.getMarketPrice().getAmount() : 0;
       if (amount > 0) {
           // Clearing the container first keeps a recycled holder from collecting several buttons;
           // getChildAt(0) is then the newly inflated button, whose root must be a TextView for
           // the cast.
           buyButtonContainer.removeAllViews();
           View buyButton = LayoutInflater.from(buyButtonContainer.getContext()).inflate(R.layout.buy_button_33dp, buyButtonContainer, false);
           buyButtonContainer.addView(buyButton);
           buyButtonContainer.setVisibility(View.VISIBLE);

           TextView buyText = (TextView) buyButtonContainer.getChildAt(0);
           // The button price is formatted with MainApplication.locale, while the pre-discount
           // price below uses MainApplication.defaultLocale.
           buyText.setText(avgPriceFormatterWithZeroes(amount, finalCurrency, MainApplication.locale));
           buyText.setOnClickListener(v -> NetworkUtils.openBuy(vintageBackend,analytics, owner, v));
           buyText.invalidate();
       }

       float discounted_from = finalPriceAvailability != null && finalPriceAvailability.getMarketPrice() != null ? finalPriceAvailability.getMarketPrice().getDiscounted_from() : 0;
       // A positive pre-discount amount is drawn struck through next to the current price, and the
       // price badges are filled from the same price availability.
       if (discounted_from > 0) {
           discountFrom.setPaintFlags(discountFrom.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
           discountFrom.setText(avgPriceFormatterWithZeroes(discounted_from, finalCurrency, MainApplication.defaultLocale));
           discountFrom.setVisibility(View.VISIBLE);
           PriceBadgeHelper.showMarketPrice(finalPriceAvailability, discountBadgeContainer);
       }

       // Without an accepted currency the cell is sold out even when an amount exists: a price of
       // 20 with an unaccepted type builds the button, then hides it here.
       if (finalCurrency == null) {
           soldOut.setVisibility(View.VISIBLE);
           buyButtonContainer.setVisibility(View.INVISIBLE);
           discountFrom.setVisibility(View.INVISIBLE);
       }
   }

   /**
    * Caches the views that onBindViewHolder resets; the title and subtitle views are looked up but
    * not kept.
    */
   public class BandViewHolder extends RecyclerView.ViewHolder {
       public final ImageView bottle;
       public final TextView rating;
       public final TextView ratingsAmount;
       public final RatingBar starRating;
       public final TextView discountFrom;
       public final LinearLayout buyButtonContainer;
       public final ViewGroup discountBadgeContainer;

       public BandViewHolder(View view) {
           super(view);
           bottle = view.findViewById(R.id.bottle);
           discountBadgeContainer = view.findViewById(R.id.discount_badge_container);

           TextView title = view.findViewById(R.id.line_1);
           TextView subtitle = view.findViewById(R.id.line_2);
           rating = view.findViewById(R.id.rating);
           ratingsAmount = view.findViewById(R.id.ratings_amount);
           starRating = view.findViewById(R.id.star_rating);
           discountFrom = view.findViewById(R.id.discount_from);
           buyButtonContainer = view.findViewById(R.id.buy_button_container);
       }
   }
}
