/*
 * Rebuilds a zzai from a SafeParcel-encoded Parcel: an integer list (id 1), a string (2), a Uri
 * (3), a float (4) and an int (5), passed to the constructor in that same id order. Unset fields
 * stay null or zero.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzai;

import java.util.ArrayList;

public final class b implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> integerList = null;
        String str = null;
        Uri uri = null;
        float f = 0.0f;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                integerList = SafeParcelReader.createIntegerList(parcel, readInt);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
            } else if (fieldId == 4) {
                f = SafeParcelReader.readFloat(parcel, readInt);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                intValue = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Fails through SafeParcelReader if the loop did not finish exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzai(integerList, str, uri, f, intValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzai[i];
    }
}
