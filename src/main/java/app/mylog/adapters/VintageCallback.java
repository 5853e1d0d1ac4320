/*
 * Handles the result of a vintage fetch through Retrofit: both outcomes hide the given container
 * and then hand the vintage id, tracking source and useImage flag to
 * VintageDisplayHelper.showVintage. A successful response body is saved with
 * VintageUtils.saveVintageBackend before the vintage is shown.
 */
package app.mylog.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VintageCallback implements Callback<VintageBackend> {
    public final View container;
    public final FragmentActivity activity;
    public final long vintageId;
    public final ImageView imageView;
    public final TrackingSource helper;
    public final boolean useImage;

    /**
     * All values are kept only to be passed on unchanged to the display helper when the call
     * finishes.
     */
    public VintageCallback(View container, FragmentActivity activity, long vintageId, ImageView imageView, TrackingSource helper, boolean useImage) {
        this.container = container;
        this.activity = activity;
        this.vintageId = vintageId;
        this.imageView = imageView;
        this.helper = helper;
        this.useImage = useImage;
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable th) {
        // On failure no image view is passed, so the vintage is shown without the
        // shared image.
        VintageDisplayHelper.setVisibility(this.container, View.GONE);
        VintageDisplayHelper.showVintage(this.activity, this.vintageId, null, this.helper, this.useImage);
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        VintageDisplayHelper.setVisibility(this.container, View.GONE);
        // A non-2xx response is not saved, but the vintage is still shown and, unlike the failure
        // path, with the image view.
        if (response.isSuccessful()) {
            VintageUtils.saveVintageBackend(response.body());
        }
        VintageDisplayHelper.showVintage(this.activity, this.vintageId, this.imageView, this.helper, this.useImage);
    }
}
