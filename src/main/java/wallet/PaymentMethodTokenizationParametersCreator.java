/*
 * Decodes a PaymentMethodTokenizationParameters from a SafeParcel-encoded Parcel. It reads an int
 * at id 2 and a Bundle at id 3, skips other ids, and verifies the end position.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;

public final class PaymentMethodTokenizationParametersCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField2 = 0;
        // The bundle stays null when id 3 is absent, so callers may get a null Bundle.
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 2: {
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    // The Bundle is read from the bytes this field covers.
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PaymentMethodTokenizationParameters(intField2, bundle);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new PaymentMethodTokenizationParameters[n];
    }
}
