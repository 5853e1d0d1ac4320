/*
 * Fourteen address inputs in a fixed order; since form slots are chosen by ordinal, inserting or
 * reordering constants moves fields on the form.
 */
package app.wine.model;

/**
 * The checkout address inputs; AddressForm picks each one's layout slot by ordinal, in this order.
 * value is the field's name in the address the server reads.
 */
public enum AddressField {
    FIRST_NAME("first_name"), LAST_NAME("last_name"), COMPANY("company"), STREET("street"), STREET2("street2"),
    DISTRICT("district"), CITY("city"), STATE("state"), COUNTRY("country"), PHONE("phone"), ZIP("zip"),
    EMAIL("email"), VAT_CODE("vat_code"), VAT_NUMBER("vat_number");

    public final String value;

    AddressField(String value) {
        this.value = value;
    }
}
