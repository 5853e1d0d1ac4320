package wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;

public final class PaymentMethodTokenizationParametersCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // End offset of this object's data; reading stops there.
        final int end = j.g.a.c.e.l.w.a.a(parcel);
        int intField2 = 0;
        // Stays null if field 3 is absent.
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 2: {
                    intField2 = j.g.a.c.e.l.w.a.s(parcel, header);
                    break;
                }
                case 3: {
                    bundle = j.g.a.c.e.l.w.a.c(parcel, header);
                    break;
                }
                default: {
                    // Skips any id other than 2 and 3.
                    j.g.a.c.e.l.w.a.x(parcel, header);
                    break;
                }
            }
        }
        // Checks the read ended exactly at the end offset.
        j.g.a.c.e.l.w.a.l(parcel, end);
        // Missing fields give 0 and a null bundle.
        return new PaymentMethodTokenizationParameters(intField2, bundle);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new PaymentMethodTokenizationParameters[n];
    }
}
