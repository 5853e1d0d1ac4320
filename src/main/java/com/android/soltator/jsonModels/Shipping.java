/*
 * Pairs a contact email with an Address; fields map by their own names.
 */
package com.android.soltator.jsonModels;

import com.android.vivino.databasemanager.othermodels.Address;

import java.io.Serializable;

public class Shipping implements Serializable {
    public String email;
    public Address address;
}
