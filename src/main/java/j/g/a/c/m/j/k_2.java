/*
 * Rebuilds a PlaceFilter from a SafeParcel-encoded Parcel: an integer list at id 1, a boolean at
 * 3, a list of zzp at 4 and a string list at 6. Ids 2 and 5, and any others, are skipped.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.zzp;

import java.util.ArrayList;

public final class k_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> integerList = null;
        boolean flag = false;
        ArrayList typedList = null;
        ArrayList<String> stringList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                integerList = SafeParcelReader.createIntegerList(parcel, readInt);
            } else if (fieldId == 3) {
                flag = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 4) {
                // Each element is decoded through zzp.CREATOR into a raw-typed list.
                typedList = SafeParcelReader.createTypedList(parcel, readInt, zzp.CREATOR);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                stringList = SafeParcelReader.createStringList(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is the integer list, the flag, the string list (id 6) and then the zzp
        // list (id 4), so ids 4 and 6 swap places.
        return new PlaceFilter(integerList, flag, stringList, typedList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PlaceFilter[i];
    }
}
