/*
 * Rebuilds a zzal from two typed lists: id 1 is a list of zzao and id 2 a list of zzan, each
 * element decoded by its type's CREATOR. Other ids are skipped, and a missing list stays null.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzal;
import com.google.android.gms.location.places.internal.zzan;
import com.google.android.gms.location.places.internal.zzao;

import java.util.ArrayList;

public final class e_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // secondList is declared first, but the constructor takes firstList then secondList,
        // matching ids 1 and 2.
        ArrayList secondList = null;
        ArrayList firstList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                firstList = SafeParcelReader.createTypedList(parcel, readInt, zzao.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                secondList = SafeParcelReader.createTypedList(parcel, readInt, zzan.CREATOR);
            }
        }
        // Fails if the field loop overran end or stopped short of it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzal(firstList, secondList);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzal[i];
    }
}
