/*
 * Decodes a zzam from a SafeParcel-encoded Parcel. The only field read is a string at id 2; other
 * ids are skipped, and the end position is checked.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.zzam;

public final class WalletStringCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if id 2 is absent; a repeated id 2 keeps the last string.
        String stringField2 = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            if ((0xffff & header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                stringField2 = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws unless the loop ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzam(stringField2);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new zzam[n];
    }
}
