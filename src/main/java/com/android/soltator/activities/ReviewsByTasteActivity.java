/*
 * Lists one wine's reviews that match a flavour group, fetched from the server a page at a time.
 * PagingScrollListener decides when a page is needed and calls onPageRequested, which sends the
 * wine id, the flavour's keyword ids and the paging window, and ReviewsByTasteCallback handles the
 * reply. The nested ReviewsAdapter keeps the rows received so far.
 */
package com.android.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.jsonModels.Flavor;
import com.android.vivino.jsonModels.FlavorKeyword;
import com.soltator.android.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.callbacks.ReviewsByTasteCallback;
import app.ui.scroll.PagingScrollListener;
import soltator.web.app.R;

/**
 * The reviews of a wine that mention one flavour group's keywords (opened from a flavour row of the
 * wine page's taste card with "wine_id" and "selected_flavor"), loaded a page at a time.
 */
public class ReviewsByTasteActivity extends BaseActivity implements PagingScrollListener.PageRequestListener {
    public long wineId;
    public Flavor flavor;
    public RecyclerView reviewsRecycler;
    public ReviewsAdapter reviewsAdapter;
    public PagingScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews_by_taste);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A missing wine_id extra leaves the id at 0.
        wineId = getIntent().getLongExtra("wine_id", 0);
        flavor = (Flavor) getIntent().getSerializableExtra("selected_flavor");
        // Without a flavour or its group, the default title stays.
        if (flavor != null && flavor.group != null) {
            setTitle(flavor.group.getStringResourceId());
        }
        reviewsRecycler = findViewById(R.id.recycler_view);
        reviewsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // savedInstanceState is passed on, so any restoring happens inside the listener.
        scrollListener = new PagingScrollListener(this, savedInstanceState);
        reviewsRecycler.addOnScrollListener(scrollListener);
        // The first page is requested right away instead of waiting for a scroll.
        scrollListener.loadNextPage();
    }

    /** The flavour's keyword ids as the server takes them: "12,40,7". */
    public String flavorIds() {
        // Ids keep the primary_keywords order; no flavour or no keywords gives a join with no ids.
        List<String> ids = new ArrayList<>();
        if (flavor != null && flavor.primary_keywords != null) {
            for (FlavorKeyword k : flavor.primary_keywords) {
                ids.add(String.valueOf(k.id));
            }
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public void onPageRequested(long currentPage) {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        // reviewsAdapter is never assigned in this class, so it may still be null here; the flag
        // is set only once it exists.
        if (reviewsAdapter != null) {
            reviewsAdapter.loading = true;
        }
        long pageSize = scrollListener.getPageSize();
        // The third argument is currentPage times pageSize, so page 2 with size 20 gives 40,
        // followed by 20. The request runs asynchronously, and the progress view stays visible
        // until something hides it.
        ApiClient.getInstance().getGoRestInterface()
                .getWineReviewsWithFlavors(wineId, flavorIds(), currentPage * pageSize, pageSize)
                .enqueue(new ReviewsByTasteCallback(this));
    }

    /**
     * Hides the progress view that onPageRequested shows; it is static, so the caller passes the
     * activity explicitly.
     */
    public static void hideProgress(ReviewsByTasteActivity activity) {
        activity.findViewById(R.id.progress).setVisibility(View.GONE);
    }

    /**
     * A non-static inner class, so each instance is tied to an activity instance; its list only
     * grows.
     */
    public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ReviewBackend> reviews = new ArrayList<>();
        public boolean loading;

        public ReviewsAdapter(ReviewsByTasteActivity activity, List<ReviewBackend> reviews) {
            // The given list is copied in, so later changes to that list do not reach the adapter.
            this.reviews.addAll(reviews);
        }

        public void addReviews(List<ReviewBackend> more) {
            // Appends without notifying; whoever adds a page must also notify the adapter before
            // the new rows appear.
            reviews.addAll(more);
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_page_review, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReviewBackend review = reviews.get(position);
            // A review without a user shows a blank name, and the rating goes through
            // String.valueOf unrounded, unlike the one-decimal review tab pages.
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.review_user)).setText(review.user != null ? review.user.getAlias() : "");
            ((TextView) v.findViewById(R.id.review_rating)).setText(String.valueOf(review.getRating()));
            ((TextView) v.findViewById(R.id.review_note)).setText(review.getNote());
        }
    }
}
