/*
 * Pairs one mixed case item with how many of it the case holds.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MixedContent implements Serializable
{

    @SerializedName("item")
    public MixedCaseItem item;
    
    @SerializedName("quantity")
    public int quantity;

}
