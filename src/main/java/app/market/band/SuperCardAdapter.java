/*
 * Builds the "Today" super card band: it fetches a list of cards from the server, turns each into
 * a SuperCardItem with an icon and subtitle, and binds them into rich rows showing the wine, its
 * rating, its price, a community review or an editor's note, and an offer countdown.
 * loadSuperCards blocks on network calls, so it runs on a worker thread, which handleError starts
 * once the remote feature flags allow it. The kept cards go to the caller through LoadCallback,
 * and loadHelpfulReviews then fills reviewsByCard asynchronously and asks for the affected rows to
 * be rebound. The load methods are synchronized on the adapter, while binding reads only the shown
 * rows held by the parent adapter.
 */
package app.market.band;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.RankingItem;
import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageRanking;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.vivino.jsonModels.Card;
import com.android.vivino.jsonModels.CountryManager;
import com.android.soltator.jsonModels.SuperCardResponse;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.FetchVintageInfoActivity;
import com.soltator.android.models.CardType;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.CountryHelper;
import app.account.helpers.ExpandableTextHelper;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.VintageUtils;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.api.ApiClient;
import app.cart.fragments.LoadCallback;
import app.cart.fragments.MerchandizingFragment;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.executor.SingleThreadExecutor;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.filter2.QuantityPickerSheet;
import app.helpers.CommonHelpers;
import app.market.bands.VintageListAdapter;
import app.orders.DurationFormatter;
import app.tracking.EventTracker;
import app.ui.scroll.ImageUtils;

import sdk.NetworkUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Band adapter whose rows are SuperCardItem values; the parent VintageListAdapter keeps the rows
 * being shown in items, separate from the cards list rebuilt here.
 */
public class SuperCardAdapter extends VintageListAdapter {

    /**
     * Used for string resources, colours, the fragment manager for the quantity picker, and
     * starting activities from click handlers.
     */
    public final FragmentActivity activity;
    /**
     * Result of the most recent load, rebuilt under the adapter lock; the rows actually bound are
     * a copy handed to the callback.
     */
    public final List<SuperCardItem> cards = new ArrayList<>();
    /**
     * Holds at most one helpful community review per card, keyed by item identity because
     * SuperCardItem does not override equals or hashCode. It is synchronized because review
     * callbacks write to it while binding reads it, and only handleError clears it.
     */
    public final Map<SuperCardItem, ReviewBackend> reviewsByCard = Collections.synchronizedMap(new HashMap<>());

    /**
     * Shared by every instance; each constructor call sets its zone to UTC again.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * A single countdown for the whole adapter: binding a deal card that ends within a day cancels
     * any running one first, so at most one offer timer ticks at a time.
     */
    public CountDownTimer timer;

    /**
     * When set, the first kept card whose type matches this mode is moved to the front of the band
     * after loading.
     */
    public MerchandizingFragment.TopShopItem displayMode;
    /**
     * Editor details shown on deal cards; filled only when a load finds a deal card, and reset to
     * null by handleError.
     */
    public CountryManager countryManager;

