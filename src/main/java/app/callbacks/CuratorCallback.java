/*
 * Handles the Retrofit response of a curator lookup for EditorNoteActivity. On success it writes
 * the curator caption, with the user's alias, into the expert name view and loads the expert
 * picture into the expert image view with Picasso. Failures and unsuccessful responses change
 * nothing on screen.
 */
package app.callbacks;

import com.android.vivino.activities.EditorNoteActivity;
import com.android.vivino.jsonModels.CountryManager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.ui.scroll.ImageUtils;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CuratorCallback implements Callback<CountryManager> {
    public final EditorNoteActivity activity;

    public CuratorCallback(EditorNoteActivity activity) {
        this.activity = activity;
    }

    @Override public void onFailure(Call<CountryManager> call, Throwable t) {

    }

    @Override public void onResponse(Call<CountryManager> call, Response<CountryManager> response) {
        if (response.isSuccessful()) {
            CountryManager countryManager = response.body();
            // A response without a user gives an empty alias in the formatted caption instead of a
            // null.
            activity.expertNameView.setText(activity.getString(R.string.by_x_wine_curator_at_soltator, countryManager.user != null ? countryManager.user.getAlias() : ""));
            RequestCreator expertImage = Picasso.get().load(activity.getExpertImageUri(countryManager));
            // Picasso applies custom transformations in the order they are added, so circleCrop
            // runs before cropSquare.
            expertImage.transform(ImageUtils.circleCrop);
            expertImage.fit();
            expertImage.centerCrop();
            expertImage.transform(ImageUtils.cropSquare);
            expertImage.into(activity.expertImageView, null);
        }
    }
}
