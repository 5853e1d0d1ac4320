/*
 * Binds the shared CustomNullsTypeAdapterFactory to AddPriceUserVintageBody by passing that class
 * to the superclass constructor; it adds no behaviour of its own.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.requestbodies.AddPriceUserVintageBody;
import com.android.vivino.retrofit.CustomNullsTypeAdapterFactory;

public class EditPriceTypeAdapter extends CustomNullsTypeAdapterFactory<AddPriceUserVintageBody> {
    public EditPriceTypeAdapter() {
        super(AddPriceUserVintageBody.class);
    }
}
