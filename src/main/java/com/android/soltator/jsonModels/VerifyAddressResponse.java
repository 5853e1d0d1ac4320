/*
 * Carries only the id string returned for an address verification.
 */
package com.android.soltator.jsonModels;

public class VerifyAddressResponse {
    public String id;
}
