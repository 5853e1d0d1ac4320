/*
 * Maps the server's lowercase support strings to Support constants through Gson's SerializedName.
 */
package com.android.vivino.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a cart can ship with ice packs, and at what cost.
 */
public class IcePacksBackend {
    /**
     * Gson turns an unknown string into a null support, which CartBackend treats as no support.
     */
    public enum Support {
        @SerializedName("none") NONE,
        @SerializedName("free") FREE,
        @SerializedName("paid") PAID
    }

    public Support support;
}
