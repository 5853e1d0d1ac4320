/*
 * Fetches vintage price data from the REST API, stores it as greenDAO rows and formats it for
 * display. fetchPriceAvailabilities and fetchCheckoutPricesAsync run requests on the calling
 * thread or on a new thread, and then pass each vintage's backend object to
 * storePriceAvailability. That method writes MarketPrice, Median and PriceAvailability rows inside
 * a transaction and then detaches the affected Vintage entities. The async variants hand their
 * result to callbacks through the shared main-looper Handler. The formatting and amount helpers
 * read the stored rows and treat a market price as available only when its type is in priceTypes.
 */
package app.account.helpers;

import android.os.Handler;
import android.os.Looper;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.MarketPrice;
import com.android.soltator.databasemanager.vivinomodels.Median;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.MerchantWithCheckoutPrices;
import com.android.soltator.restmanager.jsonModels.MarketBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.config.Strings;
import app.core.error.PriceNotFoundException;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.util.ModelConverter;

import retrofit2.Response;
import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * helpers to map json price response object to db model objects and save
 */
public class CheckoutPriceMapper {

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever worker thread
     * posts them.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /* Price types for which a market price counts as available */
    public static final List<PriceAvailabilityType> priceTypes = new ArrayList<PriceAvailabilityType>() {{
        add(PriceAvailabilityType.vc);
        add(PriceAvailabilityType.xdo);
    }};

    /**
     * Fetch price availability for one vintage.
     */
    public static PriceAvailabilityResponse fetchPriceAvailability(long vintageId) {
        // Wraps the single id in a list and runs the batched fetch synchronously, so the network
        // call and database writes happen on the caller's thread.
        List<Long> vintageIds = new ArrayList<>(1);
        vintageIds.add(vintageId);
        return fetchPriceAvailabilities(vintageIds);
    }

    /**
     * Bottles the vintage's price offers; 0 without a price or when its type is not in priceTypes.
     */
    public static int getAvailableQuantity(PriceAvailabilityBackend priceAvailability) {
        // priceAvailability itself is dereferenced without a check, so callers must pass a
        // non-null object.
        PriceAvailabilityResponse.Price price = priceAvailability.price;
        return price != null && priceTypes.contains(price.type) ? price.bottle_quantity : 0;
    }

    /**
     * Short-circuits through each link, so a null vintage, availability or market price yields
     * false rather than an exception.
     */
    public static boolean hasAvailableMarketPrice(Vintage vintage) {
        return vintage != null && vintage.getPriceAvailability() != null &&
                vintage.getPriceAvailability().getMarketPrice() != null &&
                priceTypes.contains(vintage.getPriceAvailability().getMarketPrice().getType());
    }

