/*
 * Rebuilds a WalletObjectMessage from a Parcel: strings at ids 2 and 3, a TimeInterval at id 4 and
 * two UriData objects at ids 5 and 6, each nested object decoded by its type's CREATOR. Unknown
 * ids are skipped, the end position is checked, and the five values go to the constructor in id
 * order.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;

public final class j_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        String field3 = null;
        TimeInterval timeInterval = null;
        // field5 and field6 share the UriData type and CREATOR, so only their ids tell them apart.
        // Swapping them in the branches or in the constructor call would still compile.
        UriData field5 = null;
        UriData field6 = null;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            int fieldId = 65535 & readInt;
            if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 4) {
                timeInterval = SafeParcelReader.createParcelable(parcel, readInt, TimeInterval.CREATOR);
            } else if (fieldId == 5) {
                field5 = SafeParcelReader.createParcelable(parcel, readInt, UriData.CREATOR);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                field6 = SafeParcelReader.createParcelable(parcel, readInt, UriData.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        return new WalletObjectMessage(field2, field3, timeInterval, field5, field6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WalletObjectMessage[size];
    }
}
