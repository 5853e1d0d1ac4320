/*
 * Decodes a PaymentMethodToken from a SafeParcel-encoded Parcel. It reads an int at id 2 and a
 * string at id 3, skips other ids, and checks the end position before construction.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.PaymentMethodToken;

public final class PaymentMethodTokenCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields stay 0 and null. A parcel with only id 3 gives (0, thatString).
        int intField2 = 0;
        String stringField3 = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 2: {
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids, including 1, are skipped.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PaymentMethodToken(intField2, stringField3);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new PaymentMethodToken[n];
    }
}
