/*
 * Edits a note of up to maxLength characters and returns it to the host activity through
 * NoteCallback when Save is pressed. onCreateDialog reads the existing note from the arg_note
 * argument and caps the input with a length filter. It also attaches a CharacterCountWatcher,
 * which reads maxLength and remainingCounter from this dialog to show how many characters are
 * left.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.report.NoteCallback;

import soltator.web.app.R;

public class NoteDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String tag = NoteDialog.class.getSimpleName();

    public String note;
    /**
     * Used by both the input filter and the counter; change it before onCreateDialog runs so both
     * follow.
     */
    public int maxLength = 512;
    public EditText commentsInput;
    public TextView remainingCounter;

    public NoteDialog() {
        setCancelable(false);
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            //Save to report class
            NoteCallback callback = (NoteCallback) getActivity();
            callback.onNoteSaved(commentsInput.getText().toString());
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);
        note = getArguments().getString("arg_note");

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.user_data_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.note);
        builder.setCancelable(false);
        builder.setView(layout);
        builder.setPositiveButton(R.string.save, this);
        builder.setNegativeButton(R.string.cancel, this);

        commentsInput = (EditText) layout.findViewById(R.id.edtComments);
        remainingCounter = (TextView) layout.findViewById(R.id.txtCharectersRemaining);

        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        commentsInput.setFilters(filterArray);

        remainingCounter.setText(String.format(getString(R.string.charactersLeft),maxLength));
        // The watcher is attached before the saved note is loaded, so setText below already
        // updates the counter; for example, a 12-character note shows 500 left.
        commentsInput.addTextChangedListener(new CharacterCountWatcher(this));

        // Load current note
        if (!TextUtils.isEmpty(note)) {
            commentsInput.setText(note);
            // Places the cursor after the last character of the loaded note.
            commentsInput.setSelection(note.length());
        }

        return builder.create();
    }
}
