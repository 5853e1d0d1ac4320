/*
 * Retrofit callback for a vintage-details request started from the search results. It stores a
 * successful response, tells the selection listener whether the request succeeded and hides the
 * progress view.
 */
package app.search.fragments;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.views.AnimationUtils;

import app.account.helpers.VintageUtils;
import app.wine.listing.data.WineItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VintageUpdateCallback implements Callback<VintageBackend> {
    private final SearchResultsFragment fragment;
    private final WineItem.SelectionListener callback;

    public VintageUpdateCallback(SearchResultsFragment fragment, WineItem.SelectionListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable t) {
        // If the fragment is detached, nothing happens and the listener is never called.
        if (!this.fragment.isAdded()) {
            return;
        }
        AnimationUtils.hideView(this.fragment.progressBarContainer);
        this.callback.onToggled(false);
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        if (this.fragment.isAdded()) {
            if (response.isSuccessful()) {
                // Only a successful body is stored; an HTTP error response still reaches the
                // listener as false.
                VintageUtils.saveVintageBackend(response.body());
            }
            this.callback.onToggled(response.isSuccessful());
            AnimationUtils.hideView(this.fragment.progressBarContainer);
        }
    }
}