    /**
     * Starts a new thread for every call, and posts to the main thread even when the result is
     * null (empty id list, or every batch failing).
     */
    public static void fetchPriceAvailabilityAsync(final List<Long> vintageIds, final PriceAvailabilityCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PriceAvailabilityResponse responseModel = fetchPriceAvailabilities(vintageIds);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPriceAvailability(responseModel);
                    }
                });
            }
        }).start();
    }

    /**
     * Fetch price availabilities for a list of vintage ids, in batches of 500 ids.
     * The responses of all batches are merged into one response, and the price
     * availabilities are stored in the database.
     */
    public static PriceAvailabilityResponse fetchPriceAvailabilities(List<Long> vintageIds) {
        PriceAvailabilityResponse responseModel = null;
        // Captured once, before any batch, so every batch either joins the caller's transaction or
        // opens and closes its own.
        final boolean isInTransaction = WineDatabaseHelper.isInTransaction();
        if (!vintageIds.isEmpty()) {
            int listSize = vintageIds.size();
            for (int i = 0; i < listSize; i += 500) {

                int subListStartIndex = i;
                // Clamps the last batch to the list end; for 1234 ids the batches are [0,500),
                // [500,1000) and [1000,1234).
                int subListEndIndex = (listSize < i + 500) ? listSize : i + 500;
                List<Long> subList = vintageIds.subList(subListStartIndex, subListEndIndex);
                String ids = Strings.joinWithoutNulls((List) subList);
                // When the joined id string is empty, that batch is skipped without making a
                // request.
                if (ids.length() > 0) {
                    // Country and state preferences are re-read for each batch and may be null.
                    String country = CommonHelpers.getStringPref("pref_key_country", null);
                    String state = CommonHelpers.getStringPref("pref_key_state", null);
                    try {
                        // execute() blocks, so this method must not be called on the main thread.
                        Response apiResponse = ApiClient.getInstance().getGoRestInterface()
                                .getPriceAvailability(ids, country, state).execute();
                        // A non-successful HTTP response is skipped silently, and the loop moves
                        // on to the next batch.
                        if (apiResponse.isSuccessful()) {
                            PriceAvailabilityResponse newResponseModel = (PriceAvailabilityResponse) apiResponse.body();
                            // The first successful body becomes the merged result, so its market
                            // (and therefore the currency stored with every entry) comes from that
                            // first response only.
                            if (responseModel == null) {
                                responseModel = newResponseModel;
                            } else if (newResponseModel != null && newResponseModel.vintages != null) {
                                if (responseModel.vintages == null) {
                                    responseModel.vintages = newResponseModel.vintages;
                                } else {
                                    responseModel.vintages.putAll(newResponseModel.vintages); // With added response keys from sub list
                                }
                            }
                            // The loop walks the whole accumulated map rather than just this
                            // batch's entries, so entries from earlier batches are written again
                            // after each later batch.
                            if (responseModel != null && responseModel.vintages != null) {

                                // storePriceAvailability checks for a transaction itself, so the
                                // nested calls join this one instead of committing separately.
                                if (!isInTransaction) {
                                    WineDatabaseHelper.beginTransaction();
                                }
                                try {
                                    for (Map.Entry<Long, PriceAvailabilityBackend> entry : responseModel.vintages.entrySet()) {
                                        storePriceAvailability(entry.getKey(), entry.getValue(), responseModel.market);

                                    }

                                    if (!isInTransaction) {
                                        WineDatabaseHelper.markTransactionSuccessful();
                                    }

                                } finally {
                                    if (!isInTransaction) {
                                        WineDatabaseHelper.endTransaction();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An IOException ends only the current batch; later batches are still
                        // requested and the partial merge is returned.
                        CommonHelpers.logWithException("IOException: ", e, "j.c.c.s.v1");
                    }
                }
            }
        }
        // Null when the list is empty or no batch returned a successful response.
        return responseModel;
    }

    /**
     * Unlike formatMedianPrice, this neither checks validUntil nor accepts a null vintage, so a
     * stale median is still formatted.
     */
    public static String formatMedianPriceOrThrow(Vintage vintage) throws PriceNotFoundException {
        PriceAvailability pa = null;
        if (vintage.getPriceAvailability() != null) {
            pa = vintage.getPriceAvailability();
        }
        if (pa == null || pa.getMedian() == null) {
            throw new PriceNotFoundException(vintage.getId());
        }
        return formatPrice(pa.getMedian().getAmount(), pa.getCurrency(), MainApplication.defaultLocale);
    }

    /**
     * The callback runs on the main thread with the response on success, or with null on
     * IOException. On a non-successful HTTP status it is never called.
     */
    public static void fetchCheckoutPricesAsync(final long vintageId, final CheckoutPricesCallback checkoutPricesCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response apiResponse =
                            ApiClient.getInstance().getGoRestInterface()
                                    .getMerchantCheckoutPricesAndAvailability(
                                            vintageId,
                                                CoreApplication.getPreferences().getString("pref_key_country", null),
                                                Address.getStateCode(CoreApplication.getPreferences().getString("pref_key_state", null), CoreApplication.instance))
                                    .execute();
                    if (apiResponse.isSuccessful()) {
                        final MerchantCheckoutPricesAndAvailability responseModel = (MerchantCheckoutPricesAndAvailability) apiResponse.body();
                        // The availability and the merchants are persisted before the callback is
                        // posted, so UI code reading the database in the callback sees the new
                        // rows.
                        storePriceAvailability(vintageId, responseModel.availability, responseModel.market);
                        if (responseModel.merchants_with_prices != null) {
                            for (MerchantWithCheckoutPrices m : responseModel.merchants_with_prices) {
                                ModelConverter.saveMerchant(m.merchant);
                            }
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                checkoutPricesCallback.onCheckoutPrices(responseModel);
                            }
                        });
                    }
                } catch (IOException e) {
                    CommonHelpers.logWithException("IOException: ", e, "j.c.c.s.v1");
                    // Posting null lets the caller leave its loading state on a network failure.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkoutPricesCallback.onCheckoutPrices(null);
                        }
                    });
                }
            }
        }).start();
    }

    /** Save all wanted data about the current price availability for one vintage */
    public static void storePriceAvailability(long vintageId, PriceAvailabilityBackend price, MarketBackend market) {
        // Same join-or-own pattern as fetchPriceAvailabilities: only a transaction begun here is
        // marked successful and ended here.
        boolean isInTransaction = WineDatabaseHelper.isInTransaction();
        List<Long> vintagesToDetach = new ArrayList<>();
        if (!isInTransaction) {
            WineDatabaseHelper.beginTransaction();
        }
        try {
            // Rows expire one day after being stored; formatMedianPrice rejects a median once
            // validUntil has passed.
            Date expirationDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));

            // A missing market stores the rows with a null currency, and formatPrice then keeps
            // the locale's default currency.
            Currency currency = market != null ? market.currency : null;

            // With a null price nothing is written, but an own transaction is still opened and
            // committed empty.
            if (price != null) {
                MarketPrice marketPrice = null;
                if (price.price != null) {
                    marketPrice = new MarketPrice(price.price.id, price.price.amount, price.price.discounted_from, price.price.type);
                }
                Median median = null;
                if (price.median != null) {
                    median = new Median(price.vintage.id, price.median.amount, price.median.type);
                }
                if (marketPrice != null) {
                    WineDatabaseHelper.getMarketPriceDao().insertOrReplace(marketPrice);
                }
                if (median != null) {
                    WineDatabaseHelper.getMedianDao().insertOrReplace(median);
                }

                // Links the market price and median by the ids of the rows just written, or null
                // when either was absent.
                PriceAvailability pa = new PriceAvailability(price.vintage.id, price.vintage.year, currency, marketPrice != null ? marketPrice.getId() : null, median != null ? median.getId() : null, expirationDate);
                WineDatabaseHelper.getPriceAvailabilityDao().insertOrReplace(pa);
                vintagesToDetach.add(price.vintage.id);

                // When the backend answers for a different vintage id than the one requested, a
                // second Median and PriceAvailability are keyed by the requested id. Both rows
                // share the same market price, so lookups by either id find a price.
                if (vintageId != price.vintage.id) {
                    if (price.median != null) {
                        median = new Median(vintageId, price.median.amount, price.median.type);
                        WineDatabaseHelper.getMedianDao().insertOrReplace(median);
                    }
                    pa = new PriceAvailability(vintageId, price.vintage.year, currency, marketPrice != null ? marketPrice.getId() : null, median != null ? median.getId() : null, expirationDate);
                    WineDatabaseHelper.getPriceAvailabilityDao().insertOrReplace(pa);
                    vintagesToDetach.add(vintageId);
                }
            }
            if (!isInTransaction) {
                WineDatabaseHelper.markTransactionSuccessful();
            }
        } finally {
            if (!isInTransaction) {
                WineDatabaseHelper.endTransaction();
            }
        }
        // Runs after the transaction has ended. Detaching drops each cached Vintage from the DAO's
        // identity scope, so a later load builds a fresh entity instead of returning the one
        // holding the old price relation.
        for (long detachVintageId : vintagesToDetach) {
            Vintage vintage = WineDatabaseHelper.getVintageDao().load(detachVintageId);
            if (vintage != null) {
                WineDatabaseHelper.getVintageDao().detach(vintage);
            }
        }
    }

    /**
     * After the rows are deleted, vintages and user vintages are detached from the identity scope,
     * so cached entities do not keep handing out the deleted prices.
     */
    public static void clearPriceAvailabilityCache() {
        WineDatabaseHelper.getPriceAvailabilityDao().deleteAll();
        WineDatabaseHelper.getMarketPriceDao().deleteAll();
        WineDatabaseHelper.getMedianDao().deleteAll();
        WineDatabaseHelper.getVintageDao().detachAll();
        WineDatabaseHelper.getUserVintageDao().detachAll();
    }

    /**
     * @param vintage the vintage whose median price to format
     * @return the formatted price, ex: "$18".
     * @throws app.core.error.PriceNotFoundException when no valid price is found.
     */
    public static String formatMedianPrice(Vintage vintage) throws PriceNotFoundException {
        if (vintage != null) {
            PriceAvailability pa = vintage.getPriceAvailability();
            // Also requires validUntil to lie in the future, so a median stored more than a day
            // ago raises PriceNotFoundException.
            if (pa != null && pa.getMedian() != null && pa.getValidUntil().after(new Date())) {
                return formatPrice(pa.getMedian().getAmount(), pa.getCurrency(), MainApplication.defaultLocale);
            }
        }
        // A null vintage is reported with id 0.
        throw new PriceNotFoundException(vintage != null ? vintage.getId() : 0L);
    }

    /**
     * Returns an empty string for zero or negative prices, so callers can test for "" instead of
     * catching an exception.
     */
    public static String formatPrice(float price, Currency currency, Locale locale) {
        String result = "";
        if (price > 0) {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(locale);
            if (currency != null) {
                numberFormat.setCurrency(currency);
            }
            char decimalSeparator = ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();
            result = numberFormat.format(price);
            // Drops a zero fractional part: 18.0f with Locale.US and USD formats as "$18.00", and
            // removing ".00" leaves "$18". A value of 18.5 stays "$18.50".
            result = result.replace(decimalSeparator + "00", "");
        }
        return result;
    }

    /**
     * availability.merchants_with_prices must be non-null, because it is iterated without a check.
     */
    public static CheckoutPrice cheapestCheckoutPrice(MerchantCheckoutPricesAndAvailability availability) {
        CheckoutPrice cp = new CheckoutPrice();
        cp.amount = 2147483647; // Integer max
        for (MerchantWithCheckoutPrices m : availability.merchants_with_prices) {
            // Only merchants whose status is 3 are considered; a null status is skipped, not
            // unboxed.
            if (m.merchant.getStatus() != null && m.merchant.getStatus() == 3) {
                if (m.prices != null && !m.prices.isEmpty()) {
                    for (CheckoutPrice ccp : m.prices) {
                        // The strict comparison keeps the first of several equal prices.
                        if (ccp.amount < cp.amount) {
                            cp = ccp;
                        }
                    }
                }
            }
        }
        // When no merchant qualifies, the result is the fresh placeholder with amount 2147483647,
        // so callers must check for that value.
        return cp;
    }

    /**
     * Returns 0 when the row is missing or its market price type is not in priceTypes, so 0 means
     * "no available price".
     */
    public static float getMarketPriceAmount(PriceAvailability pa) {
        float amt = 0;
        if (pa != null && pa.getMarketPrice() != null && priceTypes.contains(pa.getMarketPrice().getType())) {
            amt = pa.getMarketPrice().getAmount();
        }
        return amt;
    }

    /**
     * Same rule as getMarketPriceAmount, applied to the backend object before it is stored.
     */
    public static float getBackendPriceAmount(PriceAvailabilityBackend pab) {
        float amt = 0;
        if (pab != null && pab.price != null && priceTypes.contains(pab.price.type)) {
            amt = pab.price.amount;
        }
        return amt;
    }

    /**
     * results.market is dereferenced without a check. An empty or unusable result gives an empty
     * ResultsInfo, and when persist is set each priced match is stored in its own call.
     */
    public static ResultsInfo collectExplorePrices(ExploreResult results, boolean persist) {
        List<VintageBackend> vintages = new ArrayList<>();
        LongSparseArray<PriceAvailabilityResponse.Price> prices = new LongSparseArray<>(10);

        if (results != null && results.market.currency != null && results.matches != null && !results.matches.isEmpty()) {
            for (MatchBackend match : results.matches) {
                if (match.vintage != null) {
                    vintages.add(match.vintage);
                    if (match.price != null) {
                        prices.put(match.vintage.getId(), match.price);

                        if (persist) {
                            // Store a price availability built from the match's price and the stored median
                            PriceAvailabilityBackend pab = new PriceAvailabilityBackend();
                            pab.vintage = new PriceAvailabilityBackend.MyVintage();
                            pab.vintage.id = match.vintage.getId();
                            pab.vintage.year = match.vintage.getYear();
                            pab.price = match.price;
                            // The stored median is reloaded so that replacing the
                            // PriceAvailability row does not cut its link to an existing median.
                            Median median = WineDatabaseHelper.getMedianDao().load(pab.vintage.id);
                            if (median != null) {
                                pab.median = new PriceAvailabilityResponse.Median();
                                pab.median.amount = median.getAmount();
                                pab.median.type = median.getType();
                            }
                            // Each call commits on its own unless the caller has already opened a
                            // transaction.
                            storePriceAvailability(match.vintage.getId(), pab, results.market);
                        }
                    }
                }
            }
        }
        return new ResultsInfo(vintages, prices);
    }

    /**
     * Holds the match vintages in result order, and the prices keyed by vintage id for only those
     * matches that had one.
     */
    public static class ResultsInfo {
        public final List<VintageBackend> vintages;
        public final LongSparseArray<PriceAvailabilityResponse.Price> prices;

        public ResultsInfo(List<VintageBackend> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
            this.vintages = vintages;
            this.prices = prices;
        }
    }

    /**
     * Invoked on the main thread through mainHandler; the argument may be null.
     */
    public interface PriceAvailabilityCallback {
        void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponseModel);
    }

    /**
     * Invoked on the main thread; a null argument signals a network failure.
     */
    public interface CheckoutPricesCallback {
        void onCheckoutPrices(MerchantCheckoutPricesAndAvailability responseModel);
    }
}
