/*
 * Checks that PromoOffersBand delivers its deals as an ExploreResultsAdapter in deal mode, and
 * that this adapter binds one row per vintage in a real RecyclerView. Reference data, a refreshed
 * price range and the country preference us are all set up before the band is built. The adapter
 * passed to the callback is caught in a one-element array, because an anonymous class can only
 * write through an effectively final local.
 */
package soltator.web.app.explorer;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cart.fragments.LoadCallback;
import app.jobs.PriceRangeSyncJob;
import app.explore.results.ExploreResultsAdapter;
import app.market.band.PromoOffersBand;
import app.model.holder.ReferenceDataSyncer;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PromoBandRowsTest {

    @Test
    public void promoOffersBandListsTheExploredDealsAsExploreResultRows() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        TestApp.run(new PriceRangeSyncJob(true));
        // commit() writes synchronously, so the country is stored before the band is created.
        MainApplication.getPreferences().edit().putString("pref_key_country", "us").commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromoOffersBand band = new PromoOffersBand(null, host);
        Object[] loaded = new Object[1];
        // The assertions below assume handleError calls execute before it returns. Otherwise
        // loaded[0] would still be null.
        band.handleError(new LoadCallback() {
            @Override
            public void execute(Object... params) {
                loaded[0] = params[0];
            }

            @Override
            public void onError() {
            }
        });
        ExploreResultsAdapter rows = (ExploreResultsAdapter) loaded[0];
        assertTrue(rows.dealMode);
        assertFalse(rows.vintages.isEmpty());

        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(rows);
        host.setContentView(list);
        list.measure(0, 0);
        // The child count is compared with the vintage count, so the 4000-pixel height must fit
        // every vintage row.
        list.layout(0, 0, 1000, 4000);
        assertEquals(rows.vintages.size(), list.getChildCount());
        TextView wine = list.getChildAt(0).findViewById(R.id.wine_name);
        assertFalse(wine.getText().toString().isEmpty());
    }
}
