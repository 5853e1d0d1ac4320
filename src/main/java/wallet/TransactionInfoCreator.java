/*
 * Decodes a TransactionInfo from a SafeParcel-encoded Parcel. It reads an int at id 1 and strings
 * at ids 2 and 3, skips the rest, and checks the end position.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.TransactionInfo;

public final class TransactionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField2 = null;
        String stringField3 = null;
        // Missing fields stay 0 or null; a repeated id keeps the last value read.
        int intField1 = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                // Listed first but still taken only when no case matches, since switch order does
                // not affect matching.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 1: {
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
            }
        }
        // Throws unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The int comes first, then both strings in id order.
        return new TransactionInfo(intField1, stringField2, stringField3);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new TransactionInfo[n];
    }
}
