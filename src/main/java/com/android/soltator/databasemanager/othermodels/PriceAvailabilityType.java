/*
 * Price availability kinds with lowercase constant names, so name() and valueOf use exactly these
 * strings.
 */
package com.android.soltator.databasemanager.othermodels;

import java.io.Serializable;

public enum PriceAvailabilityType implements Serializable {
    vc, xdo, ppc, user, market;

}
