/*
 * Handles the response of a review request for one row. A successful body is saved for the current
 * user, and on rows whose personal info section carries a tag, its like and comment counts are
 * shown. A failed call changes nothing.
 */
package app.filter;

import android.view.View;

import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.android.CoreApplication;

import app.review.repository.ReviewRepository;
import app.ui.navigation.VintageRowBinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewCallback implements Callback<ReviewBackend> {

    public final ReviewViewHolder holder;

    public ReviewCallback(WineListAdapter wineListAdapter, ReviewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Call<ReviewBackend> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<ReviewBackend> call, Response<ReviewBackend> response) {
        if (response.isSuccessful()) {
            ReviewBackend data = response.body();

            ReviewRepository.saveReview(data, CoreApplication.getCurrentUserId(), null, false);
            if (this.holder.personalInfoSection.getTag() != null) {
                // The counts view becomes visible before the null checks, so it shows even when
                // the response has no activity or statistics.
                this.holder.likesAndComments.setVisibility(View.VISIBLE);

                if (data.activity != null) {
                    if (data.activity.statistics != null) {
                        VintageRowBinder.setLikesAndComments(data.activity.statistics.getLikes_count(),
                                data.activity.statistics.getComments_count(), this.holder.likesAndComments);
                    }
                }
            }
        }
    }
}
