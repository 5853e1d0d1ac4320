/*
 * Bottom-sheet dialog that asks for a zip code, formats it while typing for Brazil and Sweden, and
 * saves it. onCreate reads the arguments set by the factory methods, and setupDialog builds the
 * view, attaches the formatter for the country and wires the OK button. On OK, the text is checked
 * against the country's pattern. A country that requires a zip code and matches the stored country
 * preference is validated on the server; any other is announced on the EventBus and saved through
 * saveZipCode. A successful save completes a pending add-to-cart request, or else dismisses the
 * dialog.
 */
package app.filter2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

import app.account.helpers.CartStore;
import app.account.helpers.ShipToHelper;
import app.api.ApiClient;
import app.model.holder.ZipCodeChangedEvent;
import app.tracking.EventTracker;
import app.util.ModelConverter;

import org.greenrobot.eventbus.EventBus;

public class ZipCodeDialogFragment extends BottomSheetDialogFragment {
    /**
     * Progress overlay shown during server calls; ZipCodeCallback hides it when validation fails.
     */
    public View progressContainer;
    public TextInputLayout zipLayout;
    public EditText zipInput;
    public String countryCode;
    /**
     * Pending add-to-cart request; when set, a successful save completes it instead of dismissing
     * the dialog.
     */
    public QuantityPickerSheet.AddToCartArgs zipModel;

    /**
     * Screen that opened the dialog, sent with the tracking events.
     */
    public String source;

    /**
     * Opens the dialog for a plain zip change with no pending add-to-cart request.
     */
    public static ZipCodeDialogFragment newInstance(String source, String countryCode) {
        return newInstanceWithModel(null, source, countryCode);
    }

    public static ZipCodeDialogFragment newInstanceWithModel(QuantityPickerSheet.AddToCartArgs zipModel, String source, String countryCode) {

        ZipCodeDialogFragment fragment = new ZipCodeDialogFragment();

        Bundle args = new Bundle();
        // The model is stored only when non-null, and onCreate checks for the key, so a null model
        // leaves zipModel null.
        if (zipModel != null)
            args.putSerializable("arg_model", zipModel);
        args.putString("ARG_COUNTRY_CODE", countryCode);
        args.putString("ARG_SOURCE", source);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.InputZipBottomSheetDialogTransparentBackground);

