package app.wine.model;

/**
 * The checkout address inputs; AddressForm picks each one's layout slot by ordinal, in this order.
 */
public enum AddressField {
    FIRST_NAME, LAST_NAME, COMPANY, STREET, STREET2, DISTRICT, CITY, STATE, COUNTRY, PHONE, ZIP, EMAIL, VAT_CODE, VAT_NUMBER
}
