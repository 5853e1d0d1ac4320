/*
 * Rebuilds a PlacePhotoMetadataResult from a SafeParcel-encoded Parcel: a Status at id 1 and a
 * DataHolder at id 2, each decoded through its own CREATOR. Other ids are skipped, and an absent
 * part reaches the constructor as null.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.PlacePhotoMetadataResult;

public final class l_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                status = SafeParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                dataHolder = SafeParcelReader.createParcelable(parcel, readInt, DataHolder.CREATOR);
            }
        }
        // Fails if the loop did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlacePhotoMetadataResult(status, dataHolder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlacePhotoMetadataResult[i];
    }
}
