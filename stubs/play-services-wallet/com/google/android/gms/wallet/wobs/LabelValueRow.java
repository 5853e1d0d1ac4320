// Stand-in for com.google.android.gms.wallet.wobs.LabelValueRow (play-services-wallet, not served): the fields its creator j.g.a.c.w.e.d reads and writes back.
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public class LabelValueRow implements Parcelable {
    public static final Parcelable.Creator<LabelValueRow> CREATOR = new j.g.a.c.w.e.d();

    public final String field2;
    public final String field3;
    public final ArrayList labelValues;

    public LabelValueRow(String field2, String field3, ArrayList labelValues) {
        this.field2 = field2;
        this.field3 = field3;
        this.labelValues = labelValues;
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
        SafeParcelWriter.writeTypedList(dest, 4, labelValues, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
