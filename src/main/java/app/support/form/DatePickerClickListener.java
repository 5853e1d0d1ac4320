/*
 * Opens a date picker when the reply field is tapped. It asks the shared ViewUpdater to build a
 * new dialog and shows it.
 */
package app.support.form;

import android.app.DatePickerDialog;
import android.view.View;

public class DatePickerClickListener implements View.OnClickListener {
    public final ViewUpdater replyBox;

    public DatePickerClickListener(ViewUpdater replyBox) {
        this.replyBox = replyBox;
    }

    @Override
    public void onClick(final View v) {
        DatePickerDialog datePicker = replyBox.createDatePicker();
        datePicker.show();
    }
}
