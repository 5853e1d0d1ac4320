/*
 * Market country, state and currency, mapped by field name.
 */
package com.android.soltator.restmanager.jsonModels;

import java.io.Serializable;
import java.util.Currency;

public class MarketBackend implements Serializable
{
    public String country;
    public String state;
    public Currency currency;
}
