/*
 * Builds the market screen as one RecyclerView list of typed rows. The items list holds each row's
 * type in display order, while the binder registered for that type in the inherited binderMap
 * holds the row's data. Fixed bands come from bandOrder, a queue built per load by buildBandOrder:
 * each onSuccess call pops the next band on the executor thread and hands it to its binder, and
 * once the queue is empty notifyLastItem drops the trailing row and appends leftover editorials.
 * Server-driven editorials enter through setEditorials, which filters and sorts them, and
 * placeEditorials slots each one relative to existing rows, keeping those whose anchor isn't
 * present yet in sortedEditorials for later. insertEditorial checks eligibility, inserts a row,
 * and for some types loads content in the background, then refreshes or removes that row on the UI
 * thread.
 */
package app.explore.results;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.restmanager.jsonModels.MarketEditorial;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.cart.fragments.LoadListener;
import app.modules.explorer.filter.data.PopularSearch;
import app.filter.adapter.PopularSearchAdapter;
import app.executor.SingleThreadExecutor;
import app.market.band.CellarBand;
import app.market.band.ComputationalTopListBinder;
import app.market.band.LastCardBand;
import app.market.band.EditorialAdapter;
import app.market.band.EditorialTopListsAdapter;
import app.market.band.ExploreSomethingNewAdapter;
import app.market.band.FriendsFavoritesBand;
import app.market.band.LastRatedSimilarWinesAdapter;
import app.market.band.MarketGuideAdapter;
import app.market.band.MerchandiseWineBandAdapter;
import app.market.band.MerchantsAdapter;
import app.market.band.MixedCaseBand;
import app.market.band.MixedCaseAdapter;
import app.market.band.OffersBand;
import app.market.band.PriceAgentTopListBand;
import app.market.band.PromoCouponAdapter;
import app.market.band.PromoOffersBand;
import app.market.band.RecommendedForYouBand;
import app.market.band.ShopTitleAdapter;
import app.market.band.SimilarWinesAdapter;
import app.market.band.SuperCardAdapter;
import app.market.band.TakeoverExploreAdapter;
import app.market.band.TopBandAdapter;
import app.market.band.TopListAdapter;
import app.market.band.MerchandisingBand;
import app.market.band.LoadingBand;
import app.market.band.WishlistBand;
import app.market.band.WorthTastingAgainBand;
import app.market.band.BazookaAdapter;
import app.market.band.BestOfStyleYouLikeAdapter;
import app.market.band.PopularSearchesBinder;
import app.market.bands.VintageListAdapter;
import app.tracking.EventTracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MarketEditorialAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter implements LoadListener {
    /**
     * Row types; getItemId uses ordinal() times 100 and getEnumFromOrdinal maps ordinals back
     * through values(), so reordering these constants changes every row id.
     */
    public enum BandType {
        LOADING,
        TOP_BAND,
        SHOP_TITLE,
        MIXED_CASES,
        SUPER_CARD,
        WHY_BUY_ON_SOLTATOR,
        MARKET_GUIDE,
        CELLAR,
        SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED,
        COMPUTATIONAL_TOP_LISTS,
        RECOMMENDED_FOR_YOU,
        DEALS,
        WINES_FROM_YOUR_WISH_LIST,
        SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS,
        WORTH_TASTING_AGAIN,
        FRIENDS_FAVORITES,
        BEST_OF_THE_STYLE_YOU_LIKE,
        EXPLORE_SOMETHING_NEW,
        PRICE_AGENT_TOP_LIST,
        POPULAR_WINE_EXPLORE_SEARCHES,
        SOLTATOR_CHECKOUT_SPECIFIC_TOP_LISTS,
        EDITORIAL_TOP_LISTS,
        OFFERS_SUBSCRIBE,
        TAKE_OVER_EXPLORE,
        MERCHANT,
        LAST_CARD,
        BAZOOKA,
        EXPLORE,
        VINTAGE_LIST,
        EDITORIAL_ARTICLE,
        MERCHANDIZING_MIXED_CASE
    }
    private static final String TAG = "l0";
    /**
     * Shared parser for the validFrom and validUntil strings read in isEligible; the Z in the
     * pattern is quoted, so it is matched as literal text rather than read as a zone offset.
     */
    public static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", MainApplication.locale);
    public final SuperCardAdapter headerBinder;
    /**
     * Takeover binder that loadUri drives; like headerBinder and merchantBinder, it is registered
     * in binderMap as well as kept in a field.
     */
    public final TakeoverExploreAdapter lastCardBinder;
    public PopularSearchesBinder merchantBinder;
    /**
     * Queue of bands still to load: onSuccess removes from its head, notifyLastItem treats an
     * empty queue as the end of loading, and reload rebuilds it.
     */
    public List<BandType> bandOrder;
    /**
     * Kept so reload can rebuild the same initial-band-first order with a fresh shuffle.
     */
    public BandType initialBandType;
    /**
     * Main-looper handler that executor tasks use to run notifyLastItem on the UI thread.
     */
    public Handler handler;
    /**
     * Row type per adapter position; the matching data lives in that type's binder, so every
     * change here is paired with one there, as insertItem, removeAt and clearAll do.
     */
    public final List<BandType> items;
    /**
     * Unfiltered list last given to setEditorials, replayed by reload.
     */
    public List<MarketEditorial> editorials;
    /**
     * Editorials still waiting for a place; the placement methods remove what they insert, and
     * addEditorials appends and clears whatever remains.
     */
    public final List<MarketEditorial> sortedEditorials;
    /**
     * Background thread for band and editorial loading; reload replaces it after shutdownNow.
     */
    public SingleThreadExecutor executor;
    /**
     * Set on attach and null before; top placements skip their scroll while it is null.
     */
    public RecyclerView recyclerView;

    /**
     * Turns on stable ids, builds the band queue, registers one binder per band type it can show,
     * and only then appends the LOADING row, since insertItem needs the LOADING binder already in
     * binderMap.
     */
    public MarketEditorialAdapter(FragmentActivity activity, BandType bandType) {
        this.handler = new Handler(Looper.getMainLooper());
        this.sortedEditorials = new ArrayList(10);
        this.items = new ArrayList(20);
        setHasStableIds(true);
        this.executor = new SingleThreadExecutor();
        this.initialBandType = bandType;
        this.bandOrder = buildBandOrder(bandType);
        registerBinder(new LoadingBand(this, this));
        registerBinder(new BazookaAdapter(this));
        registerBinder(new TopBandAdapter(this, activity));
        registerBinder(new MixedCaseAdapter(this, activity));
        registerBinder(new ShopTitleAdapter(this));
        registerBinder(new MixedCaseBand(this, activity));
        registerBinder(new EditorialAdapter(this, activity));
        this.headerBinder = new SuperCardAdapter(this, activity);
        registerBinder(this.headerBinder);
        registerBinder(new PromoCouponAdapter(this, activity));
        registerBinder(new MarketGuideAdapter(this, activity));
        registerBinder(new CellarBand(this, activity));
        registerBinder(new ComputationalTopListBinder(this, activity));
        registerBinder(new SimilarWinesAdapter(this, activity));
        registerBinder(new RecommendedForYouBand(this, activity));
        registerBinder(new PromoOffersBand(this, activity));
        registerBinder(new LastCardBand(this, activity));
        registerBinder(new LastRatedSimilarWinesAdapter(this, activity));
        registerBinder(new WishlistBand(this, activity));
        registerBinder(new FriendsFavoritesBand(this, activity));
        registerBinder(new TopListAdapter(this, activity));
        registerBinder(new EditorialTopListsAdapter(this, activity));
        registerBinder(new OffersBand(this));
        registerBinder(new BestOfStyleYouLikeAdapter(this, activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND));
        registerBinder(new ExploreSomethingNewAdapter(this, activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND));
        registerBinder(new PriceAgentTopListBand(this, activity));
        registerBinder(new MerchantsAdapter(this, activity));
        registerBinder(new WorthTastingAgainBand(this, activity));
        this.merchantBinder = new PopularSearchesBinder(this, PopularSearch.getInstance(), PopularSearchAdapter.PopularSearchSource.MARKET);
        registerBinder(this.merchantBinder);
        this.lastCardBinder = new TakeoverExploreAdapter(this, activity);
        registerBinder(this.lastCardBinder);
        registerBinder(new MerchandiseWineBandAdapter(this, activity));
        registerBinder(new MerchandisingBand(this, activity));
        showLoading();
    }

    /**
     * Static helper that forwards to notifyLastItem for callers holding only the adapter.
     */
    public static void refreshLastItem(MarketEditorialAdapter adapter) {
        adapter.notifyLastItem();
    }

    /**
     * Returns every band type except the eight removed below, which this order never loads. The
     * seven fixed bands from SHOP_TITLE through BEST_OF_THE_STYLE_YOU_LIKE keep enum order, and
     * the 13 rotating bands follow in random order. The initial band, if given, moves to the
     * front, OFFERS_SUBSCRIBE sits right after DEALS, and MERCHANT then LAST_CARD close the list,
     * giving 23 entries.
     */
    public static List<BandType> buildBandOrder(BandType initialBand) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the removals and
        // inserts below need a resizable list.
        List<BandType> bands = new ArrayList(Arrays.asList(BandType.values()));
        bands.remove(BandType.LOADING);
        bands.remove(BandType.TOP_BAND);
        bands.remove(BandType.EDITORIAL_ARTICLE);
        bands.remove(BandType.EXPLORE);
        bands.remove(BandType.BAZOOKA);
        bands.remove(BandType.VINTAGE_LIST);
        bands.remove(BandType.MERCHANDIZING_MIXED_CASE);
        bands.remove(BandType.TAKE_OVER_EXPLORE);
        // Rotating bands go to the end in random order
        List<BandType> shuffledBands = Arrays.asList(new BandType[]{BandType.MARKET_GUIDE, BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED, BandType.COMPUTATIONAL_TOP_LISTS, BandType.DEALS, BandType.WINES_FROM_YOUR_WISH_LIST, BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_RATED_4_STARS, BandType.WORTH_TASTING_AGAIN, BandType.EXPLORE_SOMETHING_NEW, BandType.PRICE_AGENT_TOP_LIST, BandType.FRIENDS_FAVORITES, BandType.POPULAR_WINE_EXPLORE_SEARCHES, BandType.SOLTATOR_CHECKOUT_SPECIFIC_TOP_LISTS, BandType.EDITORIAL_TOP_LISTS});
        // Shuffling the fixed-size list only swaps elements, so it is allowed; each call yields a
        // new order, so reload also reorders these bands.
        Collections.shuffle(shuffledBands);
        // Remove then add moves each rotating band to the tail, one after another in shuffled
        // order.
        for (BandType type : shuffledBands) {
            bands.remove(type);
            bands.add(type);
        }
        // The initial band jumps to the front even when it is one of the types removed above.
        if (initialBand != null) {
            bands.remove(initialBand);
            bands.add(0, initialBand);
        }
        bands.remove(BandType.OFFERS_SUBSCRIBE);
        // Runs after the shuffle and the initial-band move, so the offers band follows DEALS
        // wherever DEALS landed; with DEALS at index 9, OFFERS_SUBSCRIBE goes to 10.
        bands.add(bands.indexOf(BandType.DEALS) + 1, BandType.OFFERS_SUBSCRIBE);
        // MERCHANT and LAST_CARD end the list in that order, even if one of them was the initial
        // band.
        bands.remove(BandType.MERCHANT);
        bands.add(BandType.MERCHANT);
        bands.remove(BandType.LAST_CARD);
        bands.add(BandType.LAST_CARD);
        return bands;
    }

    /**
     * Inserts each in_supercards or below_supercards editorial above the trailing LOADING row, or
     * at the end, ignoring its location index, and removes it from the passed list, which must
     * therefore be mutable; other sections stay in the list.
     */
    public synchronized void insertSupercardEditorials(List<MarketEditorial> editorials) {
        if (!editorials.isEmpty()) {
            Iterator<MarketEditorial> iterator = editorials.iterator();
            while (iterator.hasNext()) {
                MarketEditorial editorial = iterator.next();
                if (editorial.location != null && ("in_supercards".equals(editorial.location.section) || "below_supercards".equals(editorial.location.section))) {
                    insertEditorial(getTopInsertIndex(), editorial);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Keeps the raw list for reload, copies the entries that have a location, orders them by
     * sortKey and places what it can now; the sort inserts top editorials first, so later sections
     * see the rows those added.
     */
    public void setEditorials(final List<MarketEditorial> editorials) {
        synchronized (this) {
            this.editorials = editorials;
            synchronized (this) {
                this.sortedEditorials.clear();
                for (MarketEditorial editorial : editorials) {
                    // Null entries and entries without a location are left out here, so sortKey
                    // and placeEditorials never meet a null location.
                    if (!(editorial == null || editorial.location == null)) {
                        this.sortedEditorials.add(editorial);
                    }
                }
            }
            // Collections.sort is stable, so editorials with equal keys keep the order they
            // arrived in.
            Collections.sort(this.sortedEditorials, new Comparator<MarketEditorial>() {
                public int compare(MarketEditorial lhs, MarketEditorial rhs) {
                    return Integer.compare(MarketEditorialAdapter.sortKey(lhs.location), MarketEditorialAdapter.sortKey(rhs.location));
                }
            });
            placeEditorials(this.sortedEditorials);
        }
    }

    @Override
    public synchronized int getItemCount() {
        return this.items.size();
    }

    /**
     * The id is the row type's ordinal times 100 plus the binder position the base adapter reports
     * for the row; a SUPER_CARD row (ordinal 4) at binder position 2 gets 402. Ids stay distinct
     * only while binder positions stay below 100.
     */
    @Override
    public long getItemId(int position) {
        String message = "getItemId: " + position;
        int itemId = getEnumFromPosition(position).ordinal() * 100 + getBinderPosition(position);
        String itemIdMessage = "itemId: " + itemId;
        return itemId;
    }

    /**
     * While bands remain queued, marks the last row changed so RecyclerView binds it again,
     * swallowing any failure. Once the queue is empty it removes the last row and appends every
     * editorial still waiting in sortedEditorials, emptying that list.
     */
    public final void notifyLastItem() {
        if (!this.bandOrder.isEmpty()) {
            try {
                notifyItemChanged(getItemCount() - 1);
                return;
            } catch (Exception exception) {
                return;
            }
        }
        int index = getItemCount() - 1;
        removeAt(index);
        notifyItemRemoved(index);
        addEditorials(this.sortedEditorials);
    }

    /**
     * Clears rows and binder data, tells the view the old rows are gone, and replays the stored
     * editorials into the empty list. It then rebuilds the band queue with a new shuffle, swaps in
     * a new executor after shutdownNow so tasks still waiting on the old one are not started, and
     * appends a fresh LOADING row.
     */
    public synchronized void reload() {
        int itemCount = getItemCount();
        clearAll();
        // Uses the count read before clearAll, since getItemCount is 0 afterwards.
        notifyItemRangeRemoved(0, itemCount);
        if (this.editorials != null) {
            // With no rows yet, getTopInsertIndex is 0, so a top editorial at index 0 is placed,
            // and each placed one raises the limit by one; other sections find no anchor and wait
            // in sortedEditorials.
            setEditorials(this.editorials);
        }
        this.bandOrder = buildBandOrder(this.initialBandType);
        if (this.executor != null) {
            this.executor.executorService.shutdownNow();
            this.executor = new SingleThreadExecutor();
        }
        showLoading();
    }

    /**
     * Appends the LOADING row with null data; while it is the last row, getTopInsertIndex keeps
     * pinned inserts above it.
     */
    public final synchronized void showLoading() {
        addItem(BandType.LOADING);
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Tries each editorial against the rows present now, inserting it and removing it from the
     * list when its anchor exists. Editorials it can't place yet, and sections it doesn't know,
     * stay in the list for a later pass, so the list must be mutable.
     */
    public synchronized void placeEditorials(List<MarketEditorial> editorials) {
        Iterator<MarketEditorial> iterator = editorials.iterator();
        while (iterator.hasNext()) {
            MarketEditorial editorial = iterator.next();
            if (editorial.location != null) {
                String section = editorial.location.section;
                if ("top".equals(section)) {
                    try {
                        // A top editorial goes to its own index only if that is not past the
                        // LOADING row: with rows 0 to 4 and LOADING at 5, index 5 is accepted and
                        // index 6 waits. A negative index throws inside insertEditorial for
                        // eligible types; the exception is logged and the editorial stays in the
                        // list.
                        if (editorial.location.index <= getTopInsertIndex()) {
                            insertEditorial(editorial.location.index, editorial);
                            if (this.recyclerView != null) {
                                // Posted so the check runs after the pending layout; if the list
                                // is scrolled down, it returns to position 0, where top editorials
                                // sit.
                                this.recyclerView.post(new Runnable() {
                                    public void run() {
                                        // The layout manager must be a LinearLayoutManager; this
                                        // cast runs inside the posted runnable, outside the try
                                        // above.
                                        if (((LinearLayoutManager) MarketEditorialAdapter.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
                                            MarketEditorialAdapter.this.recyclerView.scrollToPosition(0);
                                        }
                                    }
                                });
                            }
                            iterator.remove();
                        }
                    } catch (Exception exception) {
                        Log.e(TAG, "Exception", exception);
                    }
                } else if ("above_supercards".equals(section)) {
                    int index = this.items.indexOf(BandType.SHOP_TITLE);
                    if (index != -1) {
                        String indexMessage = "index: " + index;
                        // Math.max(index, Math.min(index, x)) equals index for any x, so these
                        // always go directly above the first SHOP_TITLE row, whatever their own
                        // index.
                        insertEditorial(Math.max(index, Math.min(index, editorial.location.index)), editorial);
                        iterator.remove();
                    }
                } else if ("in_supercards".equals(section)) {
                    int index = this.items.indexOf(BandType.SUPER_CARD);
                    if (index != -1) {
                        String indexMessage = "index: " + index;
                        // Counts from the first SUPER_CARD and caps one past the last; with
                        // supercards at 3 to 5, index 1 gives 4 and index 10 gives 6.
                        int offset = Math.min(index + editorial.location.index, this.items.lastIndexOf(BandType.SUPER_CARD) + 1);
                        String offsetMessage = "offset: " + offset;
                        insertEditorial(offset, editorial);
                        iterator.remove();
                    }
                } else if ("below_supercards".equals(section)) {
                    int lastIndex = this.items.lastIndexOf(BandType.SUPER_CARD);
                    if (lastIndex != -1) {
                        String indexMessage = "index: " + lastIndex;
                        // Counts from the row after the last SUPER_CARD, so a last supercard at 5
                        // with index 0 gives 6; offsets beyond the row count wait until more rows
                        // exist.
                        int offset = (editorial.location.index + lastIndex) + 1;
                        if (offset <= getItemCount()) {
                            String offsetMessage = "offset: " + offset;
                            insertEditorial(offset, editorial);
                            iterator.remove();
                        }
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            }
        }
    }

    /**
     * Buckets sections by tens of thousands plus the editorial's index, so top index 5 maps to
     * 10005 and in_supercards index 2 to 30002. Unknown sections get 0 and sort before every known
     * one, and an index of 10000 or more spills into the next bucket.
     */
    public static int sortKey(MarketEditorial.Location location) {
        if ("top".equals(location.section)) {
            return 10000 + location.index;
        }
        if ("above_supercards".equals(location.section)) {
            return 20000 + location.index;
        }
        if ("in_supercards".equals(location.section)) {
            return 30000 + location.index;
        }
        if ("below_supercards".equals(location.section)) {
            return 40000 + location.index;
        }
        return 0;
    }

    /**
     * Binders are keyed by the type they report, so a later binder for the same type replaces the
     * earlier one.
     */
    public final void registerBinder(VintageListAdapter binder) {
        BandType bandType = binder.getBandType();
        binderMap.put(bandType, binder);
    }

    /**
     * Starts an explore load on the takeover binder with a TakeOverCallback for this adapter; an
     * IOException is dropped, so nothing is shown or reported for it.
     */
    public void loadUri(Uri uri, String host, String query) {
        try {
            this.lastCardBinder.loadExplore(uri, host, query, new TakeOverCallback(this));
        } catch (IOException ignored) {
        }
    }

    /**
     * The argument is an ordinal, not an adapter position; values outside the enum throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Enum getEnumFromOrdinal(int position) {
        return BandType.values()[position];
    }

    /**
     * Position for pinned inserts: the LOADING row's index when it is last, so it is pushed down,
     * else the row count. On an empty list the lookup at -1 throws and the catch returns 0.
     */
    public final int getTopInsertIndex() {
        try {
            if (BandType.LOADING.equals(getEnumFromPosition(getItemCount() - 1))) {
                return getItemCount() - 1;
            }
            return getItemCount();
        } catch (Exception e) {
            return getItemCount();
        }
    }

    /**
     * Compares by reference, not equals, so async loads find their own editorial object after
     * other rows shifted; returns -1 once the row is gone, such as after reload or removeAt.
     */
    public final synchronized int indexOfEditorial(MarketEditorial editorial) {
        int i = 0;
        while (i < this.items.size()) {
            int position = getBinderPosition(i);
            if (((VintageListAdapter) binderMap.get(this.items.get(i))).getItem(position) == editorial) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Appends each editorial at the very end, after any LOADING row, then empties the passed list
     * whether or not each one was inserted.
     */
    public synchronized void addEditorials(List<MarketEditorial> editorials) {
        if (!editorials.isEmpty()) {
            for (MarketEditorial editorial : editorials) {
                insertEditorial(getItemCount(), editorial);
            }
            editorials.clear();
        }
    }

    /**
     * An out-of-range position throws inside and is swallowed, leaving rows unchanged.
     */
    public synchronized void removeAt(int position) {
        try {
            // The row's data leaves its binder too, so later rows of that type keep their own.
            ((VintageListAdapter) binderMap.get(this.items.get(position))).items.remove(getBinderPosition(position));
            this.items.remove(position);
        } catch (Exception exception) {
        }
    }

    /**
     * Each call takes the next band off the queue on the executor thread and gives its binder a
     * BandLoadCallback for that band. A band with no binder, or any exception, including remove(0)
     * on an empty queue, posts notifyLastItem to the main thread; when ApiClient.debugMode is set,
     * a missing binder also shows a toast.
     */
    @Override
    public void onSuccess() {
        this.executor.executorService.execute(new Runnable() {
            public void run() {
                try {
                    BandType band = MarketEditorialAdapter.this.bandOrder.remove(0);
                    VintageListAdapter binder = (VintageListAdapter) MarketEditorialAdapter.this.binderMap.get(band);
                    if (binder == null) {
                        MarketEditorialAdapter.this.handler.post(MarketEditorialAdapter.this::notifyLastItem);
                        if (ApiClient.debugMode) {
                            CoreApplication.showToast("Someone forgot a binder...");
                            return;
                        }
                        return;
                    }
                    binder.handleError(new BandLoadCallback(MarketEditorialAdapter.this, band));
                } catch (Exception exception) {
                    Log.e(MarketEditorialAdapter.TAG, "Exception", exception);
                    MarketEditorialAdapter.this.handler.post(MarketEditorialAdapter.this::notifyLastItem);
                }
            }
        });
    }

    /**
     * Counterpart of insertSupercardEditorials for top and above_supercards: each goes above the
     * trailing LOADING row in list order, ignoring its index, and is removed from the list.
     */
    public synchronized void insertPinnedEditorials(List<MarketEditorial> editorials) {
        if (!editorials.isEmpty()) {
            Iterator<MarketEditorial> iterator = editorials.iterator();
            while (iterator.hasNext()) {
                MarketEditorial editorial = iterator.next();
                if (editorial.location != null && ("top".equals(editorial.location.section) || "above_supercards".equals(editorial.location.section))) {
                    insertEditorial(Math.min(getTopInsertIndex(), getItemCount()), editorial);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Every condition present must pass, and missing ones pass. A null or unparseable date leaves
     * that end of the window open. Language and state lists restrict only when non-empty, and
     * states apply only when the API country is us. A split test passes when the user's bucket
     * lies in [min, max), so min 0 and max 50 admit buckets 0 to 49.
     */
    public static boolean isEligible(MarketEditorial.Conditions conditions) {
        if (conditions == null) {
            return true;
        }
        if (conditions.validity != null) {
            Date now = new Date();
            Date from = null;
            Date to = null;
            try {
                from = isoFormat.parse(conditions.validity.validFrom);
            } catch (Exception e) {
            }
            try {
                to = isoFormat.parse(conditions.validity.validUntil);
            } catch (Exception e2) {
            }
            if ((from != null && now.before(from)) || (to != null && now.after(to))) {
                return false;
            }
        }
        if (conditions.appLanguage != null && !conditions.appLanguage.isEmpty() && !conditions.appLanguage.contains(ApiClient.getLocaleCode())) {
            return false;
        }
        if (conditions.states != null && !conditions.states.isEmpty() && "us".equals(ApiClient.getCountry()) && !conditions.states.contains(ApiClient.getStateCode())) {
            return false;
        }
        if (!(conditions.splitTest == null || conditions.splitTest.key == null)) {
            int percentile = percentileFor(conditions.splitTest.key);
            if (percentile < conditions.splitTest.min || percentile >= conditions.splitTest.max) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static helper that drops the last row and notifies the view of that position.
     */
    public static void removeLastItem(MarketEditorialAdapter adapter) {
        int index = adapter.getItemCount() - 1;
        adapter.removeAt(index);
        adapter.notifyItemRemoved(index);
    }

    // Stable bucket 0-99 per split-test key, stored in the preferences on first use
    public static int percentileFor(String key) {
        // A missing key reads as -1, so only the first call per key draws a bucket; it is saved
        // with apply and reported as the tracked property percentile-<key>.
        int percentile = CoreApplication.getPreferences().getInt(key, -1);
        if (percentile == -1) {
            percentile = new Random().nextInt(100);
            CoreApplication.getPreferences().edit().putInt(key, percentile).apply();
            CoreApplication.instance.trackProperty("percentile-" + key, String.valueOf(percentile));
        }
        return percentile;
    }

    /**
     * Empties rows and every binder's data together, keeping them in step; it sends no
     * notification, so callers notify the view themselves, as reload does.
     */
    public synchronized void clearAll() {
        this.items.clear();
        for (Object vintageListAdapter : binderMap.values()) {
            ((VintageListAdapter) vintageListAdapter).clearItems();
        }
    }

    /**
     * Ineligible editorials, unknown types, and explore_band editorials without an explore_query
     * add nothing, but callers still remove them from their lists, so they are dropped. Article
     * and bazooka rows are complete on insert. Explore, case and vintage-list rows are shown first
     * and loaded on the executor; the result is applied on the UI thread after finding the row
     * again by identity, since positions may have shifted in the meantime.
     */
    public final synchronized void insertEditorial(int position, final MarketEditorial editorial) {
        if (isEligible(editorial.conditions)) {
            if ("explore_band".equals(editorial.type)) {
                if (editorial.explore_query != null) {
                    insertItem(position, BandType.EXPLORE, editorial);
                    notifyItemInserted(position);
                    this.executor.executorService.execute(new Runnable() {
                        public void run() {
                            MerchandiseWineBandAdapter.loadWineBand(editorial);
                            // With no attached view, the load still runs but the row stays as
                            // inserted.
                            ViewGroup group = MarketEditorialAdapter.this.recyclerView;
                            if (group != null) {
                                group.post(new Runnable() {
                                    public void run() {
                                        int index = MarketEditorialAdapter.this.indexOfEditorial(editorial);
                                        if (index != -1) {
                                            // Explore bands need at least 3 loaded vintages; with
                                            // none loaded, or 0 to 2, the row is removed instead
                                            // of refreshed.
                                            if (editorial.loadedVintages == null || editorial.loadedVintages.size() < 3) {
                                                MarketEditorialAdapter.this.removeAt(index);
                                                MarketEditorialAdapter.this.notifyItemRemoved(index);
                                                return;
                                            }
                                            MarketEditorialAdapter.this.notifyItemChanged(index);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            } else if ("case".equals(editorial.type)) {
                insertItem(position, BandType.MERCHANDIZING_MIXED_CASE, editorial);
                notifyItemInserted(position);
                this.executor.executorService.execute(new Runnable() {
                    public void run() {
                        MixedCaseAdapter.loadMixedCase(editorial);
                        ViewGroup group = MarketEditorialAdapter.this.recyclerView;
                        if (group != null) {
                            group.post(new Runnable() {
                                public void run() {
                                    int index = MarketEditorialAdapter.this.indexOfEditorial(editorial);
                                    if (index != -1) {
                                        // A case row stays only if its mixed case loaded;
                                        // otherwise it is removed.
                                        if (editorial.loadedMixedCase != null) {
                                            MarketEditorialAdapter.this.notifyItemChanged(index);
                                            return;
                                        }
                                        MarketEditorialAdapter.this.removeAt(index);
                                        MarketEditorialAdapter.this.notifyItemRemoved(index);
                                    }
                                }
                            });
                        }
                    }
                });
            } else if ("article".equals(editorial.type)) {
                insertItem(position, BandType.EDITORIAL_ARTICLE, editorial);
                notifyItemInserted(position);
            } else if ("bazooka".equals(editorial.type)) {
                insertItem(position, BandType.BAZOOKA, editorial);
                notifyItemInserted(position);
            } else if ("vintages_list_band".equals(editorial.type)) {
                insertItem(position, BandType.VINTAGE_LIST, editorial);
                notifyItemInserted(position);
                this.executor.executorService.execute(new Runnable() {
                    public void run() {
                        MerchandisingBand.loadVintages(editorial);
                        ViewGroup group = MarketEditorialAdapter.this.recyclerView;
                        if (group != null) {
                            group.post(new Runnable() {
                                public void run() {
                                    int index = MarketEditorialAdapter.this.indexOfEditorial(editorial);
                                    if (index != -1) {
                                        // Same minimum of 3 loaded vintages as explore bands.
                                        if (editorial.loadedVintages == null || editorial.loadedVintages.size() < 3) {
                                            MarketEditorialAdapter.this.removeAt(index);
                                            MarketEditorialAdapter.this.notifyItemRemoved(index);
                                            return;
                                        }
                                        MarketEditorialAdapter.this.notifyItemChanged(index);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    public synchronized BandType getEnumFromPosition(int position) {
        return this.items.get(position);
    }

    /**
     * Adds the row type at the position and appends the data to that type's binder, so the type
     * needs a registered binder; it sends no notification, so callers send the matching notifyItem
     * call.
     */
    public synchronized <T> void insertItem(int position, BandType bandType, T data) {
        this.items.add(position, bandType);
        ((VintageListAdapter) binderMap.get(bandType)).addItem(data);
    }

    /**
     * Appends a row with no data, as showLoading does for LOADING.
     */
    public synchronized <T> void addItem(BandType bandType) {
        insertItem(getItemCount(), bandType, null);
    }

    public synchronized <T> void addItemWithData(BandType bandType, T data) {
        insertItem(getItemCount(), bandType, data);
    }

    /**
     * Appends one row per value, each carrying its own data.
     */
    @SafeVarargs
    public final synchronized <T> void addItemsWithData(BandType bandType, T... data) {
        for (Object item : data) {
            addItemWithData(bandType, item);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Errors neither advance bandOrder nor change the rows.
     */
    @Override
    public void onError() {
    }
}
