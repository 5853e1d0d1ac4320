/*
 * Rebuilds a TimeInterval from a Parcel by reading two longs, start from id 2 and end from id 3,
 * and skipping any other id.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TimeInterval;

public final class h_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        // Both bounds default to 0 when their id is absent. Nothing here checks start against end,
        // so whatever pair is read is passed on.
        long start = 0;
        long end = 0;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            int fieldId = 65535 & readInt;
            if (fieldId == 2) {
                start = SafeParcelReader.readLong(parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                end = SafeParcelReader.readLong(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        return new TimeInterval(start, end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeInterval[size];
    }
}
