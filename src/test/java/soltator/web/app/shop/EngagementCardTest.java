/*
 * Opens two engagement screens from intents and the local database. EngagementActivity for card 19
 * gets two CheckoutPrice objects for merchant 101. The test shows the cheaper one and buys it
 * through QuantityPickerSheet, checking CartStore. EngagementExplorerActivity shows similar wines
 * only when their Wine, Vintage and VintageStatistics rows are stored locally, and its button
 * opens ExploreResultsActivity. ShopTest supplies sign-in, reset, the runner and the await helper.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.vivino.activities.EngagementActivity;
import com.android.vivino.activities.EngagementExplorerActivity;
import com.android.vivino.activities.ExploreResultsActivity;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.soltator.android.CoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;

import app.account.helpers.CartStore;
import app.db.WineDatabaseHelper;
import app.filter2.QuantityPickerSheet;
import soltator.web.app.R;

/** Engagement cards (job 7): card 19's merchant price goes into the cart; the similar-wines card lists wines and opens explore results. */
@RunWith(ShopTest.Runner.class)
public class EngagementCardTest {
    /**
     * The ShopTest instance is used only for its signIn and reset steps.
     */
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
     * Builds a DKK price with only id, amount and currency set, which is what these screens read.
     */
    private static CheckoutPrice price(long id, float amount) {
        CheckoutPrice price = new CheckoutPrice();
        price.id = id;
        price.amount = amount;
        price.currency = Currency.getInstance("DKK");
        return price;
    }

    @Test
    public void theCheapestMerchantPriceGoesIntoTheCart() {
        // The two prices reach the screen only through the intent extra, in the order 42.5 and
        // then 39.
        Intent intent = new Intent(CoreApplication.instance, EngagementActivity.class)
                .putExtra("engagement_id", 19).putExtra("VINTAGE_ID", 301L).putExtra("arg_merchant_id", 101L)
                .putExtra("arg_checkout_prices", new ArrayList<>(Arrays.asList(price(9301, 42.5f), price(9302, 39f))));
        EngagementActivity activity = Robolectric.buildActivity(EngagementActivity.class, intent).setup().get();
        // The cheaper of 42.5 and 39 is shown, as "39".
        assertEquals("39", ((TextView) activity.findViewById(R.id.vc_price)).getText().toString());

        activity.findViewById(R.id.vc_buy_button_container).performClick();
        // The fragment list is empty until the quantity sheet is added, so its first fragment is
        // the sheet.
        ShopTest.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        Fragment sheet = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(QuantityPickerSheet.class, sheet.getClass());
        sheet.getView().findViewById(R.id.add_to_cart).performClick();
        // Adding to the cart is asynchronous, so the test waits until CartStore reports one cart.
        ShopTest.await(() -> CartStore.getCartCount() == 1);
        assertEquals(101L, CartStore.carts.get(0).merchant_id);
        // The cart's subtotal is the 39 price, compared within 0.01.
        assertEquals(39f, CartStore.carts.get(0).subtotal_amount, 0.01f);
    }

    @Test
    public void similarWinesCardListsTheWinesAndOpensExploreResults() {
        // Each id gets matching Wine, Vintage and VintageStatistics rows with the same id, which
        // the card needs in order to show a wine.
        for (long id : new long[]{8001, 8002}) {
            Wine wine = new Wine();
            wine.setId(id);
            wine.setType_id(WineType.RED);
            WineDatabaseHelper.getWineDao().insertOrReplace(wine);
            Vintage vintage = new Vintage();
            vintage.setId(id);
            vintage.setWine_id(id);
            vintage.setName("Wine " + id);
            vintage.setYear("2018");
            WineDatabaseHelper.getVintageDao().insertOrReplace(vintage);
            VintageStatistics statistics = new VintageStatistics();
            statistics.setId(id);
            statistics.setRatings_average(4.1f);
            WineDatabaseHelper.getVintageStatisticsDao().insertOrReplace(statistics);
        }
        // 8001 is the screen's own vintage, and only 8002 is in similar_wines.
        Intent intent = new Intent(CoreApplication.instance, EngagementExplorerActivity.class)
                .putExtra("vintage", 8001L).putExtra("similar_wines", new ArrayList<>(Arrays.asList(8002L)));
        EngagementExplorerActivity activity = Robolectric.buildActivity(EngagementExplorerActivity.class, intent).setup().get();
        // Only the wine listed in similar_wines is shown, so the count is 1.
        assertEquals(1, activity.similarWinesList.getAdapter().getItemCount());

        // R.id.button is the card's action, and it must start ExploreResultsActivity.
        activity.findViewById(R.id.button).performClick();
        Intent explore = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreResultsActivity.class.getName(), explore.getComponent().getClassName());
    }

    @Test
    public void similarWineNotYetStoredIsLeftOutOfTheCard() {
        // Only 8011 gets stored rows, and it is both the screen's own vintage and in
        // similar_wines.
        Wine wine = new Wine();
        wine.setId(8011L);
        wine.setType_id(WineType.RED);
        WineDatabaseHelper.getWineDao().insertOrReplace(wine);
        Vintage vintage = new Vintage();
        vintage.setId(8011L);
        vintage.setWine_id(8011L);
        vintage.setName("Wine 8011");
        vintage.setYear("2018");
        WineDatabaseHelper.getVintageDao().insertOrReplace(vintage);
        VintageStatistics statistics = new VintageStatistics();
        statistics.setId(8011L);
        statistics.setRatings_average(4.1f);
        WineDatabaseHelper.getVintageStatisticsDao().insertOrReplace(statistics);
        // 8012 has no row in the local database
        Intent intent = new Intent(CoreApplication.instance, EngagementExplorerActivity.class)
                .putExtra("vintage", 8011L).putExtra("similar_wines", new ArrayList<>(Arrays.asList(8011L, 8012L)));
        EngagementExplorerActivity activity = Robolectric.buildActivity(EngagementExplorerActivity.class, intent).setup().get();
        // 8012 has no local rows and is left out, so only 8011 remains in the list.
        assertEquals(1, activity.similarWinesList.getAdapter().getItemCount());
    }
}
