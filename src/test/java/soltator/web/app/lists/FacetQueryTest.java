/*
 * Checks FacetQuery's country and grape statistics against rows written straight into the local
 * database. The first test builds a region, a wine and two vintages owned by the current user, one
 * in the cellar and one wishlisted. The second links one grape to two corrected user vintages that
 * belong to different users. insert turns alternating column and value pairs into a row, and
 * country picks a facet by its country code.
 */
package soltator.web.app.lists;

import android.content.ContentValues;

import com.soltator.android.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.db.WineDatabaseHelper;
import app.wine.stats.FacetQuery;
import soltator.web.app.TestApp;
import ui.image.WineSummary;
import ui.lists.WineListType;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FacetQueryTest {

    /**
     * pairs must alternate a String column name and a value; an odd count throws
     * ArrayIndexOutOfBoundsException on pairs[i + 1]. Every value is stored through
     * String.valueOf, so numbers arrive as text. insertOrThrow throws on a constraint failure, so
     * ids must not clash with existing rows.
     */
    static void insert(String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        WineDatabaseHelper.database.insertOrThrow(table, null, values);
    }

    /**
     * Fails the test with an AssertionError that names the missing code instead of returning null.
     */
    static WineSummary country(List<WineSummary> facets, String code) {
        for (WineSummary facet : facets) {
            if (code.equals(facet.countryCode)) {
                return facet;
            }
        }
        throw new AssertionError("no facet " + code);
    }

    @Test
    public void collectionAndWishlistFacetsCountTheUsersWinesPerCountry() {
        long user = CoreApplication.getCurrentUserId();
        insert("REGION", "ID", 9001, "NAME", "Douro", "COUNTRY", "pt");
        insert("WINE", "ID", 9002, "NAME", "Quinta Tinto", "REGION_ID", 9001);
        insert("VINTAGE", "ID", 9003, "WINE_ID", 9002, "YEAR", "2015");
        insert("VINTAGE", "ID", 9004, "WINE_ID", 9002, "YEAR", "2016");
        // Vintage 9003 has 3 bottles and no wishlist time; vintage 9004 below has 0 bottles and a
        // wishlist time.
        insert("USER_VINTAGE", "USER_ID", user, "VINTAGE_ID", 9003, "CELLAR_COUNT", 3, "CREATED_AT", 1, "LOCAL_LABEL_ID", 9005);
        insert("USER_VINTAGE", "USER_ID", user, "VINTAGE_ID", 9004, "CELLAR_COUNT", 0, "CREATED_AT", 1, "LOCAL_LABEL_ID", 9006, "WISHLISTED_AT", 1);

        WineSummary cellar = country(new FacetQuery(WineListType.MYCOLLECTION_WINES, CoreApplication.instance).getCountryStats(), "pt");
        // The collection facet for pt counts 1, and its cellar count is the 3 bottles of vintage
        // 9003.
        assertEquals(1, cellar.countryCount);
        assertEquals(3, cellar.cellarCount);
        WineSummary wishlist = country(new FacetQuery(WineListType.WISHLISTED_WINES, CoreApplication.instance).getCountryStats(), "pt");
        // The wishlist facet for pt also counts 1, coming from vintage 9004.
        assertEquals(1, wishlist.countryCount);
    }

    @Test
    public void grapeFacetsLeaveOutOtherUsersCorrectedWines() throws Exception {
        // the signed-in user is known once the refresh queued on start has run
        TestApp.awaitStartRefresh();
        long user = CoreApplication.getCurrentUserId();
        insert("GRAPE", "ID", 9101, "NAME", "Touriga Nacional", "WINES_COUNT", 0);
        insert("USER_VINTAGE", "LOCAL_ID", 9102, "USER_ID", user, "VINTAGE_ID", 9103, "CELLAR_COUNT", 2, "CREATED_AT", 1, "LOCAL_LABEL_ID", 9104);
        // This row belongs to user + 1, a user other than the signed-in one, and holds 5 bottles.
        insert("USER_VINTAGE", "LOCAL_ID", 9105, "USER_ID", user + 1, "VINTAGE_ID", 9106, "CELLAR_COUNT", 5, "CREATED_AT", 1, "LOCAL_LABEL_ID", 9107);
        insert("GRAPE_TO_CORRECTIONS", "GRAPE_ID", 9101, "CORRECTIONS_ID", 9102);
        insert("GRAPE_TO_CORRECTIONS", "GRAPE_ID", 9101, "CORRECTIONS_ID", 9105);

        for (WineSummary facet : new FacetQuery(WineListType.MYCOLLECTION_WINES, CoreApplication.instance).getGrapeStats()) {
            if ("Touriga Nacional".equals(facet.grapeName)) {
                // Only the signed-in user's corrected vintage counts: grapeCount 1 and cellarCount
                // 2 from local id 9102, while the other user's 5 bottles are left out.
                assertEquals(1, facet.grapeCount);
                assertEquals(2, facet.cellarCount);
                return;
            }
        }
        // Reached only when no facet carries the grape's name.
        throw new AssertionError("no grape facet");
    }
}
