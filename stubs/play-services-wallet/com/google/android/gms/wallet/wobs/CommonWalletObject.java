// Stand-in for com.google.android.gms.wallet.wobs.CommonWalletObject (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.b reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public class CommonWalletObject implements Parcelable {
    public static final Parcelable.Creator<CommonWalletObject> CREATOR = new j.g.a.c.w.e.b();

    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final int field10;
    public final ArrayList field11;
    public final TimeInterval timeInterval;
    public final ArrayList field13;
    public final String field14;
    public final String field15;
    public final ArrayList field16;
    public final boolean field17;
    public final ArrayList field18;
    public final ArrayList field19;
    public final ArrayList field20;

    public CommonWalletObject(String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, int field10, ArrayList field11, TimeInterval timeInterval, ArrayList field13, String field14, String field15, ArrayList field16, boolean field17, ArrayList field18, ArrayList field19, ArrayList field20) {
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.timeInterval = timeInterval;
        this.field13 = field13;
        this.field14 = field14;
        this.field15 = field15;
        this.field16 = field16;
        this.field17 = field17;
        this.field18 = field18;
        this.field19 = field19;
        this.field20 = field20;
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
        SafeParcelWriter.writeString(dest, 4, field4, false);
        SafeParcelWriter.writeString(dest, 5, field5, false);
        SafeParcelWriter.writeString(dest, 6, field6, false);
        SafeParcelWriter.writeString(dest, 7, field7, false);
        SafeParcelWriter.writeString(dest, 8, field8, false);
        SafeParcelWriter.writeString(dest, 9, field9, false);
        SafeParcelWriter.writeInt(dest, 10, field10);
        SafeParcelWriter.writeTypedList(dest, 11, field11, false);
        SafeParcelWriter.writeParcelable(dest, 12, timeInterval, flags, false);
        SafeParcelWriter.writeTypedList(dest, 13, field13, false);
        SafeParcelWriter.writeString(dest, 14, field14, false);
        SafeParcelWriter.writeString(dest, 15, field15, false);
        SafeParcelWriter.writeTypedList(dest, 16, field16, false);
        SafeParcelWriter.writeBoolean(dest, 17, field17);
        SafeParcelWriter.writeTypedList(dest, 18, field18, false);
        SafeParcelWriter.writeTypedList(dest, 19, field19, false);
        SafeParcelWriter.writeTypedList(dest, 20, field20, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
