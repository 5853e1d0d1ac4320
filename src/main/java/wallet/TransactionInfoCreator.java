package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.TransactionInfo;

public final class TransactionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // End offset of this object's data; reading stops there.
        final int end = j.g.a.c.e.l.w.a.a(parcel);
        String stringField2 = null;
        String stringField3 = null;
        int intField1 = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                // Listed first, but it still runs only for ids other than 1 to 3.
                default: {
                    j.g.a.c.e.l.w.a.x(parcel, header);
                    break;
                }
                case 1: {
                    intField1 = j.g.a.c.e.l.w.a.s(parcel, header);
                    break;
                }
                case 2: {
                    stringField2 = j.g.a.c.e.l.w.a.i(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = j.g.a.c.e.l.w.a.i(parcel, header);
                    break;
                }
            }
        }
        // Checks the read ended exactly at the end offset.
        j.g.a.c.e.l.w.a.l(parcel, end);
        // Field 1 comes first in the constructor though it is declared after the strings; missing
        // fields give 0 or null.
        return new TransactionInfo(intField1, stringField2, stringField3);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new TransactionInfo[n];
    }
}
