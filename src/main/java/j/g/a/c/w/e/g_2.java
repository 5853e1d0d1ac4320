/*
 * Rebuilds a TextModuleData from a Parcel. It reads strings from ids 2 and 3, skips all other ids,
 * checks that reading ended at the object's end offset, and then calls the constructor with both
 * strings.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TextModuleData;

public final class g_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            int fieldId = 65535 & readInt;
            if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                field3 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Fails if the last field's body did not end exactly at readSize.
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        return new TextModuleData(field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextModuleData[size];
    }
}
