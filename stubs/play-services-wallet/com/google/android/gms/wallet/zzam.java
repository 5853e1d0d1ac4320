// Stand-in for com.google.android.gms.wallet.zzam (play-services-wallet, not served): the fields its creator wallet.WalletStringCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * No CREATOR here, so Parcel.readParcelable throws BadParcelableException on it; the library class
 * declares one.
 */
public class zzam implements Parcelable {
    public final String stringField2;

    public zzam(String stringField2) {
        this.stringField2 = stringField2;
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
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
