/*
 * A fixed set of client header names; declaration order sets each constant's ordinal.
 */
package app.client.mobile.headers;

/**
 * Names of the client headers sent with every REST request.
 */
public enum HeaderName {
    APP_VERSION,
    APP_PLATFORM,
    APP_PHONE,
    OS_VERSION,
    COUNTRY_CODE,
    USER_ID,
    UUID,
    LANGUAGE
}
