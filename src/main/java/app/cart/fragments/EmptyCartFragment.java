/*
 * Inflates the empty-cart screen and wires its browse link, which logs the browse-market event and
 * opens the market through CartStore. The image, info text and link are then handed to
 * OrderHistoryUtils with true as the last argument, where the carts overview passes false and no
 * image.
 */
package app.cart.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.account.helpers.CartStore;
import app.orders.OrderHistoryUtils;
import app.tracking.EventTracker.AnalyticsEvent;

public class EmptyCartFragment extends Fragment {

    public static final String TAG = EmptyCartFragment.class.getSimpleName();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_shopping_cart_empty, container, false);

        ImageView emptyCartImage = (ImageView) rootView.findViewById(R.id.empty_cart_image);
        WhitneyTextView infoTextView = (WhitneyTextView) rootView.findViewById(R.id.info_text_view);
        final WhitneyTextView goToTextView = (WhitneyTextView) rootView.findViewById(R.id.go_to_text_view);
        // The link logs the same analytics event as the carts overview's link, so clicks from both
        // screens are counted under one event.
        goToTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                CoreApplication.instance.trackEvent(AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
                CartStore.openMarket(getContext());
            }
        });
        OrderHistoryUtils.loadOrderHistoryState(getContext(), emptyCartImage, infoTextView, goToTextView, true);

        return rootView;
    }
}
