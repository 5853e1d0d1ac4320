/*
 * Keeps a note dialog's remaining-character label in step with its text field, recomputing the
 * count from the dialog's maxLength after each edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import soltator.web.app.R;

public class CharacterCountWatcher implements TextWatcher {

    public final NoteDialog dialog;

    public CharacterCountWatcher(NoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Don't care
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Don't care
    }

    @Override
    public void afterTextChanged(Editable s) {
        int charactersLeft = this.dialog.maxLength;
        // Whitespace-only text counts as empty and shows the full limit; otherwise every character
        // counts, spaces included, so 5 typed characters against 512 show 507.
        if (s.toString().trim().length() > 0) {
            charactersLeft -= s.length();
        }

        this.dialog.remainingCounter.setText(String.format(this.dialog.getString(R.string.charactersLeft),charactersLeft));
    }
}
