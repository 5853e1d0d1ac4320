/*
 * Shared binding logic for wine-row adapters, extended by concrete adapters that supply the view
 * holder. The vintage list is mutated in place by the add, clear, refresh and de-duplicate
 * methods. Only add and clear notify the RecyclerView. The bind helpers write prices, the cached
 * review and the user's rating into a holder's optional views, so subclasses call them from their
 * own binding. The two static caches are shared by every adapter instance: deals are held with
 * strong references, up to 2000 entries, each expiring after one day. The review cache is the same
 * object ReviewRepository fills.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.DealResponse;
import com.android.vivino.views.TextUtils;

import org.greenrobot.essentials.ObjectCache;

import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.PriceBadgeHelper;
import app.db.WineDatabaseHelper;
import app.review.repository.ReviewRepository;

/**
 * Base of the horizontal vintage lists in bands: holds the vintages, the explore prices
 * (priceTier) and the shared deal and review caches, and binds prices, reviews and the user's
 * own rating into a WineItemViewHolder.
 */
public abstract class VintageListAdapter<VH extends WineItemViewHolder> extends RecyclerView.Adapter<VH> {
    /** Deals by price id, filled by the deal loaders. */
    public static final ObjectCache<Long, DealResponse> dealCache = new ObjectCache<>(ObjectCache.ReferenceType.STRONG, 2000, TimeUnit.DAYS.toMillis(1L));
    /** The one helpful review of each vintage, filled by ReviewRepository. */
    public static final ObjectCache<Long, ReviewBackend> reviewCache = ReviewRepository.reviewCache;

    /**
     * The caller's list itself, not a copy: every mutation here changes the caller's list too, so
     * it must be mutable.
     */
    public final List<Vintage> vintages;
    public boolean showReviews;
    /** Reviews handed in by a band (friends' favourites), by vintage id. */
    public androidx.collection.LongSparseArray<com.android.soltator.restmanager.vivinomodels.ReviewBackend> reviews;
    /** The user's own rating by vintage id, shown instead of the stored reviews while showRating is set. */
    public Map<Long, Float> userVintageRatings;
    public boolean showRating;
    /** The year of each of the user's vintages, by vintage id. */
    public final Map<Long, String> userVintageYears = new HashMap<>();
    public boolean compact;
    public String bandName;
    public Long styleId;
    public Long localStyleId;
    public boolean showRatings;
    public boolean showPrices;
    public CheckoutPriceMapper.ResultsInfo priceTier;
    public Long firstVintageId;
    public boolean IS_OVERVIEW;
    public boolean isSorted;
    public String bandType;
    /** The wine or merchant the band's explore was focused on; highlighted and personalized mark a band picked for the user. */
    public Long focusId;
    public boolean highlighted, personalized;

    public VintageListAdapter(List<Vintage> items, boolean showReviews) {
        this.vintages = items;
        this.showReviews = showReviews;
    }

    @Override
    public int getItemCount() {
        return vintages.size();
    }

    /** Null for a position outside the list (e.g. a holder no longer bound). */
    public Vintage getItem(int position) {
        // A negative position such as RecyclerView.NO_POSITION (-1), or one past the end, yields
        // null instead of throwing.
        return position >= 0 && position < vintages.size() ? vintages.get(position) : null;
    }

    public List<Vintage> getVintages() {
        return vintages;
    }

    public void addVintages(List<? extends Vintage> more) {
        vintages.addAll(more);
        // Rebinds every row, since the appended range is not reported separately.
        notifyDataSetChanged();
    }

    public void clear() {
        vintages.clear();
        notifyDataSetChanged();
    }

    /** Reads each vintage again from the database (e.g. after its prices were stored). */
    public void refreshVintages() {
        // Replaces entries by index, so order is kept. An id missing from the database keeps its
        // old object. Nothing is notified here, so the caller must rebind.
        for (int i = 0; i < vintages.size(); i++) {
            Vintage stored = WineDatabaseHelper.getVintageDao().load(vintages.get(i).getId());
            if (stored != null) {
                vintages.set(i, stored);
            }
        }
    }

    /** Keeps the first of each vintage id. */
    public void removeDuplicateVintages() {
        Set<Long> seen = new HashSet<>();
        // HashSet.add returns false for an id already seen, so ids [5, 7, 5] become [5, 7]. No
        // notify is sent.
        vintages.removeIf(vintage -> !seen.add(vintage.getId()));
    }

    public void cacheUserVintageYears(List<UserVintage> userVintages) {
        for (UserVintage userVintage : userVintages) {
            // Entries without a local vintage are skipped. A later entry for the same vintage id
            // overwrites the earlier year.
            if (userVintage.getLocal_vintage() != null) {
                userVintageYears.put(userVintage.getLocal_vintage().getId(), userVintage.getLocal_vintage().getYear());
            }
        }
    }

