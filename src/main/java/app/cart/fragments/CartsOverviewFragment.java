/*
 * Shows the user's stored shopping carts as a list under a merchant-count heading, with a link
 * that opens the market, reading everything from CartStore. The host activity must implement
 * UpdateCallback, which onAttach checks. onCreateView loads the carts and builds the adapter.
 * onResume persists and reloads the store and rebinds the adapter to the fresh list; when no carts
 * remain it also hides this view and tells the host through the callback.
 */
package app.cart.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.account.helpers.CartStore;
import app.explore.results.CartOverviewAdapter;
import app.orders.OrderHistoryUtils;
import app.tracking.EventTracker.AnalyticsEvent;

public class CartsOverviewFragment extends Fragment {

    public static final String TAG = CartsOverviewFragment.class.getSimpleName();

    public CartOverviewAdapter adapter;
    public UpdateCallback callback;
    public WhitneyTextView merchantsTextView;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The host activity is cast here, so attaching to an activity that does not implement
            // UpdateCallback fails at once rather than later in onResume.
            callback = (UpdateCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement CameraFragmentCallback");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_shopping_carts_overview, container, false);

        merchantsTextView = (WhitneyTextView) rootView.findViewById(R.id.merchants_text_view);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.carts_recycler_view);
        // This runs before loadCarts below, so it counts whatever CartStore.carts already holds;
        // onResume sets the text again after reloading.
        updateMerchantsText();

        recyclerView.setNestedScrollingEnabled(false);

        CartStore.loadCarts();

        adapter = new CartOverviewAdapter(getContext(), CartStore.carts);
        recyclerView.setAdapter(adapter);

        // This screen passes no image view and false as the last argument, where the empty-cart
        // screen passes its image and true.
        ImageView emptyCartImage = null;
        WhitneyTextView infoTextView = (WhitneyTextView) rootView.findViewById(R.id.info_text_view);
        final WhitneyTextView goToTextView = (WhitneyTextView) rootView.findViewById(R.id.go_to_text_view);
        goToTextView.setOnClickListener(v -> {
            CoreApplication.instance.trackEvent(AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
            CartStore.openMarket(getContext());
        });
        OrderHistoryUtils.loadOrderHistoryState(getContext(), emptyCartImage, infoTextView, goToTextView, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view is hidden and the host is notified, but the method still goes on to persist,
        // reload and refresh the empty list.
        if (CartStore.getCartCount() == 0) {
            getView().setVisibility(View.GONE);
            callback.onUpdate();
        }

        // Carts are written out before they are read back, so the reload starts from what is held
        // now.
        CartStore.persistCarts();
        CartStore.loadCarts();

        updateMerchantsText();

        adapter.carts = CartStore.carts;
        adapter.notifyDataSetChanged();
    }

    public final void updateMerchantsText() {
        // The cart count is both the plural selector and the format argument: with 3 carts the
        // plural form is picked and shows 3.
        merchantsTextView.setText(getActivity().getResources().getQuantityString(R.plurals.shopping_carts_overview_merchants_plural, CartStore.carts.size(), CartStore.carts.size()));
    }
}
