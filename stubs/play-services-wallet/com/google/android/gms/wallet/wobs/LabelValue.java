// Stand-in for com.google.android.gms.wallet.wobs.LabelValue (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.c reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class LabelValue implements Parcelable {
    public static final Parcelable.Creator<LabelValue> CREATOR = new j.g.a.c.w.e.c();

    public final String label;
    public final String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 2, label, false);
        SafeParcelWriter.writeString(dest, 3, value, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
