/*
 * Decodes a CardRequirements from a SafeParcel-encoded Parcel: an integer list, two flags and an
 * int, chosen by field id. Unknown ids are skipped and the final position is checked against the
 * object's end.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.CardRequirements;

import java.util.ArrayList;

public final class CardRequirementsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Field 2 defaults to true, not false, so a parcel that omits it still yields true. Field
        // 3 defaults to false.
        boolean flagField2 = true;
        boolean flagField3 = false;
        int intField4 = 0;
        ArrayList<Integer> integerList = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 1: {
                    // The list stays null, not empty, when field 1 is absent.
                    integerList = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                }
                case 2: {
                    flagField2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    flagField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    intField4 = SafeParcelReader.readInt(parcel, header);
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
        return new CardRequirements(integerList, flagField2, flagField3, intField4);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new CardRequirements[n];
    }
}
