/*
 * Rebuilds a zzb from two ints, id 1 into firstInt and id 2 into secondInt, passed in that order.
 * Other ids are skipped, and either int defaults to 0 when absent.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzb;

public final class h_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                firstInt = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                secondInt = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Fails when the loop did not end exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzb(firstInt, secondInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzb[i];
    }
}
