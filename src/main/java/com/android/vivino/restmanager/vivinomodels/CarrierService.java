/*
 * Describes one shipping choice: its id, the carrier name shown, the latest promised delivery date
 * and the price with tax.
 */
package com.android.vivino.restmanager.vivinomodels;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One carrier service a cart can ship with.
 */
public class CarrierService {
    public String carrier_service_system_id;
    public String carrier_display_name;
    public Date promised_delivery_date_to;
    /**
     * BigDecimal keeps the price exact.
     */
    public BigDecimal price_including_tax;
    /** The kind of delivery (e.g. "standard", "express"); a carrier option list starts a section where it changes. */
    public String service_type;
}