        Bundle arguments = getArguments();
        // Without arguments, countryCode and source stay null, so no formatter is attached and OK
        // goes straight to the event and save path.
        if (arguments != null) {
            if (arguments.containsKey("arg_model")) {
                zipModel = (QuantityPickerSheet.AddToCartArgs) getArguments().getSerializable("arg_model");
            }
            countryCode = arguments.getString("ARG_COUNTRY_CODE", null);
            source = arguments.getString("ARG_SOURCE", null);
        }

        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ZIP_CODE_REQUEST_SHOW, "Source", source);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.input_zip_code_bottom_sheet_dialog_fragment, null);
        dialog.setContentView(contentView);

        progressContainer = contentView.findViewById(R.id.progress_bar_container);
        zipLayout = contentView.findViewById(R.id.zip_til);
        zipInput = zipLayout.getEditText();

        // Brazilian format: five digits, a dash, then up to three digits, at most 9 characters;
        // typing 12345678 shows 12345-678.
        if ("br".equals(countryCode)) {
            zipInput.addTextChangedListener(new TextWatcher() {
                // setText below fires afterTextChanged again; ready makes that nested call return
                // at once instead of recursing.
                private boolean ready = true;
                // Last formatted result, used to detect that the dash was just deleted.
                private String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!ready) return;
                    ready = false;
                    int selectionStart = zipInput.getSelectionStart();
                    String text = zipInput.getText().toString();
                    String result;
                    // A previousText ending in a dash always has length 6, so both substrings are
                    // in range; for example, 12345- followed by text 12345 gives 1234.
                    if (previousText.endsWith("-") && text.equals(previousText.substring(0, 5))) {
                        // The dash was just deleted: also drop the digit
                        // before it, as the dash would be re-inserted otherwise.
                        result = text.substring(0, 4);
                    } else {
                        // Every non-digit is stripped, then a dash goes after the fifth digit;
                        // exactly five digits give a trailing dash, so 12345 becomes 12345-.
                        result = text.replaceAll("[^\\d]", "");
                        if (result.length() >= 5) {
                            result = result.substring(0, 5) + "-" + (result.length() > 5 ? result.substring(5) : "");
                        }
                    }
                    // Nine is five digits, the dash and three digits, so 123456789 is cut to
                    // 12345-678.
                    int maxLength = 9;
                    if (result.length() > maxLength) {
                        result = result.substring(0, maxLength);
                    }
                    zipInput.setText(result);
                    // The cursor keeps its offset from before setText, clamped to the new length;
                    // at offset 5 with text beyond the dash it moves to 6, past the dash.
                    if (selectionStart > result.length()) {
                        selectionStart = result.length();
                    } else if (selectionStart == 5 && result.length() > 5) {
                        selectionStart = 6;
                    }
                    zipInput.setSelection(selectionStart);
                    previousText = result;
                    ready = true;
                }
            });
        } else if ("se".equals(countryCode)) {
            zipInput.addTextChangedListener(new TextWatcher() {
                private boolean ready = true;
                private String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!ready) return;
                    ready = false;
                    int selectionStart = zipInput.getSelectionStart();
                    String text = zipInput.getText().toString();
                    String result;
                    // A previousText ending in a space always has length 4, so deleting the space
                    // from 123 followed by a space leaves text 123, which becomes 12.
                    if (previousText.endsWith(" ") && text.equals(previousText.substring(0, 3))) {
                        // The space was just deleted: also drop the digit
                        // before it, as the space would be re-inserted otherwise.
                        result = text.substring(0, 2);
                    } else {
                        result = text.replaceAll("[^\\d]", "");
                        if (result.length() >= 3) {
                            result = result.substring(0, 3) + (result.length() > 3 ? " " + result.substring(3) : " ");
                        }
                    }
                    // Six is three digits, the space and two digits, so 123456 is cut to 123 45.
                    int maxLength = 6;
                    if (result.length() > maxLength) {
                        result = result.substring(0, maxLength);
                    }
                    zipInput.setText(result);
                    if (selectionStart > result.length()) {
                        selectionStart = result.length();
                    } else if (selectionStart == 3 && result.length() > 3) {
                        selectionStart = 4;
                    }
                    zipInput.setSelection(selectionStart);
                    previousText = result;
                    ready = true;
                }
            });
        }

        contentView.findViewById(R.id.ok).setOnClickListener(v -> {
            // The formatted text, dash or space included, is what is validated and saved.
            final String zipCode = zipInput.getText().toString();
            // A format error is shown on the input layout and stops the click; other countries
            // skip this check.
            if ("br".equals(countryCode) && !ShipToHelper.brazilZipPattern.matcher(zipCode).matches()) {
                zipLayout.setError(getActivity().getString(R.string.error_field_zip_code_format));
                return;
            }
            if ("se".equals(countryCode) && !ShipToHelper.swedenZipPattern.matcher(zipCode).matches()) {
                zipLayout.setError(getActivity().getString(R.string.error_field_zip_code_sweden_format));
                return;
            }

            // Server validation runs only for a country that requires a zip code and equals the
            // stored pref_key_country.
            if (countryCode != null && ShipToHelper.requiresZipCode(countryCode) &&
                    countryCode.equals(ApiClient.getInstance().getPreferences().getString("pref_key_country", null))) {
                progressContainer.setVisibility(View.VISIBLE);
                // Only failures reach ZipCodeCallback, which hides the progress view; the zip code
                // is passed as its source.
                CartStore.validateZipCode(getActivity(), countryCode, zipCode, new ZipCodeCallback(this, zipCode));
            } else {
                // The event is posted before the save starts, so listeners get the new code even
                // if the save then fails.
                EventBus.getDefault().post(new ZipCodeChangedEvent(zipCode));
                saveZipCode(zipCode);
            }
        });
    }

    /**
     * Saves the code to the cart with the dialog's country; nothing happens, not even the progress
     * view, when the fragment is detached or its activity is finishing.
     */
    public final void saveZipCode(final String zipCode) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressContainer.setVisibility(View.VISIBLE);
            CartStore.saveZipCode(getActivity(), zipCode, null, countryCode, new CartStore.CartSaveCallback() {
                @Override
                public void onSuccess() {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION, "Source", source, "Action", "Success");

                    progressContainer.setVisibility(View.GONE);

                    // The pending request gets the zip code in its accessToken field and is added
                    // to the cart with this fragment and its progress view; the dialog is not
                    // dismissed here.
                    if (zipModel != null) {
                        zipModel.accessToken = zipCode;
                        QuantityPickerSheet.addToCart(ZipCodeDialogFragment.this, progressContainer, zipModel);
                    } else {
                        // The callback can run after the activity has gone, so dismiss is called
                        // only while it is still alive.
                        if (getActivity() != null && !getActivity().isFinishing())
                            dismiss();
                    }
                }

                @Override
                public void onError(String msg, String debugMessage) {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION, "Source", source, "Action", "Fail-cart", "App Message: " + msg + " <--> Server message: " + debugMessage);

                    // On failure the progress view is hidden and the server message shown only
                    // while the activity is alive.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        progressContainer.setVisibility(View.GONE);
                        ModelConverter.showMessage(getActivity(), debugMessage);
                    }
                }
            });
        }
    }
}
