/*
 * Covers the wine page's buying card, the wishlist toggle and the critic notes on the seeded deal
 * vintage 1001, and tests OfferCountdownTimer on its own. The card helper scrolls the page list to
 * the buying section and forces a layout, so the card and the rows after it are bound before their
 * text is read. Wishlist state is checked in the database through a UserVintageDao query for the
 * current user and the vintage. The looper clock is advanced between taps.
 */
package soltator.web.app.winepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.vivino.activities.VintageDetailsActivity;
import com.soltator.android.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.db.WineDatabaseHelper;
import app.filter2.QuantityPickerSheet;
import app.mylog.adapters.OfferCountdownTimer;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** The wine page's buying card and critic reviews (seed-wine-page-deal: a deal on vintage 1001). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WinePageBuyingTest {

    /** Lays the list out from the buying card on. */
    static String card(VintageDetailsActivity page, int id) {
        // offsetOf gives the adapter position where the buying section begins. The 4000 pixel
        // height lets sections below it, such as the critic notes, bind in the same pass.
        page.recyclerView.scrollToPosition(page.adapter.offsetOf(page.buyingSection));
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 480, 4000);
        return WinePageTest.text(page, id);
    }

    @Test
    public void buyingCardBuysAndWishlists() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1001);
        assertEquals("Vinkompagniet", card(page, R.id.buy_merchant_name));
        // The countdown units fill in only after the offer loads, so the test polls until the text
        // is non-empty.
        WinePageTest.waitFor(() -> !card(page, R.id.offer_expiry_unit_1).isEmpty());
        assertEquals("days", card(page, R.id.offer_expiry_unit_1));

        page.findViewById(R.id.buy_button).performClick();
        // The buy button opens a QuantityPickerSheet fragment, which may be added after the click
        // returns.
        WinePageTest.waitFor(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QuantityPickerSheet));

        // Lays the list out again after the sheet was added, so the wish button is bound before it
        // is looked up.
        card(page, R.id.buy_price);
        CheckedTextView wish = page.findViewById(R.id.wish_button);
        // Taps closer than a second apart are dropped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The first tap adds the vintage to the wishlist: the button is checked at once, and the
        // row gets a wishlisted_at.
        wish.performClick();
        assertTrue(wish.isChecked());
        // Exactly one stored row is expected for this user and vintage, so the tap did not
        // duplicate an existing row.
        List<UserVintage> rows = WineDatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), UserVintageDao.Properties.Vintage_id.eq(1001L)).list();
        assertEquals(1, rows.size());
        assertNotNull(rows.get(0).getWishlisted_at());
        // A second tap takes it off the wishlist again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        wish.performClick();
        // Each poll reloads the entity from the database, because the clear is written to the
        // stored row, not to this cached object.
        WinePageTest.waitFor(() -> { rows.get(0).refresh(); return rows.get(0).getWishlisted_at() == null; });
        assertEquals(null, rows.get(0).getWishlisted_at());
    }

    @Test
    public void criticCardKeepsEachCriticsBestReview() throws Exception {
        VintageDetailsActivity page = WinePageTest.open(1001);
        card(page, R.id.buy_price);
        RecyclerView notes = page.findViewById(R.id.recycler_view_tasting_note);
        // Critic 1's 88 goes, its 92 stays beside critic 2's note.
        assertEquals(2, notes.getAdapter().getItemCount());
        // The quote shows the note text that was kept.
        assertEquals("A bright, clean white.", ((TextView) page.findViewById(R.id.quote)).getText().toString());
    }

    @Test
    public void countdownShowsHoursUnderADay() {
        // The timer is given three value views (v[0] to v[2]) and three unit views (v[3] to v[5]).
        // The asserts read them as value and unit pairs: v0 v3, v1 v4, v2 v5.
        TextView[] v = new TextView[6];
        for (int i = 0; i < 6; i++) {
            v[i] = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        }
        View box = new View(org.robolectric.RuntimeEnvironment.getApplication());
        // box is the view that onFinish hides.
        OfferCountdownTimer timer = new OfferCountdownTimer(null, 0, 1000, v[0], v[1], v[2], v[3], v[4], v[5], box);
        // 3,661,000 ms is 1 h, 1 min and 1 s. Under a day, the slots show hours, minutes and
        // seconds, each padded to two digits.
        timer.onTick(3_661_000L);
        assertEquals("01 hour 01 min 01 sec", v[0].getText() + " " + v[3].getText() + " " + v[1].getText() + " " + v[4].getText() + " " + v[2].getText() + " " + v[5].getText());
        // 90,061,000 ms is 25 h 1 min 1 s, which is 1 day 1 hour 1 min. From a day up, the slots
        // move to days, hours and minutes, and the seconds are dropped.
        timer.onTick(90_061_000L);
        assertEquals("01 day 01 hour 01 min", v[0].getText() + " " + v[3].getText() + " " + v[1].getText() + " " + v[4].getText() + " " + v[2].getText() + " " + v[5].getText());
        timer.onFinish();
        assertEquals(View.GONE, box.getVisibility());
    }
}
