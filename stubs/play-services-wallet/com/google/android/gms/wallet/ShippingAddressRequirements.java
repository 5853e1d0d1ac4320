// Stand-in for com.google.android.gms.wallet.ShippingAddressRequirements (play-services-wallet, not served): the fields its creator wallet.ShippingAddressRequirementsCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.ArrayList;

public class ShippingAddressRequirements implements Parcelable {
    public static final Parcelable.Creator<ShippingAddressRequirements> CREATOR = new wallet.ShippingAddressRequirementsCreator();

    public final ArrayList<String> stringList;

    public ShippingAddressRequirements(ArrayList<String> stringList) {
        this.stringList = stringList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields under the ids its creator reads them from. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeStringList(dest, 1, stringList, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
