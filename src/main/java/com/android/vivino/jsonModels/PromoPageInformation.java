package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
  Promo page information
 */
public class PromoPageInformation implements Serializable {

    /**
     * Dates and lists may be null when the server omits them.
     */
    public String offer_title; // TITLE OF PROMO
    public Date offer_end_date; // PROMO END DATE

    public List<String> selling_points; // LIST OF SELLING POINTS

    public String editors_note; // editor's note
}
