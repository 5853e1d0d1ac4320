/*
 * Robolectric tests drive the vintage, food pairing, country and regional style picker activities,
 * and also check the number picker's font. Each picker test builds its activity, taps rows through
 * tap, and finishes through done, which returns the result intent the picker set. The food,
 * country and style tests first run ReferenceDataSyncer through TestApp, so the foods, countries
 * and styles are stored before the activity opens. When a tap conflicts with another filter, the
 * picker shows a dialog found under FilterConflictDialog.TAG. The test presses its positive button
 * and then idles the main looper, so the click's posted work runs before the assertions.
 */
package soltator.web.app.explorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.views.WhitneyNumberPicker;
import com.soltator.android.garvodex.R;
import com.soltator.android.garvodex.activities.FilterSelectCountryActivity;
import com.soltator.android.garvodex.activities.FilterSelectFoodPairingActivity;
import com.soltator.android.garvodex.activities.FilterSelectRegionalStyleActivity;
import com.soltator.android.garvodex.activities.FilterSelectVintageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.garvodex.fragment.FilterConflictDialog;
import app.model.holder.ReferenceDataSyncer;
import app.wine.model.FilterCategory;
import soltator.web.app.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class PickersTest {

    /**
     * Measures the list and lays it out at 1000 by 20000 pixels so that a view holder exists for
     * the position. findViewHolderForAdapterPosition returns null for a row that is not laid out,
     * and a position past the laid-out rows then fails with a NullPointerException. After the
     * click, the main looper is idled so work posted by the click has run before the caller
     * asserts.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the done action as a menu item, asserts that the activity set RESULT_OK, and returns
     * the result intent, so any other result code fails the test here.
     */
    static Intent done(Activity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void vintagePickerReturnsTheTappedYears() {
        FilterSelectVintageActivity activity = Robolectric.buildActivity(FilterSelectVintageActivity.class).setup().get();
        // Position 2 is tapped on, then off again by the third tap, so only the year at position 5
        // stays selected.
        tap(activity.recyclerView, 2);
        tap(activity.recyclerView, 5);
        tap(activity.recyclerView, 2);
        // The expected year is read from createYearList, so the assertion follows that list's
        // order and not a fixed year.
        ArrayList<Integer> years = FilterSelectVintageActivity.createYearList();
        assertEquals(Collections.singletonList(years.get(5)), done(activity).getIntegerArrayListExtra("selected_vintage_years"));
        // The year search matches any part of the year.
        assertTrue(activity.filterYears("179").containsAll(Arrays.asList(1790, 1791, 1799)));
        // The size check allows exactly ten years containing "179" in the list the picker
        // searches.
        assertEquals(10, activity.filterYears("179").size());
    }

    @Test
    public void foodPickerTogglesFromTheGivenSelection() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        // The picker opens with food 20 selected. Beef is switched on and Mushrooms off, and only
        // 4 is left, so Beef is food 4 and Mushrooms food 20.
        Intent intent = new Intent().putExtra("selected_food_ids", new ArrayList<>(Arrays.asList(20L)));
        FilterSelectFoodPairingActivity activity = Robolectric.buildActivity(FilterSelectFoodPairingActivity.class, intent).setup().get();
        tap(activity.recyclerView, 0); // Beef on
        tap(activity.recyclerView, 2); // Mushrooms off
        assertEquals(Collections.singletonList(4L), done(activity).getSerializableExtra("selected_food_ids"));
        // The upper-case query "SHELL" finds "Shellfish", so the food search ignores case.
        activity.filterFoods("SHELL");
        assertEquals(1, activity.filteredFoods.size());
        assertEquals("Shellfish", activity.filteredFoods.get(0).getName());
    }

    @Test
    public void countryPickerReturnsCodesAndAsksBeforeLeavingAStyle() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        // Burgundy White (style 2) is a French style, so only France stays enabled.
        Intent intent = new Intent().putExtra("selected_regional_styles", new ArrayList<>(Arrays.asList(2L)))
                .putExtra("selected_wine_types", new ArrayList<>(Arrays.asList(WineType.WHITE)));
        FilterSelectCountryActivity activity = Robolectric.buildActivity(FilterSelectCountryActivity.class, intent).setup().get();
        // Idles the main looper so the country fragments have built their lists before the test
        // reads popularCountriesFragment.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView popular = activity.popularCountriesFragment.recyclerView;
        tap(popular, 1); // France
        // Tapping France selects its code "fr". France stays enabled while Denmark, at position 0,
        // is disabled by the French style.
        assertEquals(Arrays.asList("fr"), activity.selectedCountryCodes);
        assertFalse(activity.isDisabled(activity.popularCountries.get(1)));
        assertTrue(activity.isDisabled(activity.popularCountries.get(0)));

        tap(popular, 0); // Denmark is ruled out: the conflict dialog asks first
        // Tapping a disabled country changes nothing until the dialog is confirmed.
        assertEquals(Arrays.asList("fr"), activity.selectedCountryCodes);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FilterConflictDialog.TAG);
        assertNotNull(dialog);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After confirmation, the codes come back in tap order, and TYPES is reported as the
        // blocking filter.
        Intent result = done(activity);
        assertEquals(Arrays.asList("fr", "dk"), result.getStringArrayListExtra("selected_country_codes"));
        assertEquals(Arrays.asList(FilterCategory.TYPES), result.getSerializableExtra("blocking_filters"));
        // Position 2 is enabled once the conflict is confirmed, so confirming lifts the style's
        // restriction.
        assertFalse(activity.isDisabled(activity.popularCountries.get(2)));
    }

    @Test
    public void countryConfirmedFromASearchedListIsTheOneTapped() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        Intent intent = new Intent().putExtra("selected_regional_styles", new ArrayList<>(Arrays.asList(2L)))
                .putExtra("selected_wine_types", new ArrayList<>(Arrays.asList(WineType.WHITE)));
        FilterSelectCountryActivity activity = Robolectric.buildActivity(FilterSelectCountryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Filters by "united" and then posts ListRefreshEvent on the default EventBus. The
        // fragment rebuilds from the filtered list, and idling runs that rebuild before the tap.
        activity.filterCountries("united");
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.garvodex.fragment.CountryListFragment.ListRefreshEvent());
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity.popularCountriesFragment.recyclerView, 0); // United States, the only match, is ruled out by the style
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FilterConflictDialog.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The result must be "us", the row tapped in the filtered list, and not the country at
        // position 0 of the unfiltered list.
        assertEquals(Arrays.asList("us"), done(activity).getStringArrayListExtra("selected_country_codes"));
    }

    @Test
    public void regionalStylePickerAsksBeforeLeavingAChosenCountry() throws Exception {
        TestApp.run(new ReferenceDataSyncer());
        // The picker opens with country "us" already chosen, so a French style conflicts with it.
        Intent intent = new Intent().putExtra("selected_country_codes", new ArrayList<>(Arrays.asList("us")));
        FilterSelectRegionalStyleActivity activity = Robolectric.buildActivity(FilterSelectRegionalStyleActivity.class, intent).setup().get();
        // Rows: the France header, then Bordeaux Red (style 1) and Burgundy White (style 2).
        tap(activity.recyclerView, 1);
        // The tapped style is held back, and the selection stays empty until the dialog is
        // confirmed.
        assertTrue(activity.selectedRegionalStyles.isEmpty());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FilterConflictDialog.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No country is chosen now, so the second style is taken without asking.
        tap(activity.recyclerView, 2);

        Intent result = done(activity);
        // Both styles come back, so confirming also selects the tapped style. COUNTRIES is
        // reported as the blocking filter.
        assertEquals(Arrays.asList(1L, 2L), result.getSerializableExtra("selected_regional_styles"));
        assertEquals(Arrays.asList(FilterCategory.COUNTRIES), result.getSerializableExtra("blocking_filters"));
        // The "burg" filter leaves one style, Burgundy White.
        activity.adapter.applyFilter("burg");
        assertEquals(1, activity.adapter.styleSelectionAdapter.styles.size());
    }

    @Test
    public void aNumberPickersInputFieldShowsItsFont() {
        // The loop keeps the last EditText child. If the picker had none, input stays null and the
        // final assertion fails with a NullPointerException.
        WhitneyNumberPicker picker = new WhitneyNumberPicker(RuntimeEnvironment.getApplication());
        EditText input = null;
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                input = (EditText) picker.getChildAt(i);
            }
        }
        assertNotNull(picker.typeFace);
        assertEquals(picker.typeFace, input.getTypeface());
    }
}
