/*
 * Decodes a ShippingAddressRequirements from a SafeParcel-encoded Parcel. The only field read is a
 * string list at id 1; every other id is skipped.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.ShippingAddressRequirements;

import java.util.ArrayList;

public final class ShippingAddressRequirementsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null, not empty, if id 1 never appears. A repeated id 1 keeps the last list.
        ArrayList<String> stringList = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            if ((0xffff & header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                stringList = SafeParcelReader.createStringList(parcel, header);
            }
        }
        // Throws unless the loop ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ShippingAddressRequirements(stringList);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new ShippingAddressRequirements[n];
    }
}
