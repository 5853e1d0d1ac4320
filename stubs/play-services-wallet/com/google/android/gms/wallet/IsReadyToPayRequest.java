// Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (play-services-wallet, not served): the fields its creator wallet.IsReadyToPayRequestCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

/**
 * No CREATOR field here, unlike the library class, which declares one and is built through
 * fromJson or newBuilder.
 */
public class IsReadyToPayRequest implements Parcelable {
    public final ArrayList<Integer> field2;
    public final String field4;
    public final String field5;
    public final ArrayList<Integer> field6;
    public final boolean field7;
    public final String field8;

    public IsReadyToPayRequest(ArrayList<Integer> field2, String field4, String field5, ArrayList<Integer> field6, boolean field7, String field8) {
        this.field2 = field2;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeIntegerList(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeIntegerList(dest, 6, field6, false);
        SafeParcelWriter.writeBoolean(dest, 7, field7);
        SafeParcelWriter.writeString(dest, 8, field8, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