    /**
     * Empty hook that subclasses override to rebind a single row.
     */
    public void refreshItem(VH holder, Vintage vintage) {
    }

    /** Prices from the vintage's own price availability: market price, else (withAverage) median; badge if asked. */
    public void bindPrices(VH holder, Vintage vintage, boolean withAverage, boolean withBadge) {
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        // Without an availability or a currency, nothing is formatted, so this returns without
        // touching any view.
        if (priceAvailability == null || priceAvailability.getCurrency() == null) {
            return;
        }
        // A market price is used only when its type is listed in CheckoutPriceMapper.priceTypes.
        // Otherwise the median is used when withAverage is set, else no price is shown.
        if (priceAvailability.getMarketPrice() != null && CheckoutPriceMapper.priceTypes.contains(priceAvailability.getMarketPrice().getType())) {
            showSinglePrice(holder.buyButtonContainer, priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
        } else if (withAverage && priceAvailability.getMedian() != null) {
            showAveragePrice(holder.averagePriceWrapper, holder.averagePriceContainer, priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
        }
        // The badge does not depend on which price branch ran; it gets the whole availability.
        if (withBadge) {
            PriceBadgeHelper.showMarketPrice(priceAvailability, holder.discountBadgeContainer);
        }
    }

    public void showSinglePrice(ViewGroup container, float amount, Currency currency) {
        // Clearing first keeps a recycled container from ever showing two prices.
        container.removeAllViews();
        TextView price = new TextView(container.getContext());
        price.setText(TextUtils.avgPriceFormatter(amount, currency, MainApplication.defaultLocale));
        container.addView(price);
        container.setVisibility(View.VISIBLE);
    }

    public void showAveragePrice(View wrapper, ViewGroup container, float amount, Currency currency) {
        // The wrapper is made visible only after the inner container holds the formatted price.
        showSinglePrice(container, amount, currency);
        wrapper.setVisibility(View.VISIBLE);
    }

    public void showStrikethroughPrice(TextView view, float amount, float discountedFrom, Currency currency) {
        view.setVisibility(View.VISIBLE);
        // The strike flag is OR'd onto the existing paint flags, so other flags stay. The text
        // shown is the pre-discount price.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        view.setText(TextUtils.avgPriceFormatter(discountedFrom, currency, MainApplication.defaultLocale));
    }

    /** Shows the cached helpful review of the vintage, if reviews are on and one is cached. */
    public void bindReviews(WineItemViewHolder holder, Vintage vintage) {
        // Layouts without a review container skip reviews entirely.
        if (holder.reviewContainer == null) {
            return;
        }
        // With showReviews off, the review counts as missing, so the container is hidden.
        ReviewBackend review = showReviews ? reviewCache.get(vintage.getId()) : null;
        holder.reviewContainer.setVisibility(review == null ? View.GONE : View.VISIBLE);
        if (review == null) {
            return;
        }
        // A null or empty note both select the layout without a note.
        boolean hasNote = review.getNote() != null && !review.getNote().isEmpty();
        if (holder.reviewContainerWithNote != null) holder.reviewContainerWithNote.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        if (holder.reviewContainerWithoutNote != null) holder.reviewContainerWithoutNote.setVisibility(hasNote ? View.GONE : View.VISIBLE);
        if (holder.reviewText != null) holder.reviewText.setText(review.getNote());
        // The alias is null when the review has no user, which blanks both name views.
        String alias = review.user != null ? review.user.getAlias() : null;
        if (holder.userNameWithNote != null) holder.userNameWithNote.setText(alias);
        if (holder.userNameWithoutNote != null) holder.userNameWithoutNote.setText(alias);
        if (holder.starRatingWithNote != null) holder.starRatingWithNote.setRating(review.getRating());
        if (holder.starRatingWithoutNote != null) holder.starRatingWithoutNote.setRating(review.getRating());
    }

    /** Shows "you rated it" with the user's own rating of this vintage, when there is one. */
    public void bindUserRating(Context context, WineItemViewHolder holder, Vintage vintage) {
        // Zero means no own rating, which later hides ratedItLayout.
        float rating = 0;
        List<UserVintage> userVintages = vintage.getUserVintageList();
        // With showRating on and a map present, the map wins even if the vintage has a stored
        // review. A missing entry yields 0.
        if (showRating && userVintageRatings != null) {
            Float own = userVintageRatings.get(vintage.getId());
            rating = own != null ? own : 0;
        } else if (userVintages != null) {
            // The last positive rating wins: stored ratings 3.5, 0, 4 give 4.
            for (UserVintage userVintage : userVintages) {
                Review review = userVintage.getLocal_review();
                if (review != null && review.getRating() > 0) {
                    rating = review.getRating();
                }
            }
        }
        if (holder.ratedItLayout != null) holder.ratedItLayout.setVisibility(rating > 0 ? View.VISIBLE : View.GONE);
        if (holder.userRatingBar != null) holder.userRatingBar.setRating(rating);
    }
}
