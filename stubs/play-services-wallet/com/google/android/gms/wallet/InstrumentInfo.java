// Stand-in for com.google.android.gms.wallet.InstrumentInfo (play-services-wallet, not served): the fields its creator wallet.InstrumentInfoCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class InstrumentInfo implements Parcelable {
    public static final Parcelable.Creator<InstrumentInfo> CREATOR = new wallet.InstrumentInfoCreator();

    public final String field2;
    public final String field3;
    public final int field4;

    public InstrumentInfo(String field2, String field3, int field4) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, field2, false);
        SafeParcelWriter.writeString(dest, 3, field3, false);
        SafeParcelWriter.writeInt(dest, 4, field4);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
