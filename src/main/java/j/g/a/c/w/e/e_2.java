/*
 * Rebuilds a LoyaltyPoints from a Parcel. It reads a string at id 2, a nested LoyaltyPointsBalance
 * at id 3 and a nested TimeInterval at id 5, and each nested object is decoded by its own CREATOR
 * from that field's body. After the end check, the three values go to the constructor.
 */
package j.g.a.c.w.e;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.LoyaltyPointsBalance;
import com.google.android.gms.wallet.wobs.TimeInterval;

public final class e_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readSize = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        LoyaltyPointsBalance loyaltyPointsBalance = null;
        // Nested fields absent from the parcel stay null and are passed to the constructor as
        // null.
        TimeInterval timeInterval = null;
        while (parcel.dataPosition() < readSize) {
            int readInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            int fieldId = 65535 & readInt;
            if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                loyaltyPointsBalance = SafeParcelReader.createParcelable(parcel, readInt, LoyaltyPointsBalance.CREATOR);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                timeInterval = SafeParcelReader.createParcelable(parcel, readInt, TimeInterval.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readSize);
        return new LoyaltyPoints(field2, loyaltyPointsBalance, timeInterval);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LoyaltyPoints[size];
    }
}
