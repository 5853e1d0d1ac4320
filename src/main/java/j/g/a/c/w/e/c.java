/*
 * Rebuilds a LabelValue from a Parcel. It reads the object header, loops over tagged fields taking
 * id 2 as the label and id 3 as the value, skips any other id, checks the end position, and
 * constructs the object.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.LabelValue;

public final class c implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        String value = null;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            int fieldId = 65535 & readInt;
            if (fieldId == 2) {
                label = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                value = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        return new LabelValue(label, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LabelValue[size];
    }
}
