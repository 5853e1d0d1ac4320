/*
 * Checks a friend's rating row in the feed, using TestApp's server through TestApp.SERVER rather
 * than FeedServer.start. openRatingRow waits for TestApp's start refresh, opens
 * ActivityFeedFragment in FragmentHost, keeps the host in a static field for sheet(), and polls
 * until the row titled "Bo Somm rated a wine" is attached. The results are read back from the
 * server store: user_vintages for wishlisting, and carts for buying.
 */
package soltator.web.app.feed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import activityfeed.ui.ActivityFeedFragment;
import app.filter2.QuantityPickerSheet;
import com.soltator.activityfeed.R;
import soltator.web.app.TestApp;
import soltator.web.app.run.FragmentHost;

import static org.junit.Assert.assertEquals;

/** A friend's rating in the feed: wishlist the wine, or buy it through the quantity sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h2000dp")
public class FeedRatingRowTest {

    /**
     * Set by openRatingRow and read by sheet(), so sheet() only works after openRatingRow has run
     * in the same test.
     */
    private static FragmentHost host;

    private static View openRatingRow() throws Exception {
        TestApp.awaitStartRefresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", ActivityFeedFragment.class.getName());
        host = Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
        RecyclerView feed = host.findViewById(R.id.feed);
        // The lambda cannot assign to a local variable, so the found row is passed out through
        // this one-element array.
        View[] row = new View[1];
        FeedServer.waitFor(() -> (row[0] = row(feed, "Bo Somm rated a wine")) != null);
        return row[0];
    }

    /**
     * Unlike a full-text search, this compares only each attached child's title view, and requires
     * an exact match.
     */
    private static View row(ViewGroup feed, String title) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView t = feed.getChildAt(i).findViewById(R.id.title);
            if (t != null && title.equals(t.getText().toString())) {
                return feed.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the first user_vintages entry of user 1 for the vintage, or null when there is none.
     */
    private static JsonObject myUserVintage(long vintageId) {
        for (JsonElement e : TestApp.SERVER.store.list("user_vintages")) {
            JsonObject uv = e.getAsJsonObject();
            if (uv.get("user_id").getAsLong() == 1 && uv.get("vintage_id").getAsLong() == vintageId) {
                return uv;
            }
        }
        return null;
    }

    @Test
    public void wishlistingAFriendsRatedWineAddsItToMyWishlist() throws Exception {
        View row = openRatingRow();
        assertEquals("Clos Rouge 2015", ((TextView) row.findViewById(R.id.wine)).getText().toString());
        View wishlist = row.findViewById(R.id.wishlist);
        // A tap: the box is pressed while its click runs (a bind's setChecked posts nothing).
        wishlist.setPressed(true);
        wishlist.performClick();
        wishlist.setPressed(false);
        // Only checks that the entry exists and has a wishlisted_at field, not what that field
        // holds.
        FeedServer.waitFor(() -> myUserVintage(1000) != null && myUserVintage(1000).has("wishlisted_at"));
    }

    @Test
    public void buyOnARatingRowFindsThePriceAndAddsTheBottlesToTheCart() throws Exception {
        // The shop is open in the user's country (the remote config value, as a local override).
        TestApp.getPreferences().edit().putString("tweaks override", "{\"shop_markets\": \"dk\"}").commit();
        View row = openRatingRow();
        TextView buy = row.findViewById(R.id.buy);
        // The buy button only appears once the shop config is read, so the test waits for it to
        // become visible.
        FeedServer.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        // The sheet must be added and have its view before its arguments and buttons are read.
        FeedServer.waitFor(() -> sheet() != null && sheet().getView() != null);
        // The row passes only the vintage, 1000, to the sheet.
        assertEquals(1000L, sheet().getArguments().getLong("vintage_id"));

        // The row hands the sheet no price: it shows the vintage's cheapest shop price once fetched.
        View sheet = sheet().getView();
        View add = sheet.findViewById(soltator.web.app.R.id.add_to_cart);
        // Add to cart is enabled only once a price has been fetched.
        FeedServer.waitFor(add::isEnabled);
        // Picks the cheapest checkout price for vintage 1000. The comparison is strictly less, so
        // among equal amounts the first one stored wins.
        JsonObject cheapest = null;
        for (JsonElement e : TestApp.SERVER.store.list("checkout_prices")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("vintage_id").getAsLong() == 1000 && (cheapest == null || p.get("amount").getAsFloat() < cheapest.get("amount").getAsFloat())) {
                cheapest = p;
            }
        }
        String shown = ((TextView) sheet.findViewById(soltator.web.app.R.id.price)).getText().toString();
        // Strips everything but digits and dots from the shown price, so a label such as "Price
        // 12.50" becomes 12.50, and compares it to the cheapest amount within 0.001.
        assertEquals(shown, cheapest.get("amount").getAsFloat(), Float.parseFloat(shown.replaceAll("[^0-9.]", "")), 0.001f);
        long priceId = cheapest.get("id").getAsLong();
        // Counts bottles at that price across all carts before adding, so bottles left by earlier
        // tests do not matter.
        int before = bottlesInCarts(priceId);
        // One tap on plus followed by add must put 2 bottles in the cart, so the sheet starts at
        // one bottle.
        sheet.findViewById(soltator.web.app.R.id.plus).performClick();
        add.performClick();
        // The sheet also has to close after adding.
        FeedServer.waitFor(() -> bottlesInCarts(priceId) == before + 2 && sheet() == null);
    }

    /**
     * Sums bottle_count over every cart item with the given price_id. The walk holds the store's
     * monitor, so other code that synchronizes on the store cannot change it midway.
     */
    private static int bottlesInCarts(long priceId) {
        int bottles = 0;
        synchronized (TestApp.SERVER.store) {
            for (JsonElement cart : TestApp.SERVER.store.list("carts")) {
                for (JsonElement item : cart.getAsJsonObject().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("price_id").getAsLong() == priceId) {
                        bottles += item.getAsJsonObject().get("bottle_count").getAsInt();
                    }
                }
            }
        }
        return bottles;
    }

    /**
     * Returns the first QuantityPickerSheet in the host's fragment manager, or null while none is
     * added.
     */
    private static Fragment sheet() {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuantityPickerSheet) {
                return f;
            }
        }
        return null;
    }
}
