/*
 * Reformats the field after each edit by stripping non-digits, inserting the space after the third
 * digit, capping the length and moving the cursor past the space. The formatting flag makes the
 * afterTextChanged call fired by setText a no-op, and previousText keeps the last output so a
 * deleted space can be detected.
 */
package app.checkout.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats the digits typed into the field as ### ###.
 */
public final class SpacedNumberTextWatcher implements TextWatcher {
    public final EditText editText;
    public String previousText;
    public boolean formatting;

    public SpacedNumberTextWatcher(EditText withEditText) {
        this.editText = withEditText;
        this.formatting = true;
        this.previousText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.formatting) {
            this.formatting = false;
            int selStart = this.editText.getSelectionStart();
            String text = this.editText.getText().toString();
            String result;
            // An output ending in a space is exactly three digits and the space, so when the new
            // text is that minus the space ("123 " to "123") the third digit is removed as well,
            // leaving "12".
            if (this.previousText.endsWith(" ") && text.equals(this.previousText.substring(0, 3))) {
                result = text.substring(0, 2);
            } else {
                result = text.replaceAll("[^\\d]", "");
                if (result.length() >= 3) {
                    // Example: "123456" becomes "123 456". A cap of 7 characters keeps all six
                    // digits, because the space takes one position.
                    result = result.substring(0, 3) + " " + (result.length() > 3 ? result.substring(3) : "");
                }
            }

            if (result.length() > 7) {
                result = result.substring(0, 7);
            }

            this.editText.setText(result);
            if (selStart > result.length()) {
                selStart = result.length();
            } else if (selStart == 3 && result.length() > 3) {
                selStart = 4;
            }

            this.editText.setSelection(selStart);
            this.previousText = result;
            this.formatting = true;
        }

    }
}
