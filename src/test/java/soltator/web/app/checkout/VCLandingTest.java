/*
 * Opens the checkout landing activity under Robolectric and waits until its list has an adapter.
 * It then checks that googlePayVisible stays false, that opening the page sets the
 * pref_vc_landing_visited preference, and that the list's third child keeps the card checkout
 * description.
 */
package soltator.web.app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.garvodex.R;
import com.soltator.vclandingpage.VCLandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.helpers.CommonHelpers;
import soltator.web.app.TestApp;

/** The checkout landing page: Google Pay answers not ready on the stand-in, so the checkout card keeps its card text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class VCLandingTest {

    @Test
    public void landingPageShowsTheCardCheckoutWhenGooglePayIsNotReady() throws Exception {
        VCLandingActivity activity = Robolectric.buildActivity(VCLandingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set only after an asynchronous load, so every check waits for it.
        TestApp.await(() -> list.getAdapter() != null);
        assertFalse(activity.googlePayVisible);
        assertTrue(CommonHelpers.getBooleanPreference("pref_vc_landing_visited", false));
        // card, three features, how it works, popular searches
        assertEquals(6, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Measuring and laying the list out gives it children; getChildAt(2) is then the third row
        // on screen.
        list.layout(0, 0, 480, 4000);
        TextView checkout = list.getChildAt(2).findViewById(R.id.description);
        assertEquals(activity.getString(R.string.easy_checkout_description), checkout.getText().toString());
    }
}
