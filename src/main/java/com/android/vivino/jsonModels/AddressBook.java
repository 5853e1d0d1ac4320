/*
 * Gson model for one address-book contact, holding its email list and its first and last name,
 * mapped from snake_case JSON keys.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressBook
{
    @SerializedName("emails")
    public ArrayList<String> emails;

    @SerializedName("first_name")
    public String            firstName;

    @SerializedName("last_name")
    public String            lastName;
}
