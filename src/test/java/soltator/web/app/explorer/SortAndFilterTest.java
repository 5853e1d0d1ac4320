/*
 * Robolectric tests of the sort and filter screen for the user's stored wines. UserWineDownloadJob
 * stores the wines, open starts the activity and waits for its sections, and rows are found by
 * their shown text and clicked. The controller is kept in a static field, so a test can pause,
 * stop and destroy the activity and reopen it to check that choices saved in shared preferences
 * come back. Some tests set adapter items directly, clear positionTypes and call
 * notifyDataSetChanged to show lists that the stored wines do not give. One test inserts rows with
 * SQL and reads the drinking window section straight from the list query.
 */
package soltator.web.app.explorer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.SortAndFilterRecyclerViewActivity;
import com.soltator.android.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.collection.sorting.SortAndFilterAdapter;
import app.core.UserVintageQueries;
import app.db.WineDatabaseHelper;
import app.jobs.UserWineDownloadJob;
import app.lists.ListType;
import app.model.holder.ReferenceDataSyncer;
import ui.image.WineSummary;
import ui.types.CategoryType;
import soltator.web.app.R;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SortAndFilterTest {

    /**
     * Holds the controller of the activity most recently opened. Each open overwrites it, and
     * tests use it to take that activity through pause, stop and destroy.
     */
    static ActivityController<SortAndFilterRecyclerViewActivity> shown;

    static SortAndFilterRecyclerViewActivity open() throws InterruptedException {
        return open(new Intent());
    }

    /**
     * After setup, TestApp.await idles the main looper repeatedly until the filter title adapter
     * holds exactly seven titles. Only then is the activity handed back.
     */
    static SortAndFilterRecyclerViewActivity open(Intent intent) throws InterruptedException {
        shown = Robolectric.buildActivity(SortAndFilterRecyclerViewActivity.class, intent).setup();
        SortAndFilterRecyclerViewActivity activity = shown.get();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.sortAndFilterAdapter.filterTitleAdapter.titles.size() == 7;
        });
        return activity;
    }

    /** The list laid out tall enough to show every row. */
    static List<View> rows(SortAndFilterRecyclerViewActivity activity) {
        // The 1000 by 6000 pixel layout creates child views for the rows that fit. A row beyond
        // that height would not be in the returned list.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * Returns null when the row has no view with that id, so a row can be tested against several
     * ids in turn.
     */
    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Returns the first row whose item name, sort type label or empty-filter message equals the
     * name. It throws AssertionError when none matches, so calling it alone asserts that the row
     * is shown.
     */
    static View row(SortAndFilterRecyclerViewActivity activity, String name) {
        for (View row : rows(activity)) {
            if (name.equals(text(row, R.id.item_name_TextView)) || name.equals(text(row, R.id.sortType_TextView))
                    || name.equals(text(row, R.id.text_view_empty_filter))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static boolean checked(SortAndFilterRecyclerViewActivity activity, String name) {
        // Reads the row's checked_mark. A row without that view fails with a NullPointerException.
        return ((CheckedTextView) row(activity, name).findViewById(R.id.checked_mark)).isChecked();
    }

    /** Four countries, as the loader leaves a section of more than three: collapsed, with its show-all row. */
    static void showFourCountries(SortAndFilterRecyclerViewActivity activity) {
        List<WineSummary> countries = new ArrayList<>();
        for (String name : new String[]{"Spain", "France", "Italy", "Portugal"}) {
            WineSummary country = new WineSummary();
            // Here the country and its label are both the shown name.
            country.country = name;
            country.label = name;
            countries.add(country);
        }
        activity.sortAndFilterAdapter.countriesFilterAdapter.setItems(countries);
        // Listing COUNTRIES_FILTER in the show-all adapter gives the section its show-all row.
        activity.sortAndFilterAdapter.showAllAdapter.items.add(SortAndFilterAdapter.ViewType.COUNTRIES_FILTER);
        activity.sortAndFilterAdapter.positionTypes.clear();
        activity.sortAndFilterAdapter.notifyDataSetChanged();
    }

    @Test
    public void sortAndFilterCountsTheStoredWinesAndKeepsTheChoice() throws Exception {
        // The download stores the user's wines. Each count below is "1": one wine from Spain, red
        // and in the Rioja Red style.
        TestApp.run(new UserWineDownloadJob());
        // The style counts join the wine styles that the reference sync queued on start stores.
        TestApp.run(new ReferenceDataSyncer());
        SortAndFilterRecyclerViewActivity activity = open();
        assertEquals("1", text(row(activity, "Spain"), R.id.no_of_items_TextView));
        assertEquals("1", text(row(activity, "Red wine"), R.id.no_of_items_TextView));
        assertEquals("1", text(row(activity, "Rioja Red"), R.id.no_of_items_TextView));
        // The lookup asserts that the empty message for food pairings is shown.
        row(activity, "None of your wines have food pairings");

        row(activity, "Winery").performClick();
        row(activity, "Spain").performClick();
        // Destroying the activity is where the test expects the choices to be stored. The
        // preference reads below use -1 and null defaults, so a missing key fails the assertions.
        shown.pause().stop().destroy();
        SharedPreferences prefs = CoreApplication.getPreferences();
        assertEquals(ListType.WINERY.ordinal(), prefs.getInt("all_wines_sorting_type", -1));
        assertEquals(CategoryType.CATEGORYTYPE_COUNTRY.ordinal(), prefs.getInt("all_wines_last_filter_type", -1));
        // The country filter is stored by code, "es", not by its shown name "Spain".
        assertEquals("es", prefs.getString("all_wines_last_filter_item_name", null));

        SortAndFilterRecyclerViewActivity again = open();
        // Reopening restores both the country filter and the Winery sort from the preferences.
        assertTrue(checked(again, "Spain"));
        assertTrue(((CheckedTextView) row(again, "Winery").findViewById(R.id.sortType_TextView)).isChecked());
    }

    @Test
    public void theRatedListReopensWithItsOwnSortChoice() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        // The RATED_WINES sort type passed in the intent keeps its own sort choice, checked by
        // reopening with the same intent.
        Intent rated = new Intent().putExtra(SortAndFilterRecyclerViewActivity.SORT_TYPE, "RATED_WINES");
        row(open(rated), "Winery").performClick();
        shown.pause().stop().destroy();

        SortAndFilterRecyclerViewActivity again = open(rated);
        assertTrue(((CheckedTextView) row(again, "Winery").findViewById(R.id.sortType_TextView)).isChecked());
    }

    @Test
    public void aFilterInAnotherCategoryReplacesTheFirstAndASecondTapClearsIt() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        SortAndFilterRecyclerViewActivity activity = open();
        row(activity, "Spain").performClick();
        row(activity, "Red wine").performClick();
        // Only one filter is held at a time: choosing Red wine unchecks Spain.
        assertFalse(checked(activity, "Spain"));
        assertTrue(checked(activity, "Red wine"));
        assertEquals(Integer.valueOf(CategoryType.CATEGORYTYPE_WINES_TYPE.ordinal()), activity.sortAndFilterAdapter.filterType);
        // The filter is stored as a category ordinal plus the item id as text, "1" for Red wine.
        assertEquals("1", activity.sortAndFilterAdapter.filterItemName);

        // A second tap on the checked filter clears it, leaving filterType null.
        row(activity, "Red wine").performClick();
        assertNull(activity.sortAndFilterAdapter.filterType);
        assertFalse(checked(activity, "Red wine"));
    }

    @Test
    public void theDrinkingWindowSortPutsAWindowThatEndedBeforeThisYearUnderTooLate() throws Exception {
        // Waits for the start-up refresh to finish before writing to the database directly.
        TestApp.awaitStartRefresh();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The window ends two years before the current year, computed at run time, so the result
        // does not depend on when the test runs.
        WineDatabaseHelper.database.execSQL("INSERT INTO DRINKING_WINDOW (_id, START_YEAR, END_YEAR) VALUES (9201, " + (year - 10) + ", " + (year - 2) + ")");
        // The user vintage points at window 9201 through DRINKING_WINDOW_ID and carries the
        // current user's id for the query's user condition.
        WineDatabaseHelper.database.execSQL("INSERT INTO USER_VINTAGE (LOCAL_ID, USER_ID, VINTAGE_ID, CELLAR_COUNT, CREATED_AT, LOCAL_LABEL_ID, DRINKING_WINDOW_ID)"
                + " VALUES (9202, " + CoreApplication.getCurrentUserId() + ", 9203, 0, 1, 9204, 9201)");
        // The extra condition "UV.LOCAL_ID = 9202" limits the drinking window list query to the
        // inserted row, and its SECTION column is read.
        try (Cursor row = WineDatabaseHelper.database.rawQuery(UserVintageQueries.buildListQuery(ListType.DRINKING_WINDOW, "", "UV.LOCAL_ID = 9202",
                CoreApplication.getCurrentUserId()), null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Too late", row.getString(row.getColumnIndexOrThrow("SECTION")));
        }
    }

    @Test
    public void theCellarListShowsTheBottlesInTheCellar() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        SortAndFilterRecyclerViewActivity activity = open(new Intent().putExtra(SortAndFilterRecyclerViewActivity.SORT_TYPE, "COLLECTION_WINES"));
        for (WineSummary country : activity.sortAndFilterAdapter.countriesFilterAdapter.items) {
            // The loaded country entries carry the country code in label, so Spain is matched as
            // "es".
            if ("es".equals(country.label)) {
                // Two Spanish bottles in the cellar.
                country.cellarCount = 2;
            }
        }
        // Rebinding shows the changed cellar count in the row's collection count.
        activity.sortAndFilterAdapter.notifyDataSetChanged();
        assertEquals("2", text(row(activity, "Spain"), R.id.my_collection_count_TextView));
    }

    @Test
    public void aSectionOfFourShowsThreeRowsAndItsShowAllRowAndKeepsTheLastSection() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        SortAndFilterRecyclerViewActivity activity = open();
        showFourCountries(activity);
        // Of the four countries, only the first three are shown: Italy is the third, and Portugal,
        // the fourth, has no row.
        row(activity, "Italy");
        assertFalse(rows(activity).stream().anyMatch(r -> "Portugal".equals(text(r, R.id.item_name_TextView))));
        // The wine type section is the last one: its row is the list's last.
        row(activity, "Red wine");
    }

    @Test
    public void showAllOnASectionOfFourShowsItsFourRowsAndKeepsTheLastSection() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        SortAndFilterRecyclerViewActivity activity = open();
        showFourCountries(activity);
        for (View r : rows(activity)) {
            // Clicking the show-all row expands the section, so Portugal appears and the wine type
            // section is still shown after it.
            if (r.getId() == R.id.show_all_placeholder) {
                r.performClick();
            }
        }
        row(activity, "Portugal");
        row(activity, "Red wine");
    }

    @Test
    public void aFilterInAnotherCategoryWithTheSameIdUnchecksTheFirst() throws Exception {
        TestApp.run(new UserWineDownloadJob());
        SortAndFilterRecyclerViewActivity activity = open();
        // Beef is food 1, as Red wine is wine type 1.
        WineSummary beef = new WineSummary();
        // producer gives the row its shown name, and ratingScore the number 1, equal to Red wine's
        // id "1".
        beef.producer = "Beef";
        beef.ratingScore = 1;
        List<WineSummary> foods = new ArrayList<>();
        foods.add(beef);
        activity.sortAndFilterAdapter.foodFilterAdapter.setItems(foods);
        // Passing a boxed Integer calls List.remove(Object) and removes the no-food message. An
        // int would call remove by index.
        activity.sortAndFilterAdapter.emptyFilterAdapter.items.remove(Integer.valueOf(R.string.no_wine_food));
        // positionTypes is cleared before notifying, as in showFourCountries.
        activity.sortAndFilterAdapter.positionTypes.clear();
        activity.sortAndFilterAdapter.notifyDataSetChanged();
        row(activity, "Beef").performClick();
        row(activity, "Red wine").performClick();
        // Red wine must uncheck Beef even though both have id 1, so the checked state follows the
        // category as well as the id.
        assertFalse(checked(activity, "Beef"));
        assertTrue(checked(activity, "Red wine"));
    }
}
