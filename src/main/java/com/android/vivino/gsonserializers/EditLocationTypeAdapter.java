/*
 * Binds the shared CustomNullsTypeAdapterFactory to LocationUserVintageBody by passing that class
 * to the superclass constructor; it adds no behaviour of its own.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.requestbodies.LocationUserVintageBody;
import com.android.vivino.retrofit.CustomNullsTypeAdapterFactory;

public class EditLocationTypeAdapter extends CustomNullsTypeAdapterFactory<LocationUserVintageBody> {
    public EditLocationTypeAdapter() {
        super(LocationUserVintageBody.class);
    }
}
