/*
 * Builds a collapsible section that shows up to five critic reviews: a two-column grid of scores
 * and a horizontally paged list of tasting notes with dot indicators. Reviews come in through
 * setReviews or setReviewsFromPrice, are wrapped as ReviewItem, cut to one per critic and capped,
 * which also raises the loaded flag. The next onBindViewHolder clears that flag, loads the critics
 * from the database into the shared wineCritics cache, sorts by critic rank, works out which grid
 * rows hold two half-width cells, and hands the lists to ScoreAdapter and TastingNoteAdapter. Both
 * inner adapters read critic names, scoring style and images from that cache, which is filled
 * before they are attached.
 */
package app.mylog.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.WineCritic;
import com.android.soltator.databasemanager.vivinomodels.WineCriticDao;
import com.android.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.CriticReview;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.soltator.views.SpannableTextView;
import com.crashlytics.android.Crashlytics;

import support.text.ModelConverter;
import support.collection.LruIdCache;
import androidx.recyclerview.widget.PagerSnapHelper;

import ui.sections.BaseContext;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;

import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.filter.SelectableAdapter;
import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

import soltator.web.app.R;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CriticReviewAdapter extends CollapsibleSection {

    /**
     * Cap applied by dedupeReviews after duplicates are removed, so at most five reviews reach the
     * grid and the tasting-note pager.
     */
    private static final int MAX_REVIEWS = 5;

    /**
     * Critics keyed by id, filled from the database in onBindViewHolder and read by the sort, the
     * row layout and both inner adapters; a review whose critic is not in it shows neither the
     * critic's name nor a score.
     */
    public final LruIdCache<WineCritic> wineCritics = new LruIdCache<>(10);
    public final FragmentActivity activity;
    /**
     * Gate for the expensive bind: raised whenever reviews change or a new holder is created, and
     * consumed by getAndSet(false) in onBindViewHolder so repeated binds skip the query and
     * rebuild.
     */
    public final AtomicBoolean loaded;
    /**
     * Replaced wholesale by the setters; after dedupeReviews it may be a subList view of the built
     * list, and the bind sorts it in place, so the grid adapter sees the sorted order.
     */
    public List<ReviewItem> reviews;

    /**
     * Holds the three nested lists inflated from critic_review: the score grid, the paged tasting
     * notes and their dot indicators.
     */
    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView reviewRecycler;
        public final RecyclerView tastingNoteRecycler;
        public final RecyclerView indicatorRecycler;

        public ReviewHolder(View view) {
            super(view);
            this.reviewRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_review);
            this.tastingNoteRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_tasting_note);
            this.indicatorRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_circle_indicator);
        }
    }

    /**
     * The flag starts true so the first bind after construction loads critics and builds the
     * lists.
     */
    public CriticReviewAdapter(BaseContext context, FragmentActivity activity) {
        super(context);
        this.activity = activity;
        this.loaded = new AtomicBoolean(true);
    }

    /**
     * Wraps database review records; the list must not be null, since the for-each would throw.
     * dedupeReviews then trims it and flags the section for a rebuild.
     */
    public void setReviews(List<WineCriticReview> reviews) {
        List<ReviewItem> reviewItems = new ArrayList<>();
        for (WineCriticReview wineCriticReview : reviews) {
            reviewItems.add(new WineCriticReviewItem(this, wineCriticReview));
        }

        this.reviews = reviewItems;
        dedupeReviews();
    }

    /**
     * Same as setReviews but takes the reviews attached to a checkout deal,
     * checkoutPrice.deal.critic_reviews.
     */
    public void setReviewsFromPrice(CheckoutPrice checkoutPrice) {
        List<ReviewItem> reviewItems = new ArrayList<>();
        for (CriticReview criticReview : checkoutPrice.deal.critic_reviews) {
            reviewItems.add(new CriticReviewItem(this, criticReview));
        }

        this.reviews = reviewItems;
        dedupeReviews();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewHolder reviewHolder = (ReviewHolder) holder;

        // getAndSet tests and clears the flag in one step, so only the first bind after a change
        // does the work below; later binds leave the holder's previous adapters in place.
        if (!loaded.getAndSet(false)) {
            return;
        }

        // Collects every critic id and fetches them with one IN query; critics found are cached by
        // id, and ids with no row stay absent.
        List<Long> criticIds = new ArrayList<>();
        for (ReviewItem review : reviews) {
            criticIds.add(review.getCriticId());
        }
        QueryBuilder queryBuilder = WineDatabaseHelper.getWineCriticDao().queryBuilder();
        queryBuilder.where(WineCriticDao.Properties.Id.in(criticIds), new WhereCondition[0]);
        List<WineCritic> wineCriticsFromDb = queryBuilder.list();
        if (wineCriticsFromDb != null) {
            for (WineCritic wineCritic : wineCriticsFromDb) {
                wineCritics.put(wineCritic.getId(), wineCritic);
            }
        }

        // Orders reviews by their critic's rank, lowest first; if either critic is unknown the
        // pair compares equal and keeps its relative order, as Collections.sort is stable.
        Collections.sort(reviews, (o1, o2) -> {
            WineCritic critic1 = wineCritics.get(o1.getCriticId());
            WineCritic critic2 = wineCritics.get(o2.getCriticId());

            if (critic1 == null || critic2 == null) {
                return 0;
            }

            return Integer.compare(critic1.getRank(), critic2.getRank());
        });

        List<List<StarType>> stars = new ArrayList<>();
        try {
            int width;
            try {
                // Available width in pixels, taken from the scrollview_width dimension or, if that
                // resource is missing, the full screen width.
                width = (int) activity.getResources().getDimension(R.dimen.scrollview_width);
            } catch (Resources.NotFoundException e) {
                width = activity.getResources().getDisplayMetrics().widthPixels;
            }
            // Pixel width of one star, used to decide whether a rating bar fits in half the width.
            int starViewRatingWidth = activity.getResources().getDimensionPixelSize(R.dimen.critic_review_star_width);

            // Splits the reviews into grid rows: a half-width cell shares its row with the next review,
            // a full-width cell takes the whole row.
            int column = 0;
            // Example: reviews A (no quote, fits half), B (with quote), C (no quote, fits half)
            // give rows [HALF], [FULL], [HALF]: A leaves column at 0, B cannot join A so it opens
            // row 1 and moves column to 2, and C starts row 2 alone.
            for (ReviewItem review : reviews) {
                try {
                    // Opens a new row when column has run past the last one; column never exceeds
                    // the row count, so one add is enough.
                    stars.get(column);
                } catch (IndexOutOfBoundsException e) {
                    stars.add(new ArrayList<>());
                }

                List<StarType> starsRow = stars.get(column);
                int size = starsRow.size();
                WineCritic critic = wineCritics.get(review.getCriticId());
                // A cell can be half width unless the critic uses a star (1) or glass (2) bar that
                // is too wide: with score_max 5, a 40 px star and a 400 px width, 4 × 40 = 160 is
                // under 200, so it fits; unknown critics and other score types always fit.
                boolean halfStarPossible = critic == null
                        || !(critic.getScore_type() == 1 || critic.getScore_type() == 2)
                        || (critic.getScore_max() - 1) * starViewRatingWidth < ((float) width) / 2f;
                // An empty row takes a quote-less review that fits as a half cell and keeps column
                // unchanged so the next review can share the row; otherwise the review gets the
                // whole row.
                if (size == 0) {
                    if (TextUtils.isEmpty(review.getQuote()) && halfStarPossible) {
                        starsRow.add(StarType.HALF);
                        continue;
                    }
                    starsRow.add(StarType.FULL);

                } else if (size == 1) {
                    if (!TextUtils.isEmpty(review.getQuote()) || !halfStarPossible) {
                        column++;
                        stars.add(new ArrayList<>());
                        stars.get(column).add(StarType.FULL);
                    } else {
                        starsRow.add(StarType.HALF);
                    }
                } else {
                    // Unreached while column tracks the rows as above, because a row that reaches
                    // two cells always moves column on.
                    continue;
                }
                column++;
            }

        } catch (Exception e) {
            // Layout failures are only logged; stars keeps whatever rows were built and the grid
            // is still set up below.
            Crashlytics.logException(e);
        }

        // Two spans per row; ReviewSpanSizeLookup gets the computed rows to size each cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setSpanSizeLookup(new ReviewSpanSizeLookup(this, stars));

        reviewHolder.reviewRecycler.setLayoutManager(gridLayoutManager);
        // The grid shows the whole sorted list, whether or not a review has a tasting note.
        ScoreAdapter scoreAdapter = new ScoreAdapter(activity, reviews);
        reviewHolder.reviewRecycler.setAdapter(scoreAdapter);
        // Makes item change animations in the tasting-note pager instant.
        reviewHolder.tastingNoteRecycler.getItemAnimator().setChangeDuration(0L);
        reviewHolder.tastingNoteRecycler.addOnScrollListener(new TastingNoteScrollListener(this, reviewHolder));

        // Only reviews with a tasting note become pages; the dots adapter is sized from this
        // filtered list, not from all reviews.
        List<ReviewItem> tastingNotes = new ArrayList<>();
        for (ReviewItem review : reviews) {
            if (!TextUtils.isEmpty(review.getTastingNote())) {
                tastingNotes.add(review);
            }
        }
        TastingNoteAdapter tastingNoteAdapter = new TastingNoteAdapter(activity, tastingNotes);
        reviewHolder.tastingNoteRecycler.setAdapter(tastingNoteAdapter);

        reviewHolder.indicatorRecycler.setNestedScrollingEnabled(false);

        // A single note gets no dots adapter.
        if (tastingNotes.size() > 1) {
            reviewHolder.indicatorRecycler.setAdapter(new SelectableAdapter(R.layout.circle_indicator_item,
                    R.drawable.selected_circle_indicator_shape,
                    R.drawable.default_circle_indicator_shape,
                    tastingNotes.size()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ReviewHolder reviewHolder = new ReviewHolder(CommonHelpers.inflateView(parent,
                R.layout.critic_review, parent, false));

        // Nested scrolling is off on the grid so it scrolls with the outer list, and
        // PagerSnapHelper makes the notes list stop on one note per swipe.
        reviewHolder.reviewRecycler.setNestedScrollingEnabled(false);
        new PagerSnapHelper().attachToRecyclerView(reviewHolder.tastingNoteRecycler);

        // A fresh holder has empty nested lists, so the flag is raised to make its first bind fill
        // them.
        loaded.set(true);

        return reviewHolder;
    }

    // Keeps one review per critic (the one with the highest rank) and at most five reviews.
    public final void dedupeReviews() {
        // A review is dropped when another review by the same critic has an equal or higher rank;
        // with ranks 3 and 7 the rank-3 one goes, and with two equal ranks the first is removed
        // and the second, no longer matched, is kept.
        ListIterator<ReviewItem> iter = reviews.listIterator();
        while (iter.hasNext()) {
            ReviewItem review = iter.next();

            for (ReviewItem r : reviews) {
                if (review != r && r.getCriticId().equals(review.getCriticId()) && r.getRank() >= review.getRank()) {
                    // Removing through the iterator keeps the outer walk valid; the inner loop
                    // runs over the shortened list for each later review.
                    iter.remove();
                    break;
                }
            }
        }

        // The cap keeps the first five in input order, before the bind sorts them by critic rank.
        if (reviews.size() > MAX_REVIEWS) {
            reviews = reviews.subList(0, MAX_REVIEWS);
        }

        // Marks the section for a full rebuild on the next bind.
        loaded.set(true);
    }

    /**
     * Returns the rating as a float, e.g. "3.5" gives 3.5; null or unparsable text gives 0.
     */
    public static float parseRating(String rating) {
        try {
            return Float.parseFloat(rating);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Resizes a tasting-note list to its first visible page plus 60 pixels. The work is posted so
     * it runs after the pending layout pass, when child heights are known; it expects a
     * LinearLayoutManager and a TastingNoteViewHolder at that position.
     */
    public final void adjustHeight(final RecyclerView reviewRecyclerView) {
        reviewRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) reviewRecyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChild = ((TastingNoteAdapter.TastingNoteViewHolder) reviewRecyclerView.findViewHolderForAdapterPosition(position)).itemView;
                int height = firstVisibleChild.getHeight() + 60;
                ViewGroup.LayoutParams lp = reviewRecyclerView.getLayoutParams();
                lp.height = height;
                reviewRecyclerView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Returns the adapter's critic cache as a raw LruIdCache.
     */
    public static LruIdCache getCriticCache(CriticReviewAdapter adapter) {
        return adapter.wineCritics;
    }

    /**
     * Static wrapper that runs adjustHeight on the given adapter.
     */
    public static void adjustTastingNoteHeight(CriticReviewAdapter adapter, RecyclerView recyclerView) {
        adapter.adjustHeight(recyclerView);
    }

    /**
     * Binds one grid cell per review, reading each critic's scoring style from the enclosing
     * adapter's cache.
     */
    public class ScoreAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<ReviewItem> items;

        public class ScoreViewHolder extends RecyclerView.ViewHolder {

            public final SpannableTextView score;
            public final TextView quote;
            public final TextView name;
            public final IndicatorRatingBar starRating;
            public final IndicatorRatingBar glassRating;

            public ScoreViewHolder(View view) {
                super(view);

                this.score = (SpannableTextView) view.findViewById(R.id.score);
                this.quote = (TextView) view.findViewById(R.id.quote);
                this.name = (TextView) view.findViewById(R.id.name);
                this.starRating = (IndicatorRatingBar) view.findViewById(R.id.star_rating);
                this.glassRating = (IndicatorRatingBar) view.findViewById(R.id.glass_rating);
            }
        }

        public ScoreAdapter(Context context, List<ReviewItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holder;

            // Holders are reused, so every optional view is reset first; the score is INVISIBLE
            // rather than GONE so it keeps its space when a rating bar or nothing is shown.
            scoreViewHolder.score.setVisibility(View.INVISIBLE);
            scoreViewHolder.quote.setVisibility(View.GONE);
            scoreViewHolder.starRating.setVisibility(View.GONE);
            scoreViewHolder.glassRating.setVisibility(View.GONE);

            ReviewItem review = this.items.get(position);

            // Cells with a quote show a larger score, 27 against 20.
            if (!TextUtils.isEmpty(review.getQuote())) {
                scoreViewHolder.quote.setVisibility(View.VISIBLE);
                ModelConverter.setText(scoreViewHolder.quote, review.getQuote());
                scoreViewHolder.score.setTextSize(27);
            } else {
                scoreViewHolder.score.setTextSize(20);
            }

            WineCritic critic = wineCritics.get(review.getCriticId());
            if (critic != null) {
                // Score type picks the display: 0 shows text built from the score and score_max
                // via critic_score_max_score, 1 a star bar and 2 a glass bar with score_max icons
                // and the rating from parseRating; any other type shows only the name.
                switch (critic.getScore_type()) {
                    case 0:
                        scoreViewHolder.score.setVisibility(View.VISIBLE);
                        scoreViewHolder.score.setText(activity.getString(R.string.critic_score_max_score, review.getScore(), critic.getScore_max()));
                        break;
                    case 1:
                        scoreViewHolder.starRating.setVisibility(View.VISIBLE);
                        scoreViewHolder.starRating.setNumStars(critic.getScore_max());
                        scoreViewHolder.starRating.setRating(parseRating(review.getScore()));
                        break;
                    case 2:
                        scoreViewHolder.glassRating.setVisibility(View.VISIBLE);
                        scoreViewHolder.glassRating.setNumStars(critic.getScore_max());
                        scoreViewHolder.glassRating.setRating(parseRating(review.getScore()));
                        break;
                }

                scoreViewHolder.name.setText(critic.getName());
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScoreViewHolder(LayoutInflater.from(this.context).inflate(R.layout.critic_review_item_view, parent, false));
        }
    }

    /**
     * Binds one page per review with a tasting note; the critic appears as an image when a URI
     * resolves, otherwise as the name.
     */
    public class TastingNoteAdapter extends RecyclerView.Adapter {

        public Context context;
        public List<ReviewItem> notes;

        public class TastingNoteViewHolder extends RecyclerView.ViewHolder {

            public final ImageView image;
            public final TextView name;
            public final TextView note;

            public TastingNoteViewHolder(View view) {
                super(view);

                this.image = (ImageView) view.findViewById(R.id.critic_image);
                this.name = (TextView) view.findViewById(R.id.critic_name);
                this.note = (TextView) view.findViewById(R.id.tasting_note);
            }
        }

        public TastingNoteAdapter(Context context, List<ReviewItem> notes) {
            this.context = context;
            this.notes = notes;
        }

        @Override
        public int getItemCount() {
            return this.notes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TastingNoteViewHolder tastingNoteViewHolder = (TastingNoteViewHolder) holder;

            // Reset for reused holders; an unknown critic leaves both hidden and shows only the
            // note.
            tastingNoteViewHolder.image.setVisibility(View.GONE);
            tastingNoteViewHolder.name.setVisibility(View.GONE);

            ReviewItem review = this.notes.get(position);

            WineCritic critic = wineCritics.get(review.getCriticId());
            if (critic != null) {
                Uri imageUri = VintageUtils.getScreenImageUri(critic.getCriticImage());
                if (imageUri != null) {
                    // Deferred, center-inside load into the holder's image view, with no callback.
                    ImageRequest imageRequest = ImageLoader.getInstance().load(imageUri);
                    imageRequest.deferred = true;
                    imageRequest.centerInside();
                    imageRequest.into(tastingNoteViewHolder.image, null);
                    tastingNoteViewHolder.image.setVisibility(View.VISIBLE);
                } else {
                    tastingNoteViewHolder.name.setText(critic.getName());
                    tastingNoteViewHolder.name.setVisibility(View.VISIBLE);
                }
            }

            ModelConverter.setText(tastingNoteViewHolder.note, review.getTastingNote());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TastingNoteViewHolder(LayoutInflater.from(this.context).inflate(R.layout.critic_review_tasting_note_item_view, parent, false));
        }
    }

    /**
     * Cell width in the score grid: HALF shares a row with one other review, FULL takes the whole
     * row.
     */
    public enum StarType {
        HALF,
        FULL
    }

    /**
     * Common view of a review from either source; getCriticId keys the critic cache and matches
     * duplicates, and getRank picks which of one critic's reviews survives.
     */
    public interface ReviewItem {

        Long getCriticId();

        String getScore();

        String getTastingNote();

        String getQuote();

        int getRank();
    }
}
