/*
 * Rebuilds an AutocompleteFilter from a SafeParcel-encoded Parcel: a boolean at id 1, an integer
 * list at 2, a string at 3 and an int at id 1000. Other ids are skipped.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AutocompleteFilter;

import java.util.ArrayList;

public final class j_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        ArrayList<Integer> integerList = null;
        String str = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                flag = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 2) {
                integerList = SafeParcelReader.createIntegerList(parcel, readInt);
            } else if (fieldId == 3) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                intValue = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is the int (id 1000), the flag (1), the list (2) and the string (3),
        // which is not id order; absent values stay 0, false or null.
        return new AutocompleteFilter(intValue, flag, integerList, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AutocompleteFilter[i];
    }
}
