package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Currency;

/**
 * Average price of a wine in a currency for a given bottle type and quantity.
 */
public class WineAvgPrice implements Serializable {
    public static final long serialVersionUID = -728379436582016231L;

    @SerializedName("currency")
    public Currency currency;
    
    @SerializedName("amount")
    public float amount;

    @SerializedName("bottle_type_id")
    public int bottle_type_id;

    /**
     * Number of bottles the amount is for, so a single bottle price needs amount divided by it.
     */
    @SerializedName("bottle_quantity")
    public int bottle_quantity;
    
    /**
     * @return the currency
     */
    public Currency getCurrency() {
        return currency;
    }

    /**
     * @param currency the currency to set
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * @return the amount
     */
    public float getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * @return the bottle_type_id
     */
    public int getBottle_type_id() {
        return bottle_type_id;
    }

    /**
     * @return the bottle_quantity
     */
    public int getBottle_quantity() {
        return bottle_quantity;
    }
}
