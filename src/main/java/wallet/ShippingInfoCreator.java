/*
 * Decodes a zzac from a SafeParcel-encoded Parcel. It reads two strings at ids 2 and 3 and two
 * ints at ids 4 and 5, skips other ids, and checks the end position.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.zzac;

public final class ShippingInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Declared before the header is read; position does not matter since it is only a local
        // default of 0.
        int intField5 = 0;
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField4 = 0;
        String stringField2 = null;
        String stringField3 = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                // Id 1 is not handled and falls through to skipping.
                case 2: {
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading stopped anywhere but end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go in id order: 2, 3, 4, 5.
        return new zzac(stringField2, stringField3, intField4, intField5);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new zzac[n];
    }
}
