/*
 * Holds a checkout URL with vintage and price ids, boxed so they may be null.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class SoltatorCheckout implements Serializable {
    public Long vintage_id;
    public String url;
    public Long price_id;
}
