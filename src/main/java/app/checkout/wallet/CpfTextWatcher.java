/*
 * Reformats the field after each edit into dotted, hyphenated digit groups, caps the length and
 * moves the cursor past any separator it lands on. The formatting flag stops the re-entrant
 * afterTextChanged call caused by setText, and previousText, the last output, is compared with the
 * new text to spot a deleted trailing separator.
 */
package app.checkout.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.helpers.CommonHelpers;

/**
 * Formats the digits typed into the field as ###.###.###-##.
 */
public final class CpfTextWatcher implements TextWatcher {
    public final EditText editText;
    public String previousText;
    public boolean formatting;

    public CpfTextWatcher(EditText withEditText) {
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
            String compatPreviousText = this.previousText;
            // the user just deleted a trailing separator
            if ((compatPreviousText.endsWith("-") || compatPreviousText.endsWith("."))
                    && text.equals(compatPreviousText.substring(0, compatPreviousText.length() - 1))) {
                result = CommonHelpers.substringFromEnd(text, 1, 0);
            } else {
                String digits = text.replaceAll("[^\\d]", "");
                if (digits.length() >= 3) {
                    // Digits one to three form the first group and digits four to six the second,
                    // clamped by the ternaries; the later steps add digits seven to nine after a
                    // dot and every remaining digit after a hyphen.
                    result = digits.substring(0, 3) + "." + (digits.length() > 3 ? digits.substring(3, digits.length() > 6 ? 6 : digits.length()) : "");
                } else {
                    result = digits;
                }

                if (digits.length() >= 6) {
                    result = CommonHelpers.newBuilderPair(result, ".").append(digits.length() > 6 ? digits.substring(6, digits.length() > 9 ? 9 : digits.length()) : "").toString();
                }

                if (digits.length() >= 9) {
                    result = CommonHelpers.newBuilderPair(result, "-").append(digits.length() > 9 ? digits.substring(9) : "").toString();
                }
            }

            // Fourteen is the full pattern's length, eleven digits plus three separators, so any
            // twelfth digit is cut off.
            if (result.length() > 14) {
                result = result.substring(0, 14);
            }

            this.editText.setText(result);
            if (selStart > result.length()) {
                selStart = result.length();
            } else if (selStart == 3 && result.length() > 3) {
                selStart = 4;
            } else if (selStart == 7 && result.length() > 7) {
                selStart = 8;
            } else if (selStart == 11 && result.length() > 11) {
                selStart = 12;
            }

            this.editText.setSelection(selStart);
            this.previousText = result;
            this.formatting = true;
        }

    }
}
