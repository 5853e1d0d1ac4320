// Stand-in for com.google.android.gms.wallet.LoyaltyWalletObject (play-services-wallet, not served): the fields its creator wallet.LoyaltyWalletObjectCreator reads and writes back.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;
import java.util.ArrayList;

public class LoyaltyWalletObject implements Parcelable {
    public static final Parcelable.Creator<LoyaltyWalletObject> CREATOR = new wallet.LoyaltyWalletObjectCreator();

    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;
    public final String field9;
    public final String field10;
    public final String field11;
    public final int field12;
    public final ArrayList<WalletObjectMessage> messages;
    public final TimeInterval timeInterval;
    public final ArrayList latLngs;
    public final String field16;
    public final String field17;
    public final ArrayList labelValueRows;
    public final boolean field19;
    public final ArrayList field20;
    public final ArrayList<TextModuleData> textModules;
    public final ArrayList<UriData> field22;
    public final LoyaltyPoints loyaltyPoints;

    public LoyaltyWalletObject(String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10, String field11, int field12, ArrayList<WalletObjectMessage> messages, TimeInterval timeInterval, ArrayList latLngs, String field16, String field17, ArrayList labelValueRows, boolean field19, ArrayList field20, ArrayList<TextModuleData> textModules, ArrayList<UriData> field22, LoyaltyPoints loyaltyPoints) {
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
        this.field12 = field12;
        this.messages = messages;
        this.timeInterval = timeInterval;
        this.latLngs = latLngs;
        this.field16 = field16;
        this.field17 = field17;
        this.labelValueRows = labelValueRows;
        this.field19 = field19;
        this.field20 = field20;
        this.textModules = textModules;
        this.field22 = field22;
        this.loyaltyPoints = loyaltyPoints;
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
        SafeParcelWriter.writeString(dest, 10, field10, false);
        SafeParcelWriter.writeString(dest, 11, field11, false);
        SafeParcelWriter.writeInt(dest, 12, field12);
        SafeParcelWriter.writeTypedList(dest, 13, messages, false);
        SafeParcelWriter.writeParcelable(dest, 14, timeInterval, flags, false);
        SafeParcelWriter.writeTypedList(dest, 15, latLngs, false);
        SafeParcelWriter.writeString(dest, 16, field16, false);
        SafeParcelWriter.writeString(dest, 17, field17, false);
        SafeParcelWriter.writeTypedList(dest, 18, labelValueRows, false);
        SafeParcelWriter.writeBoolean(dest, 19, field19);
        SafeParcelWriter.writeTypedList(dest, 20, field20, false);
        SafeParcelWriter.writeTypedList(dest, 21, textModules, false);
        SafeParcelWriter.writeTypedList(dest, 22, field22, false);
        SafeParcelWriter.writeParcelable(dest, 23, loyaltyPoints, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, objectStart);
    }
}
