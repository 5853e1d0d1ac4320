/*
 * Rebuilds an InstrumentInfo from a Parcel read with SafeParcelReader. It reads two strings at ids
 * 2 and 3 and an int at id 4, in whatever order they appear, until the end offset. Other ids are
 * skipped.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.InstrumentInfo;

public final class InstrumentInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        // An absent id 4 leaves 0, the same value a written 0 would give.
        int field4 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If an id appears twice, the value read last is the one passed here.
        return new InstrumentInfo(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an all-null array of the requested length.
        return new InstrumentInfo[i];
    }
}
