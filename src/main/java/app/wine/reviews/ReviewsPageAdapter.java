/*
 * Base for the wine page's review tabs: a subclass supplies load and a title, while this class
 * keeps the loaded reviews and draws them. The page is one adapter item whose rows are rebuilt on
 * every bind, so new data appears only after reload followed by a rebind.
 */
package app.wine.reviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.db.WineDatabaseHelper;
import soltator.web.app.R;

/**
 * One page of the wine page's review tabs: the stored reviews of one kind for the wine, each with its author
 * (a tap opens the author's profile), rating and note.
 */
public abstract class ReviewsPageAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> implements SectionTitle {
    public final Navigator navigator;
    public final List<Review> reviews = new ArrayList<>();
    public UserVintage userVintage;

    public ReviewsPageAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, Navigator navigator) {
        super(adapter);
        this.navigator = navigator;
    }

    /** The stored reviews of this page's kind. */
    public abstract List<Review> load(long wineId);

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    /** Reads the page's reviews again from the database. */
    public void reload(long wineId) {
        // Clearing first stops repeated reloads from stacking duplicates; nothing is notified
        // here, so the caller must trigger the rebind.
        reviews.clear();
        reviews.addAll(load(wineId));
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.review_tab_page, parent, false)) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout rows = holder.itemView.findViewById(R.id.review_rows);
        // The one holder can be bound again, so the old rows are removed before the current
        // reviews are added.
        rows.removeAllViews();
        // An empty list shows only this view, since the loop below then adds no rows.
        holder.itemView.findViewById(R.id.review_tab_empty).setVisibility(reviews.isEmpty() ? View.VISIBLE : View.GONE);
        for (Review review : reviews) {
            View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.wine_page_review, rows, false);
            // Each author is read from the user table by id, and a missing id or row leaves the
            // name blank. The rating is formatted with Locale.US to one decimal, so a rating of 4
            // shows as 4.0 with a dot in every locale.
            User user = review.getUserId() != null ? WineDatabaseHelper.getUserDao().load(review.getUserId()) : null;
            ((TextView) row.findViewById(R.id.review_user)).setText(user != null ? user.getAlias() : "");
            ((TextView) row.findViewById(R.id.review_rating)).setText(String.format(Locale.US, "%.1f", review.getRating()));
            ((TextView) row.findViewById(R.id.review_note)).setText(review.getNote());
            // Reviews without a user id get no click listener, so their rows do nothing when
            // tapped.
            if (review.getUserId() != null) {
                row.setOnClickListener(v -> navigator.openUserProfile(review.getUserId()));
            }
            rows.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
