/*
 * Binds the shared CustomNullsTypeAdapterFactory to PersonalNoteUserVintageBody by passing that
 * class to the superclass constructor; it adds no behaviour of its own.
 */
package com.android.vivino.gsonserializers;

import com.android.vivino.requestbodies.PersonalNoteUserVintageBody;
import com.android.vivino.retrofit.CustomNullsTypeAdapterFactory;

public class EditPersonalNoteTypeAdapter extends CustomNullsTypeAdapterFactory<PersonalNoteUserVintageBody> {
    public EditPersonalNoteTypeAdapter() {
        super(PersonalNoteUserVintageBody.class);
    }
}
