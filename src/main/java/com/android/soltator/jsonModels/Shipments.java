/*
 * Wraps the list of Shipment records found under a top-level "shipments" key.
 */
package com.android.soltator.jsonModels;

import java.util.List;

public class Shipments {
    public List<Shipment> shipments;
}
