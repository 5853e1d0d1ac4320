/*
 * Rebuilds a zzao from a SafeParcelable Parcel that holds two int fields, ids 1 and 2. A missing
 * field defaults to 0, unknown ids are skipped, and newArray gives typed zzao arrays.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzao;

public final class l_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField1 = 0;
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // Masking with 65535 keeps only the field id from the header and drops its length
            // bits.
            switch ((65535 & header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzao(intField1, intField2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzao[size];
    }
}
