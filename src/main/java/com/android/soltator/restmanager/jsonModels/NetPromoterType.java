/*
 * Two states, rated and refused; their lowercase names are the serialized values.
 */
package com.android.soltator.restmanager.jsonModels;

public enum NetPromoterType {
    rated,
    refused;
}
