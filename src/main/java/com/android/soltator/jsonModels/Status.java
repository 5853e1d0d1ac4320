/*
 * Enumerates order states, each carrying its display string in value. mapFrom turns a raw string
 * into a constant by comparing it with each value and falls back to Unknown. Gson matches
 * constants by name unless SerializedName says otherwise, which is why two of the multi-word
 * states carry annotations.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

public enum Status {
    New("New"),
    Reviewing("Reviewing"),
    Approved("Approved"),
    Processing("Processing"),
    Confirmed("Confirmed"),
    Holding("Holding"),
    Shipped("Shipped"),
    Contested("Contested"),
    Resolved("Resolved"),
    Cancelled("Cancelled"),
    @SerializedName(value = "Awaiting Shipment")
    Awaiting_Shipment("Awaiting Shipment"),
    /**
     * Has no SerializedName, so Gson matches it only by constant name, while mapFrom matches the
     * string "Await Payment Authorization".
     */
    Awaiting_Payment_Auth("Await Payment Authorization"),
    Refunded("Refunded"),
    @SerializedName(value = "Request Cancellation")
    Request_Cancellation("Request Cancellation"),

    Unknown(null); //placeholder for any value not listed above; keeps the received value

    public String value;

    private Status(String value) {
        this.value = value;
    }

    /**
     * Scans every constant in order and compares with equals; for example, "Shipped" returns
     * Shipped, while "Lost" matches none and returns Unknown with its value set to "Lost".
     */
    public static Status mapFrom(String value) {
        if (value == null) {
            // Clears the shared value on the single Unknown constant, so an earlier unmatched
            // string does not linger after a null input.
            Unknown.value = null;
            return Unknown;
        }
        Status[] values = Status.values();
        for (Status status : values) {
            if (value.equals(status.getValue())) {
                return status;
            }
        }
        // Each unmatched call overwrites the value seen by anyone holding Unknown.
        Unknown.value = value;
        return Unknown;
    }

    public String getValue() {
        return value;
    }
}
