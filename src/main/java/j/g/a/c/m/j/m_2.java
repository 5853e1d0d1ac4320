/*
 * Rebuilds a PlacePhotoResult from a SafeParcel-encoded Parcel: a Status at id 1 and a
 * BitmapTeleporter at id 2, passed in that order. Other ids are skipped, and a missing part
 * reaches the constructor as null.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.location.places.PlacePhotoResult;

public final class m_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        BitmapTeleporter bitmapTeleporter = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                status = SafeParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bitmapTeleporter = SafeParcelReader.createParcelable(parcel, readInt, BitmapTeleporter.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlacePhotoResult(status, bitmapTeleporter);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PlacePhotoResult[i];
    }
}
