/*
 * Rebuilds a PlaceReport from a SafeParcel-encoded Parcel: an int at id 1 and strings at ids 2, 3
 * and 4, handed to the constructor in id order. Unknown ids are skipped, and each absent value
 * stays 0 or null.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceReport;

public final class h_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                intValue = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                firstString = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                secondString = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                thirdString = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A repeated id keeps its last value, since each branch simply reassigns.
        return new PlaceReport(intValue, firstString, secondString, thirdString);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PlaceReport[i];
    }
}
