/*
 * Binds the text input layouts of a checkout address form to field settings, then reads, writes,
 * validates and exports their text. The constructor walks the sections in order, and bindField
 * picks a slot by the ordinal of each field's order, looks the layout up by the field's view id
 * and hands it to attachField, which records it in layoutByField. That map, in binding order,
 * drives validate and getFormValues, while sectionFields drives the grouped export. Binding comes
 * first because every other method reads the slots or the map, and an unbound slot stays null and
 * is skipped or read as empty.
 */
package app.checkout.address;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.vivino.databasemanager.othermodels.Address;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.checkout.R;

import app.account.helpers.ShipToHelper;
import app.checkout.pricing.CheckoutSettings;
import app.helpers.CommonHelpers;
import app.wine.model.AddressField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class AddressForm {
    /**
     * Expects three groups of three digits, then a dash and two digits, as in 123.456.789-09;
     * validate applies it to the VAT number field when the country code is "br".
     */
    public static final Pattern cpfPattern = Pattern.compile("^[0-9]{3}.[0-9]{3}.[0-9]{3}-[0-9]{2}$");

    /**
     * Slots filled by bindField, one per order ordinal from 0 to 13; a slot stays null when no
     * field with that ordinal is bound.
     */
    public TextInputLayout firstNameLayout;
    public TextInputLayout lastNameLayout;
    public TextInputLayout companyLayout;
    public TextInputLayout addressLine1Layout;
    public TextInputLayout addressLine2Layout;
    public TextInputLayout districtLayout;
    public TextInputLayout cityLayout;
    public TextInputLayout stateLayout;
    public TextInputLayout countryLayout;
    public TextInputLayout phoneLayout;
    public TextInputLayout zipLayout;
    public TextInputLayout emailLayout;
    public TextInputLayout taxIdLayout;
    public TextInputLayout vatLayout;

    /**
     * Section name mapped to its fields, in the caller's order; getFieldValuesByGroup rebuilds the
     * groups from it.
     */
    public final LinkedHashMap<String, List<CheckoutSettings>> sectionFields;
    /**
     * Every layout that attachField accepted, keyed by its settings, in binding order; attachField
     * adds only non-null layouts. validate and getFormValues iterate it, so their order follows
     * sectionFields.
     */
    public Map<CheckoutSettings, TextInputLayout> layoutByField = new LinkedHashMap<>();

    /**
     * Binds straight away, so the container must already hold every layout that the settings name
     * by view id.
     */
    public AddressForm(LinearLayout container, LinkedHashMap<String, List<CheckoutSettings>> sectionFields) {
        this.sectionFields = sectionFields;
        bindFields(container, sectionFields.values());
    }

    /**
     * Binds every field of every section in list order; an empty section binds nothing, and both
     * the one-field and the many-field branch call bindField once per field.
     */
    private void bindFields(final LinearLayout container, final Collection<List<CheckoutSettings>> sections) {
        for (List<CheckoutSettings> fields : sections) {
            int visibleFields = fields.size();

            if (visibleFields == 1) {
                CheckoutSettings field = fields.get(0);
                bindField(container, field);
            } else if (visibleFields > 1) {
                for (CheckoutSettings field : fields) {
                    bindField(container, field);
                }
            }
        }
    }

    /**
     * Ordinals 0 to 13 each own one slot; any other ordinal matches no case, so that field never
     * reaches layoutByField. A second field with the same ordinal overwrites the slot. The view id
     * must name a TextInputLayout, or the cast throws.
     */
    public final void bindField(final LinearLayout container, final CheckoutSettings field) {
        // the position of the field type selects the layout slot
        switch (field.order.ordinal()) {
            case 0:
                firstNameLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(firstNameLayout, field);
                break;
            case 1:
                lastNameLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(lastNameLayout, field);
                break;
            case 2:
                companyLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(companyLayout, field);
                break;
            case 3:
                addressLine1Layout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(addressLine1Layout, field);
                break;
            case 4:
                addressLine2Layout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(addressLine2Layout, field);
                break;
            case 5:
                districtLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(districtLayout, field);
                break;
            case 6:
                cityLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(cityLayout, field);
                break;
            case 7:
                stateLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(stateLayout, field);
                break;
            case 8:
                countryLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(countryLayout, field);
                // Replaces any earlier input filters on the country text: at most 25 characters,
                // with letters forced to upper case as typed, so "se" becomes "SE".
                countryLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25), new InputFilter.AllCaps()});
                break;
            case 9:
                phoneLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(phoneLayout, field);

                break;
            case 10:
                zipLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(zipLayout, field);

                break;
            case 11:
                emailLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(emailLayout, field);

                break;
            case 12:
                taxIdLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(taxIdLayout, field);

                break;
            case 13:
                vatLayout = (TextInputLayout) container.findViewById(field.dimensions.viewId);
                attachField(vatLayout, field);
                break;
        }
    }

    /**
     * A null layout, a missing edit text, or text that is blank after trimming all count as empty,
     * so "   " is empty but " a " is not.
     */
    public final boolean isFieldEmpty(TextInputLayout inputLayout) {
        if (inputLayout == null
            || inputLayout.getEditText() == null
            || inputLayout.getEditText().getText() == null
            || inputLayout.getEditText().getText().toString() == null
            || TextUtils.isEmpty(inputLayout.getEditText().getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * Guard used by the text helpers, so unbound slots are skipped without error.
     */
    public final boolean hasEditText(TextInputLayout inputLayout) {
        return inputLayout != null
            && inputLayout.getEditText() != null;
    }


    /**
     * Writes to the first bound slot among zip, email and tax id, in that order; with none bound
     * it does nothing, and null or empty input clears the field.
     */
    public void setZipText(String zip) {
        if (zipLayout != null) {
            setFieldText(zipLayout, zip);
        } else if (emailLayout != null) {
            setFieldText(emailLayout, zip);
        } else if (taxIdLayout != null) {
            setFieldText(taxIdLayout, zip);
        }
    }

    /**
     * Returns the zip edit text only when it is an AutoCompleteTextView and null otherwise, so
     * callers must check for null.
     */
    public AutoCompleteTextView getAutoCompleteZip() {
        if (zipLayout != null
            && zipLayout.getEditText() != null
            && zipLayout.getEditText() instanceof AutoCompleteTextView) {
            return (AutoCompleteTextView) zipLayout.getEditText();
        }
        return null;
    }

    /**
     * Reads from the same first-bound slot that setZipText writes to, and returns "" when none of
     * the three is bound.
     */
    public String getZipText() {
        if (zipLayout != null) {
            return getFieldText(zipLayout);
        } else if (emailLayout != null) {
            return getFieldText(emailLayout);
        } else if (taxIdLayout != null) {
            return getFieldText(taxIdLayout);
        }
        return "";
    }

    /**
     * Drops null layouts, which keeps null values out of layoutByField.
     */
    public final void attachField(TextInputLayout inputLayout, final CheckoutSettings field) {
        if (inputLayout != null) {
            // A field with taxable false that sits in a FrameLayout gets the optional marker
            // inflated into that frame; taxable fields get no marker and are the ones validate's
            // per-field checks cover.
            if (!field.taxable && inputLayout.getParent() instanceof FrameLayout) {
                final String logTag = CommonHelpers.newBuilderWith("").append(field.order).toString();
                final FrameLayout frameLayout = ((FrameLayout) inputLayout.getParent());
                View.inflate(inputLayout.getContext(), R.layout.optional, frameLayout);

                TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Looked up on every change rather than cached. The marker shows while the
                        // text is empty and hides once anything is typed, so typing "a" hides it
                        // and deleting that "a" shows it again. Visibility changes only on text
                        // changes, so before the first edit it is whatever the inflated layout
                        // declares.
                        View view = frameLayout.findViewById(R.id.optional);
                        if (view != null) {
                            int visibility = TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE;
                            view.setVisibility(visibility);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };

                inputLayout.getEditText().addTextChangedListener(textWatcher);
            }

            layoutByField.put(field, inputLayout);
        }
    }

    /**
     * Adds the same watcher instance to every bound slot, so one callback sees edits from all
     * fields; addTextWatcher skips unbound slots.
     */
    public void addTextWatcherToAll(TextWatcher textWatcher) {
        addTextWatcher(firstNameLayout, textWatcher);
        addTextWatcher(lastNameLayout, textWatcher);
        addTextWatcher(companyLayout, textWatcher);
        addTextWatcher(addressLine1Layout, textWatcher);
        addTextWatcher(addressLine2Layout, textWatcher);
        addTextWatcher(districtLayout, textWatcher);
        addTextWatcher(cityLayout, textWatcher);
        addTextWatcher(stateLayout, textWatcher);
        addTextWatcher(countryLayout, textWatcher);
        addTextWatcher(phoneLayout, textWatcher);
        addTextWatcher(zipLayout, textWatcher);
        addTextWatcher(emailLayout, textWatcher);
        addTextWatcher(taxIdLayout, textWatcher);
        addTextWatcher(vatLayout, textWatcher);
    }

    public final void addTextWatcher(TextInputLayout inputLayout, TextWatcher textWatcher) {
        if (hasEditText(inputLayout)) {
            inputLayout.getEditText().addTextChangedListener(textWatcher);
        }
    }

    /**
     * Null or empty text becomes "", so passing null clears the field; setText also fires the
     * field's text watchers, including the optional marker toggle.
     */
    public void setFieldText(TextInputLayout inputLayout, String text) {
        if (hasEditText(inputLayout)) {
            inputLayout.getEditText().setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    /**
     * Returns the raw, untrimmed text, or "" for an unbound layout.
     */
    public String getFieldText(TextInputLayout inputLayout) {
        if (hasEditText(inputLayout)) {
            return inputLayout.getEditText().getText().toString();
        }

        return "";
    }

    /**
     * Checks every taxable field in layoutByField, sets or clears its error, and returns the order
     * names of the invalid ones; an empty set means the form passed. Each failure requests focus,
     * so focus ends on the last invalid field in binding order.
     */
    public HashSet<String> validate(Context context, String countryCode) {
        HashSet<String> invalidFields = new HashSet<>();
        TextInputLayout vatNumberLayout = null;
        TextInputLayout vatCodeLayout = null;

        //for each field
        for (Map.Entry<CheckoutSettings, TextInputLayout> field : layoutByField.entrySet()) {
            if (field.getKey().taxable) {
                //reset the error message
                if (field.getValue() != null) {
                    // Clears the previous error first, so a field fixed since the last run loses
                    // its message; only taxable fields are cleared.
                    field.getValue().setError(null);
                }

                //is field empty?
                if (isFieldEmpty(field.getValue())) {
                    field.getValue().setError(context.getString(R.string.error_field_required));
                    field.getValue().getEditText().requestFocus();
                    invalidFields.add(field.getKey().order.toString());
                } else {
                    //is the email correct ?
                    if (AddressField.EMAIL.equals(field.getKey().order)
                        && !Patterns.EMAIL_ADDRESS.matcher(field.getValue().getEditText().getText()).matches()) {
                        field.getValue().setError(context.getString(R.string.error_email));
                        field.getValue().getEditText().requestFocus();
                        invalidFields.add(field.getKey().order.toString());
                    } else {
                        //is the phone info correct ?
                        if (AddressField.PHONE.equals(field.getKey().order)
                            && field.getValue().getEditText().length() < 5) {
                            field.getValue().setError(context.getString(R.string.error_phone_length));
                            field.getValue().getEditText().requestFocus();
                            invalidFields.add(field.getKey().order.toString());
                        } else {
                            //is the state field correct ?
                            if (AddressField.STATE.equals(field.getKey().order)) {
                                Set<String> stateCodes = new HashSet<>(Arrays.asList(Address.getStates(context, countryCode)));
                                if (TextUtils.isEmpty(field.getValue().getEditText().getText())) {
                                    field.getValue().setError(context.getString(R.string.error_field_required));
                                    field.getValue().getEditText().requestFocus();
                                    invalidFields.add(field.getKey().order.toString());
                                } else {
                                    if (!stateCodes.contains(field.getValue().getEditText().getText().toString())) {
                                        field.getValue().setError(context.getString(R.string.error_state));
                                        field.getValue().getEditText().requestFocus();
                                        invalidFields.add(field.getKey().order.toString());
                                    }
                                }
                            } else {
                                //is the street2 field correct ?
                                if (AddressField.STREET2.equals(field.getKey().order)
                                    && "br".equals(countryCode)
                                    && field.getValue().getEditText().length() > 10) {
                                    field.getValue().setError(context.getString(R.string.error_street_number_length));
                                    field.getValue().getEditText().requestFocus();
                                    invalidFields.add(field.getKey().order.toString());
                                } else {
                                    // For "br" the VAT number must match cpfPattern; for other
                                    // countries this step adds no check.
                                    if (AddressField.VAT_NUMBER.equals(field.getKey().order)
                                        && "br".equals(countryCode)
                                        && !cpfPattern.matcher(field.getValue().getEditText().getText()).matches()) {

                                        field.getValue().setError(context.getString(R.string.error_vat_br));
                                        field.getValue().getEditText().requestFocus();
                                        invalidFields.add(field.getKey().order.toString());
                                    } else {
                                        // Only "br" and "se" get a zip format check; for any other
                                        // country a non-empty zip passes.
                                        Pattern zipPattern = null;

                                        if (AddressField.ZIP.equals(field.getKey().order)) {
                                            if ("br".equals(countryCode)) {
                                                zipPattern = ShipToHelper.brazilZipPattern;
                                            } else if ("se".equals(countryCode)) {
                                                zipPattern = ShipToHelper.swedenZipPattern;
                                            }

                                            if (zipPattern != null) {
                                                if (!zipPattern.matcher(field.getValue().getEditText().getText()).matches()) {
                                                    field.getValue().setError(context.getString(R.string.error_postcode));
                                                    field.getValue().getEditText().requestFocus();
                                                    invalidFields.add(field.getKey().order.toString());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // VAT references are taken whether or not the field is taxable, as long as its express
            // flag is set; if several entries match, the last one wins.
            if (AddressField.VAT_NUMBER.equals(field.getKey().order)
                && field.getKey().express) {
                //save ref to vat number
                vatNumberLayout = field.getValue();
            }

            if (AddressField.VAT_CODE.equals(field.getKey().order)
                && field.getKey().express) {
                //save ref to vat code
                vatCodeLayout = field.getValue();
            }
        }

        // Runs only when both express VAT fields are bound. If the code is filled and the number
        // is blank, VAT_NUMBER is flagged; if both are empty or both filled, nothing is added
        // here. The set ignores a name already added above.
        if (vatNumberLayout != null && vatCodeLayout != null) {
            //if both vat fields are present, filling in one of them requires the other one too
            if (isFieldEmpty(vatNumberLayout)
                && !isFieldEmpty(vatCodeLayout)) {
                vatNumberLayout.setError(context.getString(R.string.error_field_required));
                vatNumberLayout.getEditText().requestFocus();
                invalidFields.add(AddressField.VAT_NUMBER.toString());
            }

            if (isFieldEmpty(vatCodeLayout)
                && !isFieldEmpty(vatNumberLayout)) {
                vatCodeLayout.setError(context.getString(R.string.error_field_required));
                vatCodeLayout.getEditText().requestFocus();
                invalidFields.add(AddressField.VAT_CODE.toString());
            }
        }

        return invalidFields;
    }

    /**
     * Maps each bound field's order value to its raw text, in binding order, then puts COUNTRY. If
     * a country field was bound, its entry keeps its earlier position, but its value is replaced
     * by countryCode.
     */
    public LinkedHashMap<String, String> getFormValues(String countryCode) {
        LinkedHashMap<String, String> addressBundle = new LinkedHashMap<>();

        //add fields values
        for (Map.Entry<CheckoutSettings, TextInputLayout> field : layoutByField.entrySet()) {
            addressBundle.put(field.getKey().order.value, getFieldText(field.getValue()));
        }

        //add country value
        addressBundle.put(AddressField.COUNTRY.value, countryCode);
        return addressBundle;
    }

    /**
     * @return field keys and values, grouped by section.
     */
    public LinkedHashMap<String, List<Pair>> getFieldValuesByGroup() {
        // Builds one list per section in sectionFields order, with an empty list for an empty
        // section. A field with no bound layout gets "" because layoutByField.get returns null and
        // getFieldText treats null as unbound.
        LinkedHashMap<String, List<Pair>> result = new LinkedHashMap<>();

        for (Map.Entry<String, List<CheckoutSettings>> e : sectionFields.entrySet()) {
            int visibleFields = e.getValue().size();

            if (!result.containsKey(e.getKey())) {
                result.put(e.getKey(), new ArrayList<Pair>());
            }

            if (visibleFields == 1) {
                CheckoutSettings field = e.getValue().get(0);
                Pair pair = new Pair(field.order.value, getFieldText(layoutByField.get(field)));
                result.get(e.getKey()).add(pair);
            } else if (visibleFields > 1) {
                for (CheckoutSettings field : e.getValue()) {
                    Pair pair = new Pair(field.order.value, getFieldText(layoutByField.get(field)));
                    result.get(e.getKey()).add(pair);
                }
            }
        }

        return result;
    }
}
