/*
 * Rebuilds a LabelValueRow from a Parcel. It reads two strings from ids 2 and 3 and a typed list
 * of LabelValue entries from id 4, decoding each entry with LabelValue.CREATOR, then passes all
 * three in that order to the constructor.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.LabelValue;
import com.google.android.gms.wallet.wobs.LabelValueRow;

import java.util.ArrayList;

public final class d implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        // Starts as an empty list, so a parcel without id 4 still gives the constructor a list
        // rather than null.
        ArrayList labelValues = new ArrayList<>();
        String field2 = null;
        String field3 = null;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            int fieldId = 65535 & readInt;
            if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                labelValues = SafeParcelReader.createTypedList(parcel, readInt, LabelValue.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        return new LabelValueRow(field2, field3, labelValues);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LabelValueRow[size];
    }
}
