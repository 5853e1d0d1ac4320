/*
 * Binds the shared CustomNullsTypeAdapterFactory to ChangeVintageUserVintageBody by passing that
 * class to the superclass constructor; it adds no behaviour of its own.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.requestbodies.ChangeVintageUserVintageBody;
import com.android.vivino.retrofit.CustomNullsTypeAdapterFactory;

public class ChangeVintageTypeAdapter extends CustomNullsTypeAdapterFactory<ChangeVintageUserVintageBody> {

    public ChangeVintageTypeAdapter() {
        super(ChangeVintageUserVintageBody.class);
    }
}
