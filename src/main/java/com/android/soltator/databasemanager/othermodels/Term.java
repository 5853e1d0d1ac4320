/*
 * Two constants with no fields or methods, compared by identity.
 */
package com.android.soltator.databasemanager.othermodels;

/** Renewal period of a subscription plan. */
public enum Term {
    YEAR,
    UNKNOWN
}
