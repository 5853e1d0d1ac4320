package app.checkout2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soltator.checkout.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Basic dialog, with a simple {@link EditText} containing the provided delivery message, if any,
 * and a "remaining characters" , text view
 *
 */
public class DeliveryInstructionsDialog extends DialogFragment implements DialogInterface.OnClickListener {
    public TextView charCountView;
    public EditText commentsInput;

    /**
     * The {@link Dialog} created in {@link #onCreateDialog(Bundle)}
     */
    public AlertDialog dialog;

    /**
     * Monitors the text in the input and updates the "remaining characters" field as well as the
     * dialog's OK button state, depending on the input's length
     */
    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // A whitespace-only input shows the full 512 count, while any other text counts every
            // character, including spaces.
            if (commentsInput.getText().toString().trim().length() > 0) {
                // The 512 limit has to match the LengthFilter set in onCreateDialog.
                int remaining = 512 - s.length();
                charCountView.setText(getResources().getQuantityString(R.plurals.characters_left_plural, remaining, remaining));
            } else {
                charCountView.setText(getResources().getQuantityString(R.plurals.characters_left_plural, 512, 512));
            }
            // The OK button is enabled only when the input has non-blank text.
            updateOkButton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Not used.
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Not used.
        }
    };

    /**
     * Updates the state of the {@link Dialog}'s OK button, depending on the notes' length
     */
    public void updateOkButton() {
        if (dialog != null) {
            // The button exists only after the dialog is shown, so it can be null before onStart.
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (ok != null && commentsInput != null) {
                ok.setEnabled(commentsInput.getText().toString().trim().length() > 0);
            }
        }
    }

    /**
     * Sets the dialog's OK button state as soon as the Dialog appears
     */
    @Override
    public void onStart() {
        super.onStart();
        // Done here because the buttons do not exist yet in onCreateDialog.
        updateOkButton();
    }

    /**
     * If the user confirmed the dialog's OK button, returns the current input's value through
     * <code>onActivityResult</code>, otherwise it simply dismisses the dialog
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The result reuses the host activity's intent as its data rather than a fresh one.
            Intent data = getActivity().getIntent();
            data.putExtra("delivery_instructions_text", commentsInput.getText().toString());

            // Requires a target fragment; without one, this call throws a NullPointerException.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        this.dismiss();
    }

    /**
     * <p>Creates a new Dialog instance, based on a custom view ({@code R.layout.add_delivery_instructions}
     * ) containing an {@link EditText} with some associated properties and a simple "Remaining
     * characters" {@link TextView}</p>
     * <p>If any delivery instructions exist, those are displayed in the {@link EditText}, otherwise
     * the field is left blank</p>
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String instructions = getArguments().getString("delivery_instructions_text");

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.add_delivery_instructions, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delivery_instructions);
        // The flag is written directly on the builder's parameters before the dialog is created.
        builder.setCancelable(false);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(R.string.cancel, this);

        commentsInput = (EditText) view.findViewById(R.id.edtComments);
        charCountView = (TextView) view.findViewById(R.id.txtCharectersRemaining);
        // Set before setText below, so prefilled text also goes through the watcher.
        commentsInput.addTextChangedListener(textWatcher);
        InputFilter[] fa = new InputFilter[1];
        fa[0] = new InputFilter.LengthFilter(512);
        // The filter cuts typed or pasted text at 512 characters, which keeps the remaining count
        // at zero or above.
        commentsInput.setFilters(fa);

        if (!TextUtils.isEmpty(instructions)) {
            // The cursor is moved to the end of the prefilled text.
            commentsInput.setText(instructions);
            commentsInput.setSelection(commentsInput.getText().length());
            if(instructions.length()>0){
                int remaining = 512 - instructions.length();
                charCountView.setText(getResources().getQuantityString(R.plurals.characters_left_plural, remaining, remaining));
            }
        } else {
            charCountView.setText(getResources().getQuantityString(R.plurals.characters_left_plural, 512, 512));
        }
        // Stored so updateOkButton can reach the dialog's buttons.
        dialog = builder.create();
        return dialog;
    }
}
