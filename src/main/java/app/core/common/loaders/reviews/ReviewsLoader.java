/*
 * Collects the ids of the vintages the adapter has no review for and asks the REST interface for
 * their reviews in one comma-separated request. It then hands the adapter the first review of each
 * vintage and refreshes the list.
 */
package app.core.common.loaders.reviews;

import androidx.collection.LongSparseArray;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.explore.results.ExploreResultsAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the best review of each given vintage and hands them to the explore results rows.
 */
public class ReviewsLoader {

    public static void fetchReviewsForVintages(final ExploreResultsAdapter adapter, List<Vintage> vintages) {
        StringBuilder ids = new StringBuilder();
        for (Vintage vintage : vintages) {
            if (!adapter.reviews.containsKey(vintage.getId())) {
                // Ids are joined with commas and no leading separator, so vintages 3, 5 and 8 give
                // "3,5,8"; vintages the adapter already holds are skipped.
                ids.append(ids.length() > 0 ? "," : "").append(vintage.getId());
            }
        }
        // Nothing is requested when the list is empty or every vintage already has a review.
        if (ids.length() == 0) {
            return;
        }
        ApiClient.getInstance().getGoRestInterface().getReviewsForVintages(ids.toString()).enqueue(new Callback<Map<Long, List<ReviewBackend>>>() {
            @Override
            public void onResponse(Call<Map<Long, List<ReviewBackend>>> call, Response<Map<Long, List<ReviewBackend>>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LongSparseArray<ReviewBackend> reviews = new LongSparseArray<>();
                    for (Map.Entry<Long, List<ReviewBackend>> entry : response.body().entrySet()) {
                        if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                            // Only the first review of each list is kept; a vintage with a null or
                            // empty list gets no entry.
                            reviews.put(entry.getKey(), entry.getValue().get(0));
                        }
                    }
                    adapter.addReviews(reviews);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Map<Long, List<ReviewBackend>>> call, Throwable t) {
            }
        });
    }
}
