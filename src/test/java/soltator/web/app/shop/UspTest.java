/*
 * Drives the shop's USP banner end to end under ShopTest.Runner. The banner fragment is hosted in
 * a bare activity and its button is clicked, and the recorded for-result intent is checked. That
 * intent then builds the selling-points activity, whose pager is stepped to its last page and past
 * it.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.soltator.android.marketsection.activities.UniqueSellingPointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.cart.fragments.UspBannerFragment;
import soltator.web.app.R;

/** The shop tab's USP banner opens the selling points, whose last page closes them with OK. */
@RunWith(ShopTest.Runner.class)
public class UspTest {

    @Test
    public void bannerOpensTheSellingPointsAndTheLastPageClosesThemWithOk() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its button can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UspBannerFragment()).commitNow();
        host.findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UniqueSellingPointsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(6789, started.requestCode);

        // Built from the intent the banner started, so it receives whatever the banner put in that
        // intent.
        UniqueSellingPointsActivity usp = Robolectric.buildActivity(UniqueSellingPointsActivity.class, started.intent).setup().get();
        assertEquals(3, usp.viewPager.getAdapter().getCount());
        usp.next();
        usp.next();
        assertEquals(2, usp.viewPager.getCurrentItem());
        assertTrue(!usp.isFinishing());
        // On the last page (index 2 of 3), next finishes the activity instead of advancing and
        // sets RESULT_OK on it.
        usp.next();
        assertTrue(usp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(usp).getResultCode());
    }
}
