/*
 * Field holder for one shipment's dates, tracking details and identifiers; with no SerializedName
 * annotations, the snake_case field names are the JSON keys.
 */
package com.android.soltator.jsonModels;

import java.util.Date;

public class Shipment {
    public Date dispatched_at;
    public Date delivered_at;
    public Date scheduled_delivery_date;

    //Tracking
    public String carrier;
    /**
     * Boxed Integer, so an absent provider stays null instead of reading as 0.
     */
    public Integer provider_id;
    public String tracking_number;
    public String tracking_url;
    public String tracking_provider_id;

    public long id;
    public String external_id;
    public String signed_by;

}
