/*
 * Drives the vintage-fetch screen through Robolectric against the shared test server, with sign-in
 * and cleanup handed to a ShopTest helper instance. Each case builds the activity from an intent
 * carrying a vintage id and polls the main looper until the screen finishes or shows its dialog.
 * It then checks the local database and the next started activity.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.activities.FetchVintageInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.db.WineDatabaseHelper;

/** A super card's vintage the app has not stored: fetched, stored, then its wine page opens; a missing one says so. */
@RunWith(ShopTest.Runner.class)
public class FetchVintageInfoTest {
    private final ShopTest shop = new ShopTest();

    @Before
    public void signIn() {
        shop.signIn();
    }

    @After
    public void reset() throws Exception {
        shop.reset();
    }

    /**
     * The id is put as a long extra, and setup() takes the activity through create, start and
     * resume before returning it.
     */
    private static FetchVintageInfoActivity open(long vintageId) {
        Intent intent = new Intent(CoreApplication.instance, FetchVintageInfoActivity.class).putExtra("VINTAGE_ID", vintageId);
        return Robolectric.buildActivity(FetchVintageInfoActivity.class, intent).setup().get();
    }

    @Test
    public void fetchedVintageIsStoredAndOpensItsWinePageAndAMissingOneSaysSo() {
        FetchVintageInfoActivity activity = open(302);
        // The screen finishes itself once the fetch is done, so finishing marks the point where
        // the vintage should be stored.
        ShopTest.await(activity::isFinishing);
        assertNotNull(WineDatabaseHelper.getVintageDao().load(302L));
        // The next started screen is the vintage's details page.
        assertEquals("com.android.vivino.activities.VintageDetailsActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        FetchVintageInfoActivity missing = open(999999);
        // The dialog's message view may not exist yet, so the condition checks for null before
        // reading its text.
        ShopTest.await(() -> missing.dialog.findViewById(android.R.id.message) != null
                && "No internet connection".equals(((android.widget.TextView) missing.dialog.findViewById(android.R.id.message)).getText().toString()));
        assertEquals("No internet connection", ((android.widget.TextView) missing.dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
