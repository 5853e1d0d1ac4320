package app.callbacks;

import com.android.vivino.activities.EditorNoteActivity;
import com.android.vivino.jsonModels.CountryManager;

import j.p.a.Picasso;
import j.p.a.RequestCreator;
import app.ui.scroll.ImageUtils;

import soltator.web.app.R;

import x.Call;
import x.Callback;
import x.Response;

/**
 * Fills in the curator's name and image; a missing user shows an empty alias, and failures leave
 * the views unchanged.
 */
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
            activity.expertNameView.setText(activity.getString(R.string.by_x_wine_curator_at_soltator, countryManager.user != null ? countryManager.user.getAlias() : ""));
            // The image is cropped to a circle and then to a square before it is loaded into the
            // view.
            RequestCreator expertImage = Picasso.a().a(activity.getExpertImageUri(countryManager));
            expertImage.b.a(ImageUtils.circleCrop);
            expertImage.d_3 = true;
            expertImage.a();
            expertImage.b.a(ImageUtils.cropSquare);
            expertImage.a(activity.expertImageView, null);
        }
    }
}
