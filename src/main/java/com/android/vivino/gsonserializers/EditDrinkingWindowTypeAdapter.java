/*
 * Binds the shared CustomNullsTypeAdapterFactory to EditDrinkingWindowBody by passing that class
 * to the superclass constructor; it adds no behaviour of its own.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.requestbodies.EditDrinkingWindowBody;
import com.android.vivino.retrofit.CustomNullsTypeAdapterFactory;

public class EditDrinkingWindowTypeAdapter extends CustomNullsTypeAdapterFactory<EditDrinkingWindowBody> {
    public EditDrinkingWindowTypeAdapter() {
        super(EditDrinkingWindowBody.class);
    }
}
