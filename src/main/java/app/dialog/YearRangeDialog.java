/*
 * Lets the user pick a start and end year on two number pickers and returns them to the host
 * activity through YearRangeListener. newInstance stores the initial years, and onAttach requires
 * the activity to implement the listener. onCreateDialog builds the pickers, and onValueChange
 * keeps Done enabled only while the start year is before the end year.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import soltator.web.app.R;

public class YearRangeDialog extends DialogFragment implements DialogInterface.OnClickListener, NumberPicker.OnValueChangeListener {

    public final String tag = YearRangeDialog.class.getSimpleName();

    public YearRangeListener listener;
    public NumberPicker leftPicker;
    public NumberPicker rightPicker;

    public static YearRangeDialog newInstance(int startYear, int endYear) {
        YearRangeDialog dialog = new YearRangeDialog();
        Bundle args = new Bundle();
        args.putInt("start_year", startYear);
        args.putInt("end_year", endYear);
        dialog.setArguments(args);
        return dialog;
    }

    // Container Activity must implement this interface
    public interface YearRangeListener {
        void onYearRangeSelected(int startYear, int endYear);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Attaching to an activity without the interface fails at once with a
            // ClassCastException.
            listener = (YearRangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("activity must implement callbacks");
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        if (button == DialogInterface.BUTTON_POSITIVE) {
            // Reads the pickers' current values, so the pair reported is whatever is shown when
            // Done is pressed.
            listener.onYearRangeSelected(leftPicker.getValue(),rightPicker.getValue());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.drinking_window_selector, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.select_year);
        builder.setPositiveButton(R.string.done, this);
        builder.setNegativeButton(R.string.cancel, this);
        builder.setView(layout);

        AlertDialog dialog = builder.create();

        // The pickers are taken from the inflated layout, which can be done before the dialog is
        // shown.
        leftPicker = (NumberPicker) layout.findViewById(R.id.numberPickerLeft);
        rightPicker = (NumberPicker) layout.findViewById(R.id.numberPickerRight);

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // years are changed by scrolling.
        leftPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Both pickers span the device calendar's current year minus 50 to plus 50, a window of
        // 101 years.
        leftPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 50);
        leftPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 50);
        leftPicker.setFocusable(true);
        leftPicker.setValue(getArguments().getInt("start_year"));
        leftPicker.setFocusableInTouchMode(true);

        rightPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        rightPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + 50);
        rightPicker.setMinValue(Calendar.getInstance().get(Calendar.YEAR) - 50);
        rightPicker.setFocusable(true);
        rightPicker.setValue(getArguments().getInt("end_year"));
        rightPicker.setFocusableInTouchMode(true);

        // The listeners are attached after the initial values are set, so loading those values
        // does not run onValueChange, and Done starts enabled.
        leftPicker.setOnValueChangedListener(this);
        rightPicker.setOnValueChangedListener(this);
        
        return dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        AlertDialog dialog = (AlertDialog) getDialog();

        // No dialog to update, so exit early
        if (dialog == null) {
            return;
        }

        // Done is enabled only when left is strictly less than right: a start of Y and an end of
        // Y+10 enable it, while equal years or a later start disable it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(leftPicker.getValue() < rightPicker.getValue());
    }
}
