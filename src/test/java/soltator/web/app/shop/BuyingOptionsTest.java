/*
 * Opens BuyingOptionsActivity for a vintage and wine id and waits for its adapters to be set. It
 * then reads the first price of each merchant row through shownPrices. ShopTest handles sign-in
 * and reset around each test and supplies the runner and await helper. For vintage 301, the
 * recommended order shows 42.5 before 39, the lowest-price order reverses it, and switching back
 * restores it. For wine 701, vintage 7003, two priced vintages fill the vintage strip.
 */
package soltator.web.app.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Pair;

import com.android.vivino.activities.BuyingOptionsActivity;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.soltator.android.CoreApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Buying options (job 3): a vintage's merchant prices from the stand-in, sorted recommended or by lowest price. */
@RunWith(ShopTest.Runner.class)
public class BuyingOptionsTest {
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

    @SuppressWarnings("unchecked")
    private static List<Float> shownPrices(BuyingOptionsActivity activity) {
        List<Float> amounts = new ArrayList<>();
        BuyingOptionsActivity.OptionsAdapter adapter = (BuyingOptionsActivity.OptionsAdapter) activity._buyingOptionsRecyclerView.getAdapter();
        for (BuyingOptionsActivity.OptionItem item : adapter.optionsByType.get(BuyingOptionsActivity.OptionType.VC_ITEM)) {
            amounts.add(((Pair<?, ArrayList<CheckoutPrice>>) item.data).second.get(0).amount);
        }
        return amounts;
    }

    @Test
    public void merchantPricesShowAndSortByLowestPriceAndBack() {
        Intent intent = new Intent(CoreApplication.instance, BuyingOptionsActivity.class).putExtra("VINTAGE_ID", 301L).putExtra("wine_id", 221L);
        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        // The adapter is set only once the prices arrive, so the assertions wait until it exists.
        ShopTest.await(() -> activity._buyingOptionsRecyclerView.getAdapter() != null);
        // one row per seeded merchant price of vintage 301, plus the count and sort row
        assertEquals(3, activity._buyingOptionsRecyclerView.getAdapter().getItemCount());
        // In the recommended order, the 42.5 price is shown before the 39 one.
        assertEquals(List.of(42.5f, 39f), shownPrices(activity));

        activity.sortByRecommended = false;
        // sortOptions reads the sortByRecommended flag set just before it, so the flag must be
        // changed first.
        activity.sortOptions();
        assertEquals(List.of(39f, 42.5f), shownPrices(activity));
        activity.sortByRecommended = true;
        activity.sortOptions();
        assertEquals(List.of(42.5f, 39f), shownPrices(activity));
    }

    @Test
    public void aWineWithTwoPricedVintagesShowsTheVintageStrip() {
        Intent intent = new Intent(CoreApplication.instance, BuyingOptionsActivity.class).putExtra("VINTAGE_ID", 7003L).putExtra("wine_id", 701L);
        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class, intent).setup().get();
        // Both lists are filled once their data arrives, so the test waits for both adapters.
        ShopTest.await(() -> activity._vintageRecyclerView.getAdapter() != null && activity._buyingOptionsRecyclerView.getAdapter() != null);
        // Barolo 2016 and 2017 are both priced
        assertEquals(2, activity._vintageRecyclerView.getAdapter().getItemCount());
        // The lower price, 139, is shown before 145 in the recommended order.
        assertEquals(List.of(139f, 145f), shownPrices(activity));
    }
}
