/*
 * Shows a selling-points banner whose logo fades out and whose button opens
 * UniqueSellingPointsActivity. It logs a show event each time the view is created and an action
 * event on each click.
 */
package app.cart.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.marketsection.activities.UniqueSellingPointsActivity;

import app.tracking.EventTracker.AnalyticsEvent;

public class UspBannerFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_usp, container, false);

        Button button = (Button) rootView.findViewById(R.id.button);
        FrameLayout logo = (FrameLayout) rootView.findViewById(R.id.logo);

        button.setOnClickListener(v -> {
            trackEvent(AnalyticsEvent.App_Banner_Action);
            // The activity is started from the host activity, so the result with request code 6789
            // goes to the activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(new Intent(getActivity(), UniqueSellingPointsActivity.class), 6789);
        });

        // Waits 1000 ms, then fades the logo to fully transparent over another 1000 ms.
        logo.animate().alpha(0).setStartDelay(1000).setDuration(1000).start();

        trackEvent(AnalyticsEvent.App_Banner_Show);

        return rootView;
    }

    public final void trackEvent(AnalyticsEvent event) {
        // Every banner event carries the same fixed pairs of Banner and Location values.
        CoreApplication.instance.trackEvent(event, "Banner", "usp-shop", "Location", "shop");
    }
}