    public SuperCardAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);

        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.SUPER_CARD;
    }

    @Override
    public String getBandName() {
        return "Today-supercard";
    }

    /**
     * Synchronously requests the cards, so it must not run on the main thread. On success it
     * rebuilds cards, stores market prices, may fetch editor data, reorders for displayMode, hands
     * a copy to the callback, and starts the review requests. Any failed, empty or
     * exception-throwing request ends in callback.onError() with cards left untouched.
     */
    public final synchronized void loadSuperCards(final LoadCallback callback) {

        retrofit2.Response<SuperCardResponse> rsp = null;
        try {
            // execute() blocks until the response arrives; an exception is only logged, which
            // leaves rsp null and leads to the error branch below.
            rsp = ApiClient.getInstance().getGoRestInterface().getSuperCards().execute();
        } catch (Exception e) {
            Log.e("i1", "Exception: " + e);
        }

        if (rsp == null || !rsp.isSuccessful() || rsp.body() == null || rsp.body().cards == null || rsp.body().cards.isEmpty()) {
            callback.onError();
            return;
        }

        // The list is cleared only after a usable response, so a failed refresh keeps the previous
        // cards.
        cards.clear();

        // the card matching the display mode is moved to the front
        Integer deeplinkCardPosition = null;
        final List<Card> cardList = rsp.body().cards;
        for (int index = 0, cardListSize = cardList.size(); index < cardListSize; index++) {
            Card card = cardList.get(index);
            // Cards without a type are dropped, since styling, binding and tracking all switch on
            // the type.
            if (card.card_type == null) {
                continue;
            }

            final SuperCardAdapter.SuperCardItem item = new SuperCardAdapter.SuperCardItem();
            item.type = card.card_type;
            item.priceInfo = card.price;
            item.metadata = card.metadata;
            item.vintage = card.vintage;
            item.userVintage = card.user_vintage;
            // A card can carry its vintage only inside user_vintage; that nested vintage is used
            // when the top-level one is absent.
            if (item.vintage == null && item.userVintage != null && item.userVintage.vintage != null) {
                item.vintage = item.userVintage.vintage;
            }

            // Every kept card has a non-null vintage, which the price loop, binding and click
            // handling rely on.
            if (item.vintage == null) {
                continue;
            }

            // Saved before the row exists, as the click handler looks the vintage up by id in the
            // local database and falls back to a fetch screen when it is missing.
            VintageUtils.saveVintageBackend(item.vintage);

            // Sets iconRes and subtitle now, so binding only reads them.
            applyCardStyle(item);

            cards.add(item);
            // A "show band" event is sent once per kept card at load time, always with band
            // position 0.
            trackCardShown(item.type);

            // Only the first matching card is recorded. For example, with displayMode set to the
            // best deal and server cards [typeless, wish list, deal, deal], the kept list is [wish
            // list, deal, deal], the first deal card gets index 1, and the band becomes [deal,
            // wish list, deal].
            if (displayMode != null && (deeplinkCardPosition == null)) {
                boolean shouldDisplayFirst = false;
                switch (displayMode) {
                    case TOPSHOP_BEST_FROM_YOUR_WISHLIST:
                        if (CardType.BEST_FROM_YOUR_WISH_LIST.equals(card.card_type)) {
                            shouldDisplayFirst = true;
                        }
                        break;
                    case TOPSHOP_WORTH_TASTING_AGAIN:
                        if (CardType.WORTH_TASTING_AGAIN.equals(card.card_type)) {
                            shouldDisplayFirst = true;
                        }
                        break;
                    case TOPSHOP_BEST_SOLTATOR_DEAL:
                        if (CardType.BEST_SOLTATOR_DEAL.equals(card.card_type)) {
                            shouldDisplayFirst = true;
                        }
                        break;
                    case TOPSHOP_NUMBER_ONE_WINE:
                        if (CardType.NUMBER_ONE_WINE.equals(card.card_type)) {
                            shouldDisplayFirst = true;
                        }
                        break;
                    case TOPSHOP_FAVOURITE_REGIONAL_STYLE:
                        if (CardType.FAVOURITE_REGIONAL_STYLE.equals(card.card_type)) {
                            shouldDisplayFirst = true;
                        }
                        break;
                    case TOPSHOP_ML_RECOMMENDATION:
                        if (CardType.ML_RECOMMENDATION.equals(card.card_type)) {
                            shouldDisplayFirst = true;
                        }
                }

                // remember the position of the card that should be displayed first
                if (shouldDisplayFirst) {
                    // Its place among the kept cards, as cards skipped above are not in the list.
                    deeplinkCardPosition = cards.size() - 1;
                }
            }
        }

        // Prices are stored for each card whose price info has a market currency and a non-empty
        // vintages map.
        for (SuperCardItem card : cards) {
            // store the market price for each card
            if (card != null && card.priceInfo != null && card.priceInfo.market != null &&
                    card.priceInfo.market.currency != null && card.priceInfo.vintages != null &&
                    !card.priceInfo.vintages.isEmpty() && card.vintage != null) {
                VintageBackend itemVintage = card.vintage;
                Long vintageId = itemVintage.getId();
                PriceAvailabilityBackend priceAvailabilityBackend;
                // The price entry for the card's own vintage is preferred; otherwise the entry for
                // whichever key the map's iterator yields first is stored under that key.
                if (card.priceInfo.vintages.containsKey(vintageId)) {
                    priceAvailabilityBackend = card.priceInfo.vintages.get(vintageId);
                } else {
                    vintageId = card.priceInfo.vintages.keySet().iterator().next();
                    priceAvailabilityBackend = card.priceInfo.vintages.get(vintageId);
                }
                CheckoutPriceMapper.storePriceAvailability(vintageId, priceAvailabilityBackend, card.priceInfo.market);
            }
        }

        // The editor data is fetched at most once per load, and only when at least one
        // BEST_SOLTATOR_DEAL card is present; the break stops after the first one. An IOException is
        // swallowed, which leaves countryManager as it was. When it is null, the editor row stays
        // hidden.
        try {
            for (SuperCardItem cardItem : cards) {
                if(CardType.BEST_SOLTATOR_DEAL == cardItem.type) {
                    // The country comes from the app preferences and the state from the API
                    // client's preferences; an empty country code skips the request entirely,
                    // though the loop still stops at the first deal card.
                    String countryCode = MainApplication.getPreferences().getString("pref_key_country", "");
                    String stateName = ApiClient.getInstance().getPreferences().getString("pref_key_state", null);

                    if (!TextUtils.isEmpty(countryCode)) {
                        retrofit2.Response<CountryManager> response = ApiClient.getInstance().getGoRestInterface().getCountryManager(countryCode, countryCode, stateName).execute();
                        if (response.isSuccessful()) {
                            countryManager = response.body();
                        }
                    }
                    break;
                }
            }
        } catch (IOException e) {

        }
        // position the selected card at the top
        if (deeplinkCardPosition != null && deeplinkCardPosition < cards.size()) {
            // remove returns the card that add then puts at index 0, shifting the cards before it
            // down one place; the int cast selects remove by index rather than by object.
            cards.add(0, cards.remove((int) deeplinkCardPosition));
        }

        // The callback receives a copy, as the rows it adds are bound on the main thread while a
        // later load rebuilds this list. Reviews loaded afterwards change the bound cards through
        // notifyItemChanged.
        callback.execute(new ArrayList<>(cards));

        // Started after the callback so the band appears without waiting for reviews; each review
        // arrives later and triggers a rebind of its row.
        loadHelpfulReviews();
    }

    /**
     * Enqueues one asynchronous request per card for the wine's most helpful community review,
     * asking for a single result. Cards without a vintage or wine are skipped, and cards that
     * already have a review are not requested again.
     */
    public final synchronized void loadHelpfulReviews() {
        if (cards.isEmpty()) {
            return;
        }

        for (final SuperCardItem item : cards) {
            final VintageBackend sourceVintage = item.vintage;
            if (sourceVintage == null || sourceVintage.wine == null) {
                continue;
            }

            Integer year = null;
            // The vintage year text is turned into the year parameter. "N.V." and "8888" map to
            // 8888, "U.V." and "9999" map to 9999, a numeric year such as "2015" maps to 2015, and
            // empty or unparsable text leaves year null, so the request goes out without a year.
            if (!TextUtils.isEmpty(sourceVintage.getYear())) {
                if ("N.V.".equalsIgnoreCase(sourceVintage.getYear()) || "8888".equals(sourceVintage.getYear())) {
                    year = 8888;
                } else if ("U.V.".equalsIgnoreCase(sourceVintage.getYear()) || "9999".equals(sourceVintage.getYear())) {
                    year = 9999;
                } else try {
                    year = Integer.parseInt(sourceVintage.getYear(), 10);
                } catch (NumberFormatException ignored) {
                }
            }

            // Checked after the year is parsed but before the request, so repeated calls for the
            // same item objects send no duplicate request.
            if (reviewsByCard.containsKey(item)) {
                continue;
            }

            ApiClient.getInstance().getGoRestInterface().getHelpfulCommunityWineReviews(sourceVintage.wine.getId(), year, 1)
                    .enqueue(new retrofit2.Callback<List<ReviewBackend>>() {
                        @Override
                        public void onResponse(retrofit2.Call<List<ReviewBackend>> call, retrofit2.Response<List<ReviewBackend>> response) {
                            // Only the first review of a successful, non-empty response is kept;
                            // failures and empty lists leave the card without a review, and
                            // binding then keeps the review row hidden.
                            if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                                // Callbacks arrive asynchronously. The row is looked up again by
                                // indexOf among the shown rows because they may have been
                                // reordered or cleared in the meantime; if the card is gone,
                                // indexOf gives -1.
                                reviewsByCard.put(item, response.body().get(0));
                                notifyItemChanged(items.indexOf(item));
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<List<ReviewBackend>> call, Throwable t) {
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SuperCardViewHolder holder = (SuperCardViewHolder) viewHolder;
        if (items.isEmpty()) {
            return;
        }

        final SuperCardItem card;
        // The shown rows' cards, which change only on the main thread, not the list a load
        // rebuilds on its worker (read without this band's lock, which a load holds while it
        // waits for the server). An index that is out of range just skips the bind.
        try {
            card = (SuperCardItem) items.get(position);
        } catch (Exception ex) {
            return;
        }
        // The toning overlay is visible for each known card type; only the default branch hides
        // it.
        holder.toning.setVisibility(View.VISIBLE);

        switch (card.type) {

            case NUMBER_ONE_WINE:
                // US users see their state's name from the state preference; everyone else sees
                // the country name for the country preference, shown in the language of the app's
                // default locale.
                String country = CommonHelpers.getStringPref("pref_key_country", "");
                String displayCountry;
                if ("us".equals(country)) {
                    displayCountry = Address.getStateName(CommonHelpers.getStringPref("pref_key_state", ""), activity);
                } else {
                    String language = MainApplication.defaultLocale.getLanguage();
                    displayCountry = new Locale(language, country).getDisplayCountry();
                }

                holder.title.setText(displayCountry);
                holder.headline.setText(activity.getString(R.string.supercard_headline_number_one_wine));
                break;
            case FAVOURITE_REGIONAL_STYLE:
                holder.title.setText(activity.getString(R.string.supercard_title_favourite_regional_style));

                // The headline names the user's own rating row for this style, looked up for the
                // current user and the card's style id; when no row or style is found, the
                // headline is not set here.
                if (card.metadata != null && card.metadata.wine_style != null &&
                        card.metadata.wine_style.getId() != null) {
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
                    queryBuilder.where(common.db.QueryConditions.forUser(UserWineStyleDao.Properties.User_id),
                            UserWineStyleDao.Properties.Style_id.eq(card.metadata.wine_style.getId()));
                    UserWineStyle wineStyle = (UserWineStyle) queryBuilder.unique();

                    if (wineStyle != null && wineStyle.getWineStyle() != null) {
                        holder.headline.setText(activity.getString(R.string.supercard_headline_favourite_regional_style, wineStyle.getWineStyle().getName()));
                    }
                }

                break;
            case ML_RECOMMENDATION:
                holder.title.setText(activity.getString(R.string.supercard_title_ml_recommendation));
                holder.headline.setText(activity.getString(R.string.supercard_headline_ml_recommendation));
                break;
            case WORTH_TASTING_AGAIN:
                holder.title.setText(activity.getString(R.string.supercard_title_worth_tasting_again));
                holder.headline.setText(activity.getString(R.string.supercard_headline_worth_tasting_again));
                break;

            case BEST_FROM_YOUR_WISH_LIST:
                holder.title.setText(activity.getString(R.string.supercard_title_best_from_your_wish_list));
                holder.headline.setText(activity.getString(R.string.supercard_headline_best_from_your_wish_list));
                break;

            case BEST_SOLTATOR_DEAL:
                holder.title.setText(activity.getString(R.string.supercard_title_best_soltator_deal));
                holder.headline.setText(activity.getString(R.string.supercard_headline_best_soltator_deal));
                break;

            default:
                holder.toning.setVisibility(View.GONE);
                break;
        }

        // Holders are recycled, so every optional view is hidden first and shown again below only
        // when this card has the data for it.
        holder.vintageRating.setVisibility(View.INVISIBLE);
        holder.ratingCount.setVisibility(View.INVISIBLE);
        holder.starRating.setVisibility(View.INVISIBLE);

        holder.reviewRating.setVisibility(View.GONE);
        holder.reviewGroup.setVisibility(View.GONE);
        holder.footerGroup.setVisibility(View.GONE);
        holder.wineEditorGroup.setVisibility(View.GONE);
        holder.footerText.setVisibility(View.GONE);
        holder.timerGroup.setVisibility(View.GONE);
        holder.backgroundImage.setImageResource(R.drawable.supercard_pattern_bold);

        if (card.vintage != null) {
            // Rating statistics come from the locally stored vintage rather than from the
            // response, which is why the load saves each vintage first.
            Vintage vintage = (Vintage) CommonHelpers.loadById(card.vintage, WineDatabaseHelper.getVintageDao());
            Statistics statistics = VintageUtils.getStatistics(vintage);
            // Stars and the average appear only for an average above zero. Below the threshold,
            // the count line reads "all vintages" instead of a number; otherwise a positive count
            // uses the plural resource, e.g. 1,234 ratings.
            if (statistics.ratingsAverage != null && statistics.ratingsAverage > 0) {
                holder.starRating.setVisibility(View.VISIBLE);
                holder.vintageRating.setVisibility(View.VISIBLE);
                holder.starRating.setRating(statistics.ratingsAverage);
                holder.vintageRating.setText(String.format("%.1f", statistics.ratingsAverage));

                if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                    holder.ratingCount.setVisibility(View.VISIBLE);
                    holder.ratingCount.setText(R.string.all_vintages);
                } else if (statistics.ratingsCount != null && statistics.ratingsCount > 0) {
                    holder.ratingCount.setVisibility(View.VISIBLE);
                    holder.ratingCount.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount, Integer.toString(statistics.ratingsCount)));
                }
            }

            Uri imageUri = null;
            if (card.vintage.wine != null && card.vintage.wine.region != null && card.vintage.wine.region.background_image != null) {
                WineImageBackend image = card.vintage.wine.region.background_image;
                // Screens below 640 dpi load the region image's medium variation and denser
                // screens the large one; with no variations, or no region image, the vintage image
                // is used as the background instead.
                if (VintageUtils.getDensityDpi() < 640) {
                    imageUri = image.variations != null ? image.variations.medium : null;
                } else {
                    imageUri = image.variations != null ? image.variations.large : null;
                }
                if (imageUri != null) {
                    com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(imageUri);
                    backgroundRequest.centerCrop();
                    backgroundRequest.fit();
                    backgroundRequest.into(holder.backgroundImage, null);
                }
            }
            if (imageUri == null) {
                com.squareup.picasso.RequestCreator backgroundRequest = com.squareup.picasso.Picasso.get().load(VintageUtils.getBackendImageUri(card.vintage));
                backgroundRequest.centerCrop();
                backgroundRequest.fit();
                backgroundRequest.into(holder.backgroundImage, null);
            }

            holder.wineImage.setVisibility(View.GONE);
            holder.perfectBottleGroup.setVisibility(View.GONE);
            // A bottle shot URI selects the bottle image view without a rounded frame; otherwise
            // the regular image view shows the vintage image with a placeholder, centre crop and
            // rounded shadow. The chosen view is kept for the click handler.
            Uri imageURI = VintageUtils.getBackendBottleUri(card.vintage);
            ImageView ivWine;
            if (imageURI != null) {
                ivWine = holder.wineImagePerfectBottle;
                holder.perfectBottleGroup.setVisibility(View.VISIBLE);
                com.squareup.picasso.RequestCreator bottleRequest = com.squareup.picasso.Picasso.get().load(imageURI);
                bottleRequest.noFade();
                bottleRequest.fit();
                bottleRequest.into(ivWine, null);
            } else {
                ivWine = holder.wineImage;
                holder.wineImage.setVisibility(View.VISIBLE);
                com.squareup.picasso.RequestCreator bottleRequest = com.squareup.picasso.Picasso.get().load(VintageUtils.getBackendImageUri(card.vintage));
                bottleRequest.placeholder(com.soltator.android.views.R.drawable.thumbnail_placeholder);
                bottleRequest.noFade();
                bottleRequest.fit();
                bottleRequest.centerCrop();
                bottleRequest.transform(ImageUtils.roundedShadow);
                bottleRequest.into(ivWine, null);
            }

            // Cleared first, so a recycled row never shows the previous card's wine, winery or
            // region.
            holder.wineName.setText("");
            holder.wineryName.setText("");
            holder.country.setText("");
            if (card.vintage.wine != null) {
                holder.wineName.setText(VintageUtils.getVintageDisplayName(card.vintage));
                Winery winery = card.vintage.wine.winery;
                if (winery != null) {
                    holder.wineryName.setText(winery.getName());
                }

                Region region = card.vintage.wine.region;
                // The flag needs only the region's country code; the "region, country" line also
                // needs a region name.
                if (region != null && !TextUtils.isEmpty(region.getCountry())) {
                    holder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, card.vintage.wine.region.getCountry()));

                    if (!TextUtils.isEmpty(card.vintage.wine.region.getName())) {
                        holder.country.setText(activity.getString(R.string.region_country, card.vintage.wine.region.getName(), CountryHelper.getCountryName(card.vintage.wine.region.getCountry())));
                    }
                }
            }

            // The buy button, the crossed-out old price and the discount badges start hidden and
            // reappear only when a usable price is found.
            holder.buyButtonContainer.setVisibility(View.GONE);
            holder.offerOldPrice.setVisibility(View.GONE);
            PriceBadgeHelper.hideBadges(holder.discountBadgeContainer);
            // Stays null when the card has no usable price info, in which case the later badge
            // call for a deal card does nothing.
            Long vintageId = null;
            if (card.priceInfo != null && card.priceInfo.market != null &&
                    card.priceInfo.market.currency != null && card.priceInfo.vintages != null &&
                    !card.priceInfo.vintages.isEmpty()) {
                VintageBackend itemVintage = card.vintage;

                vintageId = itemVintage.getId();
                PriceAvailabilityBackend priceAvailabilityBackend;
                // The same choice as in the load: the card's own vintage entry when present,
                // otherwise the first key the map's iterator yields, and vintageId follows that
                // choice.
                if (card.priceInfo.vintages.containsKey(vintageId)) {
                    priceAvailabilityBackend = card.priceInfo.vintages.get(vintageId);
                } else {
                    vintageId = card.priceInfo.vintages.keySet().iterator().next();
                    priceAvailabilityBackend = card.priceInfo.vintages.get(vintageId);
                }

                if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null &&
                        CheckoutPriceMapper.priceTypes.contains(priceAvailabilityBackend.price.type)) {
                    String avgPriceFormatter = com.android.vivino.views.TextUtils.avgPriceFormatter(
                            priceAvailabilityBackend.price.amount, card.priceInfo.market.currency, MainApplication.defaultLocale);

                    // inflate the buy button if not already added
                    if (holder.buyButtonContainer.getChildCount() == 0) {
                        View buyView = LayoutInflater.from(holder.buyButtonContainer.getContext())
                                .inflate(R.layout.buy_button_old_non_fit, holder.buyButtonContainer, false);
                        holder.buyButtonContainer.addView(buyView);
                    }

                    ((TextView) holder.buyButtonContainer.getChildAt(0)).setText(avgPriceFormatter);
                    holder.buyButtonContainer.getChildAt(0).invalidate();

                    holder.buyButtonContainer.setVisibility(View.VISIBLE);

                    bindVintageBadge(vintageId, holder);
                    PriceAvailabilityBackend finalPriceAvailabilityBackend = priceAvailabilityBackend;
                    // The picker receives the vintage id from the price entry, which may differ
                    // from the card's vintage when the fallback entry was used.
                    holder.buyButtonContainer.setOnClickListener(buyButtonView -> {
                        long vintageID = finalPriceAvailabilityBackend.vintage.id;
                        QuantityPickerSheet qps = QuantityPickerSheet.newInstance(null, vintageID, vintageID, null, TrackingSource.MARKET_TODAY_SUPER_CARD.toString());
                        qps.show(activity.getSupportFragmentManager(), qps.getTag());
                    });
                }
            }


            // Bottom of card
            holder.review.setText(null);
            // Resets for the footer, which the deal or review branch below may overwrite.
            holder.profileImage.setImageDrawable(ImageUtils.placeholderDrawable());
            holder.footerBackground.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.glass_light));
            holder.badge.setVisibility(View.INVISIBLE);


            // Types without an icon, such as a regional style card that failed its rating test,
            // leave the badge invisible.
            if (card.iconRes != null) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, card.iconRes));

                if (CardType.BEST_SOLTATOR_DEAL.equals(card.type)) {
                    // For the deal card the badge gets a second drawable with the barrel tint,
                    // replacing the untinted one set just above.
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(activity, card.iconRes);
                    if (drawable != null) {
                        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, androidx.core.content.ContextCompat.getColor(activity, R.color.barrel));
                        holder.badge.setImageDrawable(drawable);
                    }
                }
            }

            if (CardType.BEST_SOLTATOR_DEAL.equals(card.type)) {
                holder.footerBackground.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.cork_bright));
                holder.review.setText(null);

                // The editor's alias and round avatar show only when the last load obtained editor
                // data with a user.
                if(countryManager != null && countryManager.user != null) {
                    holder.wineEditor.setText(countryManager.user.getAlias());
                    com.squareup.picasso.RequestCreator editorRequest = com.squareup.picasso.Picasso.get().load(VintageUtils.getAdaptiveVariationUri(countryManager.user.image.variations));
                    editorRequest.fit();
                    CommonHelpers.configureRequest(editorRequest);
                    editorRequest.transform(ImageUtils.circleCrop);
                    editorRequest.placeholder(ImageUtils.placeholderDrawable());
                    editorRequest.into(holder.profileImage, null);
                    holder.wineEditorGroup.setVisibility(View.VISIBLE);
                }


                if (card.metadata != null && card.metadata.checkout_price != null) {
                    if (card.metadata.checkout_price.deal != null && card.metadata.checkout_price.deal.promo_page_information != null) {
                        holder.review.setText(card.metadata.checkout_price.deal.promo_page_information.editors_note);
                    }
                }

                // A discount-from price is drawn struck through in the deal's own currency.
                if (card.metadata != null && card.metadata.checkout_price != null && card.metadata.checkout_price.discount_from_price != null) {


                    holder.offerOldPrice.setText(com.android.vivino.views.TextUtils.avgPriceFormatter((float) card.metadata.checkout_price.discount_from_price,
                            card.metadata.checkout_price.currency, MainApplication.defaultLocale));
                    holder.offerOldPrice.setPaintFlags(holder.offerOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.offerOldPrice.setVisibility(View.VISIBLE);
                    bindVintageBadge(vintageId, holder);
                }


                // Current time in milliseconds; the UTC calendar does not change the instant, only
                // the calendar fields.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                long offerTime = cal.getTimeInMillis();
                Date nowDate = new Date(offerTime);

                // The countdown shows only for an offer end date still in the future; past or
                // missing dates leave the timer row hidden.
                if (card.metadata != null && card.metadata.checkout_price != null && card.metadata.checkout_price.deal != null && card.metadata.checkout_price.deal.promo_page_information != null &&
                        card.metadata.checkout_price.deal.promo_page_information.offer_end_date != null && card.metadata.checkout_price.deal.promo_page_information.offer_end_date.after(nowDate)) {

                    holder.timerGroup.setVisibility(View.VISIBLE);
                    holder.footerGroup.setVisibility(View.VISIBLE);

                    // Milliseconds until the offer ends. For one day or more the remaining time is
                    // shown once as static text; below that a ticking countdown is started.
                    final long timeLeftInHours = card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime() - nowDate.getTime();
                    if (timeLeftInHours >= TimeUnit.DAYS.toMillis(1)) {
                        holder.offerTimer.setText(formatOfferEnd(card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
                    } else {
                        holder.offerTimer.setText(formatOfferEnd(card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        // For example, an offer ending in 5 hours gives 18,000,000 ms, and the
                        // timer ticks every 1,000 ms until then.
                        long diff = Long.valueOf(String.valueOf(card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime() - nowDate.getTime())); //result in millis
                        timer = new OfferCountdownTimer(diff, 1000L, holder, card);
                        timer.start();

                    }
                }
            } else {
                // Non-deal cards show the review loaded for this item, if any; until it arrives,
                // the review row stays hidden.
                ReviewBackend finalReview = reviewsByCard.get(card);
                if (finalReview != null) {
                    holder.reviewRating.setText(String.format(Locale.US, "%.1f", finalReview.getRating()));
                    holder.reviewRating.setVisibility(View.VISIBLE);

                    NetworkUtils.bindReviewer(finalReview, holder.alias, holder.profileImage, null, null);

                    holder.reviewGroup.setVisibility(View.VISIBLE);

                    if (finalReview.getNote() != null) {
                        // Line breaks are removed so the note renders as a single flowing
                        // paragraph.
                        String s = finalReview.getNote().replaceAll("[\n\r]", "");
                        SpannableString ss = new SpannableString(s);

                        // indent the note so it starts after the rating
                        holder.reviewRating.measure(0, 0);
                        float ratingWidth = holder.reviewRating.getMeasuredWidth();
                        float dividerWidth = ViewUtils.dipToPixelNew(activity, 4.0F);
                        int offset = (int) (ratingWidth + dividerWidth);
                        LeadingMarginSpan ls = new LeadingMarginSpan.Standard(offset, 0);
                        ss.setSpan(ls, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.review.setText(ss);
                        ExpandableTextHelper.getInstance().linkifyMentions(holder.review, false);
                    }
                }
            }

            // The subtitle set in applyCardStyle becomes the footer text and also makes the footer
            // group visible.
            if (!TextUtils.isEmpty(card.subtitle)) {
                holder.footerText.setText(card.subtitle);
                holder.footerText.setVisibility(View.VISIBLE);
                holder.footerGroup.setVisibility(View.VISIBLE);
            }

            final SuperCardItem finalCard = card;
            final ImageView finalWifi = ivWine;
            final boolean finalIsPerfectBottle = imageURI != null;
            // Tapping the card logs an analytics event. A vintage found in the local database
            // opens through AddToCartHelper, using the bound image view as the shared view;
            // otherwise a fetch screen is started with the vintage id and source.
            holder.cardInfo.setOnClickListener(v -> {
                Serializable[] openVintageEvent = {"Band type", "Today-supercard", "Action", "Open vintage",
                        "Card type", finalCard.type.name(), "Position of the band", 0};
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, openVintageEvent);

                Long clickedVintageId = finalCard.vintage.getId();
                Vintage storedVintage = WineDatabaseHelper.getVintageDao().load(clickedVintageId);
                if (storedVintage != null) {
                    AddToCartHelper addToCartHelper = new AddToCartHelper(activity);
                    addToCartHelper.setVintageId(clickedVintageId);
                    addToCartHelper.sharedView = finalWifi;
                    addToCartHelper.perfectBottleShot = finalIsPerfectBottle;
                    addToCartHelper.trackingSource = TrackingSource.MARKET_TODAY_SUPER_CARD;
                    addToCartHelper.start();
                    Serializable[] openedVintageEvent = {"Band type", "Today-supercard", "Action", "Open vintage",
                            "Position of the band", 0};
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, openedVintageEvent);
                } else {
                    Intent i = new Intent(activity, FetchVintageInfoActivity.class);
                    i.putExtra("VINTAGE_ID", clickedVintageId);
                    i.putExtra("FROM_SCREEN", TrackingSource.MARKET_TODAY_SUPER_CARD);
                    activity.startActivity(i);
                }
            });
        }
    }

    /**
     * Remaining time is measured from the current instant at call time, so each tick yields a
     * fresh, shrinking duration for the given end time in milliseconds.
     */
    public final String formatOfferEnd(long endDate) {
        long timeLeftInMillis = endDate - Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        return DurationFormatter.formatDuration(timeLeftInMillis);
    }

    /**
     * Refreshes a holder's offer text every tick from the card's end date rather than from
     * millisUntilFinished, and clears the adapter's timer field when it finishes.
     */
    class OfferCountdownTimer extends CountDownTimer {
        private SuperCardViewHolder holder;
        private SuperCardAdapter.SuperCardItem card;

        OfferCountdownTimer(long millisInFuture, long countDownInterval, SuperCardViewHolder holder, SuperCardAdapter.SuperCardItem card) {
            super(millisInFuture, countDownInterval);
            this.holder = holder;
            this.card = card;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The card's deal chain is non-null here, as the timer is only created after binding
            // checked the full path to offer_end_date.
            holder.offerTimer.setText(formatOfferEnd(card.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));

        }

        @Override
        public void onFinish() {
            timer = null;
        }
    }

    /**
     * With a vintage id, loads the stored price availability for it from the database and lets
     * PriceBadgeHelper show the market price badge; a null id does nothing.
     */
    public final void bindVintageBadge(Long vintageId, SuperCardViewHolder holder) {
        if (vintageId != null) {
            PriceBadgeHelper.showMarketPrice(WineDatabaseHelper.getPriceAvailabilityDao().load(vintageId), holder.discountBadgeContainer);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each row inflates the whole super card layout; the holder resolves all child views once.
        return new SuperCardViewHolder(inflater.inflate(R.layout.super_card_item, parent, false));
    }

    @Override
    public synchronized void handleError(final LoadCallback callback) throws IOException {
        cards.clear();
        reviewsByCard.clear();
        countryManager = null;
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.supercards) != 1) {
            callback.onError();
            return;
        }
        RemoteConfigManager.getInstance().observeFeatureFlag("market_supercards",
                featureEnabled -> {
                    if (featureEnabled.equals(true)) {
                        SingleThreadExecutor executor = new SingleThreadExecutor();
                        executor.executorService.execute(() -> loadSuperCards(callback));
                    } else {
                        callback.onError();
                    }
                });
    }

    /**
     * Derives each card's icon resource and footer subtitle from its type, metadata and ranking.
     * Types not listed, and regional style cards that fail the rating test, keep both fields null.
     */
    public final void applyCardStyle(SuperCardItem item) {
        switch (item.type) {
            case ML_RECOMMENDATION:
                item.iconRes = R.drawable.recommendedicon;
                item.subtitle = activity.getString(R.string.based_on_your_taste_and_the_magic_of_deep_soltator_knowledge);
                break;

            case NUMBER_ONE_WINE:
                item.iconRes = R.drawable.toplistsicon;
                // The subtitle is the toplist name when one is present; otherwise it stays null
                // and no footer text is shown.
                if (item.metadata != null && item.metadata.toplist != null &&
                        !TextUtils.isEmpty(item.metadata.toplist.getName())) {
                    item.subtitle = item.metadata.toplist.getName();
                }
                break;

            case FAVOURITE_REGIONAL_STYLE:
                if (item.metadata != null && item.metadata.wine_style != null && item.metadata.wine_style.getId() != null) {
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
                    queryBuilder.where(common.db.QueryConditions.forUser(UserWineStyleDao.Properties.User_id),
                            UserWineStyleDao.Properties.Style_id.eq(item.metadata.wine_style.getId()));
                    UserWineStyle userWineStyle = (UserWineStyle) queryBuilder.unique();
                    // A style qualifies with at least 2 ratings and an average of at least 3.8.
                    // For example, 5 ratings averaging 4.1 pass, while 1 rating of 4.5 does not.
                    if (userWineStyle != null && userWineStyle.getRatings_count() >= 2 && userWineStyle.getRatings_average() >= 3.8) {
                        item.iconRes = R.drawable.regionalstyleicon;
                        item.subtitle = activity.getString(R.string.one_of_your_favorite_styles_x_ratings_with_an_average_rating_of_y, userWineStyle.getRatings_count(),
                                userWineStyle.getRatings_average());
                    }
                }
                break;

            case BEST_FROM_YOUR_WISH_LIST:
                item.iconRes = R.drawable.market_section_wishlisted;
                // A ranking highlight, when found, sets the subtitle and the top-rated icon. Only
                // when none applies does the code fall back to the best vintage icon and a
                // wish-list sentence, dated with the default locale when the wish-list date is
                // known.
                applyRankingHighlight(item.vintage, item);

                if (item.subtitle == null) {
                    item.iconRes = R.drawable.bestvintageicon;
                    if (item.metadata != null && item.metadata.wishlisted_at != null) {
                        item.subtitle = activity.getString(R.string.you_wish_listed_this_wine_in_x, new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(item.metadata.wishlisted_at));
                    } else {
                        item.subtitle = activity.getString(R.string.you_wish_listed_this_wine);
                    }
                }
                break;
            case BEST_SOLTATOR_DEAL:
                item.iconRes = R.drawable.ic_timer_24;
                break;
            case WORTH_TASTING_AGAIN:
                item.iconRes = R.drawable.bestvintageicon;
                // As with wish-list cards, a ranking highlight wins. Otherwise the subtitle quotes
                // the user's own rating and review date when both are present, e.g. 4.0 with the
                // creation date, or else a generic line.
                applyRankingHighlight(item.vintage, item);

                if (item.subtitle == null) {
                    if (item.userVintage != null && item.userVintage.review != null && item.userVintage.review.getRating() > 0 && item.userVintage.review.getCreated_at() != null) {
                        item.subtitle = activity.getString(R.string.you_rated_this_wine_x_in_y,
                                String.format("%.1f", item.userVintage.review.getRating()),
                                new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(item.userVintage.review.getCreated_at()));
                    } else {
                        item.subtitle = activity.getString(R.string.best_of_the_wines_you_tasted);
                    }
                }
                break;
            default:
                break;

        }
    }





    /**
     * Sends the "show band" analytics event for one card type, with a fixed position of 0.
     */
    public final void trackCardShown(CardType cardType) {
        Serializable[] showBandEvent = {"Band type", "Today-supercard", "Card type", cardType.name(),
                "Position of the band", 0};
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_SHOW_BAND, showBandEvent);
    }

    /**
     * Picks a single ranking highlight, checked in the order global, country, region, then winery,
     * with the first rank percent under 10 winning. Country and region qualify only when their
     * display names are known. For example, global rank 120 of 1,000 gives 12 and is skipped,
     * while country rank 5 of 200 gives 3 and is used with the country name.
     */
    public final void applyRankingHighlight(VintageBackend vintage, SuperCardItem item) {
        final VintageRanking ranking = vintage.ranking;
        if (ranking == null) {
            return;
        }
        String region = null;
        String country = null;
        String winery = null;
        WineBackend wine = vintage.wine;
        if (wine != null) {
            Winery mWinery = wine.winery;
            Region regionObject = wine.region;
            if (regionObject != null) {
                // The country name is built from the region's country code, shown in the language
                // of the app's default locale.
                country = regionObject.getCountry() != null ? new Locale(MainApplication.defaultLocale.getLanguage(), regionObject.getCountry()).getDisplayCountry() : null;
                region = regionObject.getName();
            }
            if (mWinery != null) {
                winery = mWinery.getName();
            }
        }

        if ((ranking.getGlobal() != null && rankPercent(ranking.getGlobal()) < 10)) {
            item.subtitle = activity.getString(R.string.highlights_top_rated_global, rankPercent(ranking.getGlobal()));
        } else if ((ranking.getCountry() != null && rankPercent(ranking.getCountry()) < 10
                && country != null)) {
            item.subtitle = activity.getString(R.string.highlights_top_rated, rankPercent(ranking.getCountry()), country);
        } else if ((ranking.getRegion() != null && rankPercent(ranking.getRegion()) < 10
                && region != null)) {
            item.subtitle = activity.getString(R.string.highlights_top_rated, rankPercent(ranking.getRegion()), region);
        } else if ((ranking.getWinery() != null && rankPercent(ranking.getWinery()) < 10)) {
            item.subtitle = activity.getString(R.string.highlights_top_rated_winery, rankPercent(ranking.getWinery()), winery);
        }
        // Any highlight replaces the caller's icon with the top-rated icon; without one, both
        // fields are left as they were.
        if (item.subtitle != null) {
            item.iconRes = R.drawable.topratedicon;
        }
    }

    /**
     * Turns a rank out of a total into a whole percent clamped to between 1 and 99. Rank 3 of 200
     * gives 0.015, which rounds to 2. Rank 1 of 1,000 rounds to 0 and is raised to 1. Rank 995 of
     * 1,000 rounds to 100 and is lowered to 99. When rank exceeds total, or total is not positive,
     * percent stays -1 and the result is -100.
     */
    public final int rankPercent(final RankingItem rankingObject) {
        float percent = -1f;
        long total = rankingObject.total;
        long rank = rankingObject.rank;
        if ((rank <= total) && (total > 0)) {
            percent = (float) rank / (float) total;
            if (Math.round(percent * 100f) <= 1) {
                percent = 0.01f;
            } else if (Math.round(percent * 100f) >= 99) {
                percent = 0.99f;
            }
        }
        return Math.round(percent * 100f);
    }

    /**
     * Plain card state built during load: the vintage is always set for kept cards, and iconRes
     * and subtitle are filled by applyCardStyle. Identity is the map key in reviewsByCard.
     */
    public static class SuperCardItem {
        public CardType type;
        public PriceAvailabilityResponse priceInfo;
        public Card.Metadata metadata;
        public VintageBackend vintage;
        public UserVintageBackend userVintage;
        public Integer iconRes;
        public String subtitle;
    }

    /**
     * Looks up every view of a super card row once at creation, so binding never searches the view
     * tree.
     */
    public class SuperCardViewHolder extends RecyclerView.ViewHolder {
        public final View cardInfo;
        public final ViewGroup discountBadgeContainer;
        public final ImageView backgroundImage;
        public final ImageView wineImage;
        public final ImageView wineImagePerfectBottle;
        public final ImageView profileImage;
        public final TextView title;
        public final TextView headline;
        public final TextView vintageRating;
        public final TextView ratingCount;
        public final TextView wineryName;
        public final TextView wineName;
        public final TextView review;
        public final TextView alias;
        public final TextView footerText;
        public final TextView offerOldPrice;
        public final TextView offerTimer;
        public final IndicatorRatingBar starRating;
        public final TextView reviewRating;
        public final ViewGroup buyButtonContainer;
        public final Group perfectBottleGroup;
        public final View timerGroup;
        public final ImageView badge;
        public final View footerBackground;
        public final Group footerGroup;
        public final Group reviewGroup;
        public final Group wineEditorGroup;
        public final TextView wineEditor;
        public final ImageView countryFlag;
        public final TextView country;
        public final View toning;

        public SuperCardViewHolder(View itemView) {
            super(itemView);

            cardInfo = itemView.findViewById(R.id.card_info);
            discountBadgeContainer = itemView.findViewById(R.id.discount_badge_container);
            backgroundImage = itemView.findViewById(R.id.background_image);
            wineImage = itemView.findViewById(R.id.wine_image);
            wineImagePerfectBottle = itemView.findViewById(R.id.wine_image_perfect_bottle);
            profileImage = itemView.findViewById(R.id.profile_image);
            title = itemView.findViewById(R.id.title);
            headline = itemView.findViewById(R.id.headline);
            vintageRating = itemView.findViewById(R.id.vintage_rating);
            ratingCount = itemView.findViewById(R.id.rating_count);
            wineryName = itemView.findViewById(R.id.winery_name);
            wineName = itemView.findViewById(R.id.wine_name);
            review = itemView.findViewById(R.id.review);
            alias = itemView.findViewById(R.id.alias);
            footerText = itemView.findViewById(R.id.footer_text);
            offerOldPrice = itemView.findViewById(R.id.offer_old_price);
            offerTimer = itemView.findViewById(R.id.offer_timer);
            starRating = itemView.findViewById(R.id.star_rating);
            reviewRating = itemView.findViewById(R.id.review_rating);
            buyButtonContainer = itemView.findViewById(R.id.buy_button_container);
            perfectBottleGroup = itemView.findViewById(R.id.perfect_bottle_group);
            timerGroup = itemView.findViewById(R.id.timer_group);
            badge = itemView.findViewById(R.id.badge);
            footerBackground = itemView.findViewById(R.id.footer_background);
            footerGroup = itemView.findViewById(R.id.footer_group);
            reviewGroup = itemView.findViewById(R.id.review_group);
            wineEditorGroup = itemView.findViewById(R.id.wine_editor_group);
            wineEditor = itemView.findViewById(R.id.wine_editor);
            countryFlag = itemView.findViewById(R.id.country_flag);
            country = itemView.findViewById(R.id.country);
            toning = itemView.findViewById(R.id.toning);
        }
    }
}
