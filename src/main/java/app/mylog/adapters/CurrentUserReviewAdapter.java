/*
 * A DataBinder section that lists reviews. setReviews copies the non-null entries into the
 * section's own list and requests a rebind, newViewHolder inflates a wine_log_review row, and
 * bindViewHolder shows each review's rating to one decimal place along with its note. The item
 * count follows that copied list, so the section shows no rows until setReviews has been called.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

/**
 * The signed-in user's own review of the vintage in the log: its rating and note.
 */
public class CurrentUserReviewAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<CurrentUserReviewAdapter.ReviewHolder> {

    public final AppCompatActivity activity;
    public final Vintage vintage;
    /**
     * Row positions index straight into this list, and it is replaced in place rather than swapped
     * for a new one.
     */
    public final List<Review> reviews = new ArrayList<>();

    /**
     * Looks up the rating and note views once per inflated row, so binding does not search the
     * view tree again.
     */
    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final TextView rating;
        public final TextView note;

        public ReviewHolder(View view) {
            super(view);
            rating = view.findViewById(R.id.log_review_rating);
            note = view.findViewById(R.id.log_review_note);
        }
    }

    public CurrentUserReviewAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapter, AppCompatActivity activity, Vintage vintage) {
        super(adapter);
        this.activity = activity;
        this.vintage = vintage;
    }

    /**
     * The list is cleared before copying, so each call replaces the rows rather than adding to
     * them. Null entries are skipped; for example, [r1, null, r2] gives two rows. A null list
     * throws NullPointerException in the loop after the clear has already run.
     */
    public void setReviews(List<Review> list) {
        reviews.clear();
        for (Review review : list) {
            if (review != null) {
                reviews.add(review);
            }
        }
        // Every row is rebound because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public ReviewHolder newViewHolder(ViewGroup parent) {
        return new ReviewHolder(CommonHelpers.inflateView(parent, R.layout.wine_log_review, parent, false));
    }

    @Override
    public void bindViewHolder(ReviewHolder holder, int position) {
        Review review = reviews.get(position);
        // Locale.US fixes the decimal point whatever the device locale, so a rating of 4 shows as
        // "4.0" and 3.75 shows as "3.8", never "3,8".
        holder.rating.setText(String.format(Locale.US, "%.1f", review.getRating()));
        holder.note.setText(review.getNote());
    }

    @Override
    public int getItemCount() {
        // The count always matches the filtered list, so bindViewHolder never sees a null review.
        return reviews.size();
    }
}
