/*
 * Decodes a CardInfo from a SafeParcel-encoded Parcel. Three strings, an int and a nested
 * UserAddress are read by field id, unknown ids are skipped, and the end position is checked
 * before construction.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.CardInfo;

/**
 * The code for creating the CardInfo object from a Parcel.
 */
public final class CardInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay 0 or null, so a parcel with no address gives a CardInfo whose address
        // is null.
        int intField4 = 0;
        UserAddress address = null;
        String stringField3 = null;
        String stringField2 = null;
        String stringField1 = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 1: {
                    stringField1 = SafeParcelReader.createString(parcel, header);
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
                case 4: {
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    // The nested address is decoded by UserAddress.CREATOR from the bytes this
                    // field covers.
                    address = SafeParcelReader.createParcelable(parcel, header, UserAddress.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws if reading did not end exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order 1 to 5.
        return new CardInfo(stringField1, stringField2, stringField3, intField4, address);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new CardInfo[n];
    }
}
