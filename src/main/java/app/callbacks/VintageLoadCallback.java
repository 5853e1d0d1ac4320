/*
 * Finishes a vintage fetch before opening buying options. On every outcome it hides the given view
 * and calls openBuyingOptions for the vintage id. A successful response is saved first. On a
 * network failure null is passed in place of the image view.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.activities.BuyingOptionsActivity;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VintageLoadCallback implements Callback<VintageBackend> {

    public final View view;
    public final FragmentActivity activity;
    public final long vintageId;
    public final ImageView imageView;
    public final TrackingSource listener;

    public VintageLoadCallback(View view, FragmentActivity activity, long vintageId, ImageView imageView, TrackingSource listener) {
        this.view = view;
        this.activity = activity;
        this.vintageId = vintageId;
        this.imageView = imageView;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable t) {
        BuyingOptionsActivity.setVisibility(view, View.GONE);
        BuyingOptionsActivity.openBuyingOptions(activity, vintageId, null, listener);
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        // The view is hidden for success and error responses alike.
        BuyingOptionsActivity.setVisibility(view, View.GONE);
        // Only a successful body is saved; an error response still opens buying options, just
        // without saving.
        if (response != null && response.isSuccessful()) {
            VintageUtils.saveVintageBackend(response.body());
        }
        BuyingOptionsActivity.openBuyingOptions(activity, vintageId, imageView, listener);
    }
}
