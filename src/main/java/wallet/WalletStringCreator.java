package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.zzam;

public final class WalletStringCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // End offset of this object's data; reading stops there.
        final int end = j.g.a.c.e.l.w.a.a(parcel);
        String stringField2 = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            if ((0xffff & header) != 2) {
                j.g.a.c.e.l.w.a.x(parcel, header);
            }
            else {
                stringField2 = j.g.a.c.e.l.w.a.i(parcel, header);
            }
        }
        // Checks the read ended exactly at the end offset.
        j.g.a.c.e.l.w.a.l(parcel, end);
        // The string is null if field 2 never appears.
        return new zzam(stringField2);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new zzam[n];
    }
}
