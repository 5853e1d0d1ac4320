/*
 * Reformats the field after each edit, keeping digits only, inserting the hyphen, capping the
 * length and moving the cursor past the hyphen. setText re-enters afterTextChanged, so the
 * formatting flag makes that nested call do nothing, and previousText keeps the last output so a
 * deleted hyphen can be spotted.
 */
package app.checkout.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats the digits typed into the field as #####-###.
 */
public final class CepTextWatcher implements TextWatcher {
    public final EditText editText;
    public String previousText;
    public boolean formatting;

    public CepTextWatcher(EditText withEditText) {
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
            // An output ending in a hyphen can only be five digits plus the hyphen, so when the
            // new text is that minus the hyphen ("12345-" to "12345") the fifth digit is dropped
            // too, giving "1234"; otherwise the hyphen would come straight back.
            if (this.previousText.endsWith("-") && text.equals(this.previousText.substring(0, 5))) {
                result = text.substring(0, 4);
            } else {
                result = text.replaceAll("[^\\d]", "");
                if (result.length() >= 5) {
                    result = result.substring(0, 5) + "-" + (result.length() > 5 ? result.substring(5) : "");
                }
            }

            // Nine characters hold eight digits: "123456789" becomes "12345-6789" and is cut to
            // "12345-678".
            if (result.length() > 9) {
                result = result.substring(0, 9);
            }

            this.editText.setText(result);
            if (selStart > result.length()) {
                selStart = result.length();
            } else if (selStart == 5 && result.length() > 5) {
                selStart = 6;
            }

            this.editText.setSelection(selStart);
            this.previousText = result;
            this.formatting = true;
        }

    }
}
