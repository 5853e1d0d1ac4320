/*
 * Handles the result of a paged request for reviews. The first successful page creates the
 * activity's reviews adapter, and later pages are appended to it; each page is also saved to the
 * review repository. Every outcome hides the progress indicator and reports the page size to the
 * activity's scroll listener, with zero for failures, errors and empty bodies.
 */
package app.callbacks;

import com.android.soltator.activities.ReviewsByTasteActivity;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import soltator.web.app.R;

import app.review.repository.ReviewRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewsByTasteCallback implements Callback<List<ReviewBackend>> {

    public final ReviewsByTasteActivity activity;

    public ReviewsByTasteCallback(ReviewsByTasteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
        // A failed call still reports a page of size 0, so the scroll listener is told that the
        // load has finished.
        ReviewsByTasteActivity.hideProgress(activity);
        Snackbar.make(activity.findViewById(android.R.id.content), R.string.something_went_wrong_please_try_again_later, Snackbar.LENGTH_LONG).show();
        activity.scrollListener.onPageLoaded(0);
    }

    @Override
    public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
        // size stays 0 unless a successful response has a non-null body. For example, an HTTP
        // error or a null body both report 0, while a body of 20 reviews reports 20.
        int size = 0;
        // If the response was successful.
        if (response.isSuccessful()) {

            List<ReviewBackend> backendReviews = response.body();
            if (backendReviews != null) {
                ReviewRepository.saveReviews(backendReviews, null, null);
                // If this is the first page.
                if (activity.reviewsAdapter == null) {
                    // Set a new adapter on the recycler view.
                    activity.reviewsAdapter = activity.new ReviewsAdapter(activity, backendReviews);
                    activity.reviewsRecycler.setAdapter(activity.reviewsAdapter);
                    size = backendReviews.size();
                } else {
                    // Add reviews to the current adapter.
                    activity.reviewsAdapter.addReviews(backendReviews);
                    activity.reviewsAdapter.notifyDataSetChanged();
                    size = backendReviews.size();
                }
            }

        } else {
            // Something went wrong.
            Snackbar.make(activity.findViewById(android.R.id.content), R.string.something_went_wrong_please_try_again_later, Snackbar.LENGTH_LONG).show();
        }

        ReviewsByTasteActivity.hideProgress(activity);
        // This check is needed because the adapter is still null if no page has loaded yet.
        if (activity.reviewsAdapter != null) {
            activity.reviewsAdapter.loading = false;
            activity.reviewsAdapter.notifyDataSetChanged();
        }

        activity.scrollListener.onPageLoaded(size);
    }
}
