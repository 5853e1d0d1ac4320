/*
 * Tests SearchResultsSectionAdapter's row view types and its binding of a wine name, without
 * Android activities. The WineItem values are dynamic proxies that answer only the methods the
 * adapter is expected to call. View types are compared as ViewMode ordinals.
 */
package soltator.web.app.explorer;

import android.widget.FrameLayout;

import com.android.soltator.databasemanager.vivinomodels.Wine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.search.explorer.SearchItemViewHolder;
import app.search.explorer.SearchResultsAdapter;
import app.search.explorer.SearchResultsSectionAdapter;
import app.search.explorer.SearchResultsSectionAdapter.ViewMode;
import app.wine.listing.data.WineItem;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SearchResultsSectionsTest {

    /**
     * The handler answers getId with the id, equals by identity and hashCode with the id cast to
     * int. Every other method returns null, so a call to a method returning a primitive would
     * throw a NullPointerException on unboxing.
     */
    static WineItem wine(long id) {
        return (WineItem) Proxy.newProxyInstance(WineItem.class.getClassLoader(), new Class[]{WineItem.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getId": return id;
                case "equals": return proxy == args[0];
                case "hashCode": return (int) id;
                default: return null;
            }
        });
    }

    @Test
    public void aTappedWineExpandsAloneUntilTheWinesAreReplacedAndTheLoadingRowFollowsTheWines() {
        WineItem first = wine(1), second = wine(2), third = wine(3);
        SearchResultsSectionAdapter adapter = new SearchResultsSectionAdapter(null, new ArrayList<>(Arrays.asList(first, second, third)), "rioja", ViewMode.COLLAPSED, false);

        // Expanding the wine at row 1 switches only that row to FULL. The count stays 3, and its
        // neighbours stay COLLAPSED.
        adapter.updateWine(second, 1);
        assertEquals(3, adapter.getItemCount());
        assertEquals(ViewMode.COLLAPSED.ordinal(), adapter.getItemViewType(0));
        assertEquals(ViewMode.FULL.ordinal(), adapter.getItemViewType(1));
        assertEquals(ViewMode.COLLAPSED.ordinal(), adapter.getItemViewType(2));

        // startLoading appends a LOADING row after the three wines, so 4 rows with the loader at
        // index 3.
        adapter.startLoading();
        assertEquals(4, adapter.getItemCount());
        assertEquals(ViewMode.LOADING.ordinal(), adapter.getItemViewType(3));

        // Replacing the wines drops both the loading row and the earlier expansion, leaving the
        // one new wine collapsed.
        adapter.replaceWines(Collections.singletonList(third));
        assertEquals(1, adapter.getItemCount());
        assertEquals(ViewMode.COLLAPSED.ordinal(), adapter.getItemViewType(0));
    }

    @Test
    public void aWineShownWithItsVintageIsNamedWithItsYear() {
        Wine rioja = new Wine();
        rioja.setName("Rioja Reserva");
        // Answers getId, getWine, getVintage (2017, boxed to an Integer) and getCurrency. Anything
        // else returns null.
        WineItem wine = (WineItem) Proxy.newProxyInstance(WineItem.class.getClassLoader(), new Class[]{WineItem.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getId": return 331L;
                case "getWine": return rioja;
                case "getVintage": return 2017;
                case "getCurrency": return "EUR";
                default: return null;
            }
        });
        // With the last constructor argument true, the bound name is expected to include the
        // vintage year.
        SearchResultsSectionAdapter adapter = new SearchResultsSectionAdapter(null, new ArrayList<>(Collections.singletonList(wine)), "", ViewMode.COLLAPSED, true);
        // The binder registered for COLLAPSED rows is the SearchResultsAdapter that creates and
        // binds the row holder.
        SearchResultsAdapter rows = (SearchResultsAdapter) adapter.binderMap.get(ViewMode.COLLAPSED);
        SearchItemViewHolder holder = rows.newViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        rows.bindViewHolder(holder, 0);
        // The name is the wine name, a space and the vintage: "Rioja Reserva" plus 2017.
        assertEquals("Rioja Reserva 2017", holder.nameView.getText().toString());
    }
}
