/*
 * Pairs a role name with a Role id. Gson maps the id strings "15", "17", "39", "42" and "43" to
 * the constants through SerializedName, and any other id leaves the field null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public class UserRole {

    public enum Role {
        @SerializedName(value = "15")
        BETA,
        @SerializedName(value = "17")
        ADMIN,
        @SerializedName(value = "39")
        EMPLOYEE,
        @SerializedName(value = "42")
        GHOST,
        @SerializedName(value = "43")
        CUSTOMER_SUPPORT
    }

    public String name;
    public Role id;
}
