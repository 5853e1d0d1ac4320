/*
 * A plain holder filled in one constructor call; each argument is stored as given.
 */
package com.android.vivino.requestbodies;

import com.android.soltator.databasemanager.vivinomodels.Place;

/**
 * Body of adding a vintage to the user: where it was, its label scan, price and note.
 */
public class AddWineBody {
    public Place location;
    public Long label_id;
    public Price price;
    public String personal_note;

    /**
     * The boxed label_id and the object fields may be null when there is no scan, price or note.
     */
    public AddWineBody(Place location, Long label_id, Price price, String personal_note) {
        this.location = location;
        this.label_id = label_id;
        this.price = price;
        this.personal_note = personal_note;
    }
}
