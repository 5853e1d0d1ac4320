/*
 * Shows each picker dialog fragment in a small Host activity and checks what reaches the host
 * through its callback interfaces. show commits the fragment, idles the main looper so the dialog
 * is created, and returns its AlertDialog; click presses a button and idles again so the dismissal
 * and callback run. Host keeps the last country, note and year range in fields the tests read.
 */
package soltator.web.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.soltator.databasemanager.vivinomodels.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.callbacks2.WineReportCallback;
import app.db.WineDatabaseHelper;
import app.dialog.CountryPickerDialog;
import app.dialog.NoteDialog;
import app.dialog.YearRangeDialog;
import app.report.NoteCallback;
import app.winelist.adapter.CountryRow;
import app.winelist.adapter.SeparatorRow;
import soltator.web.app.R;
import soltator.web.app.TestApp;

/** The picker dialogs hand the user's choice to their host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DialogsTest {

    /**
     * Host implements the three callback interfaces the dialogs report through; each result
     * overwrites its field, and onCountryName is ignored.
     */
    public static class Host extends AppCompatActivity implements WineReportCallback, NoteCallback, YearRangeDialog.YearRangeListener {
        Country country;
        String note;
        int[] years;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it applies to the activity and to the
            // dialogs shown over it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override public void onCountrySelected(Country country) { this.country = country; }
        @Override public void onCountryName(String name) { }
        @Override public void onNoteSaved(String note) { this.note = note; }
        @Override public void onYearRangeSelected(int start, int end) { years = new int[]{start, end}; }
    }

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own Host with
     * empty fields.
     */
    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    private AlertDialog show(DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects the androidx AlertDialog; a dialog built as another type would throw
        // ClassCastException here.
        return (AlertDialog) dialog.getDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countryPickerListsTopProducersFirstAndReportsThePick() throws Exception {
        // Waits until the country table holds more than one row, so the picker has countries to
        // list.
        TestApp.await(() -> WineDatabaseHelper.getCountryDao().count() > 1);
        AlertDialog dialog = show(CountryPickerDialog.newInstance(true, "dk"));
        ListView list = dialog.getListView();
        // The list fills asynchronously; this polls up to 100 times every 50 ms, about 5 s, idling
        // the looper each time, and the assertions run whether or not it filled.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is a separator header and is disabled; row 1 is the first country, France here.
        assertTrue(list.getAdapter().getItem(0) instanceof SeparatorRow);
        CountryRow top = (CountryRow) list.getAdapter().getItem(1);
        assertEquals("France", top.country.getName());
        assertFalse(list.getAdapter().isEnabled(0));

        // Clicks position 1 with id 1, then idles so the callback runs and the host receives the
        // country with code "fr".
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", host.country.getCode());
    }

    @Test
    public void yearRangeIsDoneOnlyWhileStartIsBeforeEnd() {
        YearRangeDialog dialog = YearRangeDialog.newInstance(2010, 2020);
        AlertDialog alert = show(dialog);
        // NumberPicker.setValue does not notify its listener, so onValueChange is called by hand;
        // a start of 2020 equal to the end of 2020 disables Done.
        dialog.leftPicker.setValue(2020);
        dialog.onValueChange(dialog.leftPicker, 2010, 2020);
        assertFalse(alert.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // A start of 2015 is before the end again, so Done is enabled and reports 2015 and 2020.
        dialog.leftPicker.setValue(2015);
        dialog.onValueChange(dialog.leftPicker, 2020, 2015);
        click(alert, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2015, host.years[0]);
        assertEquals(2020, host.years[1]);
    }

    @Test
    public void noteCountsCharactersLeftAndIsSaved() {
        NoteDialog dialog = new NoteDialog();
        Bundle args = new Bundle();
        args.putString("arg_note", "old");
        dialog.setArguments(args);
        AlertDialog alert = show(dialog);
        EditText input = alert.findViewById(R.id.edtComments);
        TextView counter = alert.findViewById(R.id.txtCharectersRemaining);
        // The old note "old" has 3 characters, so 509 left implies a 512 limit: 512 - 3 = 509.
        assertEquals("509 characters left", counter.getText().toString());
        input.setText("   ");
        // Blank text counts as empty.
        assertEquals("512 characters left", counter.getText().toString());
        input.setText("Great with lamb");
        click(alert, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Great with lamb", host.note);
    }
}
