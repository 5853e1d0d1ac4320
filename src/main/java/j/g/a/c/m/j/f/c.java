/*
 * Rebuilds a zzak holding a nested PlaceEntity (id 1, decoded through PlaceEntity.CREATOR) and a
 * float (id 2); other ids are skipped, and absent fields stay null or 0.0f.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.PlaceEntity;
import com.google.android.gms.location.places.internal.zzak;

public final class c implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PlaceEntity placeEntity = null;
        float f = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                placeEntity = SafeParcelReader.createParcelable(parcel, readInt, PlaceEntity.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                f = SafeParcelReader.readFloat(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // placeEntity is null when the parcel held no id 1.
        return new zzak(placeEntity, f);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzak[i];
    }
}
