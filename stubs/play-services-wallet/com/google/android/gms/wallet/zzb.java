// Stand-in for com.google.android.gms.wallet.zzb (play-services-wallet, not served): the fields its creator wallet.CardDataCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzb implements Parcelable {
    public static final Parcelable.Creator<zzb> CREATOR = new wallet.CardDataCreator();

    public final String stringField2;
    public final String stringField3;
    public final String stringField4;
    public final String stringField5;
    public final String stringField6;
    public final String stringField7;
    public final String stringField8;
    public final String stringField9;
    public final String stringField10;
    public final boolean flagField11;
    public final String stringField12;

    public zzb(String stringField2, String stringField3, String stringField4, String stringField5, String stringField6, String stringField7, String stringField8, String stringField9, String stringField10, boolean flagField11, String stringField12) {
        this.stringField2 = stringField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.stringField5 = stringField5;
        this.stringField6 = stringField6;
        this.stringField7 = stringField7;
        this.stringField8 = stringField8;
        this.stringField9 = stringField9;
        this.stringField10 = stringField10;
        this.flagField11 = flagField11;
        this.stringField12 = stringField12;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, stringField2, false);
        SafeParcelWriter.writeString(dest, 3, stringField3, false);
        SafeParcelWriter.writeString(dest, 4, stringField4, false);
        SafeParcelWriter.writeString(dest, 5, stringField5, false);
        SafeParcelWriter.writeString(dest, 6, stringField6, false);
        SafeParcelWriter.writeString(dest, 7, stringField7, false);
        SafeParcelWriter.writeString(dest, 8, stringField8, false);
        SafeParcelWriter.writeString(dest, 9, stringField9, false);
        SafeParcelWriter.writeString(dest, 10, stringField10, false);
        SafeParcelWriter.writeBoolean(dest, 11, flagField11);
        SafeParcelWriter.writeString(dest, 12, stringField12, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
