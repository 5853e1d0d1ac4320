/*
 * Rebuilds a MaskedWallet from a Parcel read with SafeParcelReader. Tagged fields are read until
 * the end offset from the header: strings, a string array, two zzb values and two UserAddress
 * values. Typed arrays of LoyaltyWalletObject, OfferWalletObject and InstrumentInfo are also read,
 * each through that type's CREATOR. Unknown ids are skipped, and the values go to the constructor
 * in id order, 2 to 12.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.OfferWalletObject;
import com.google.android.gms.wallet.zzb;

public final class MaskedWalletCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local is a reference that stays null when its id is absent, including the three
        // arrays; no empty-array default is supplied.
        String field2 = null;
        String field3 = null;
        String[] field4 = null;
        String field5 = null;
        zzb field6 = null;
        zzb field7 = null;
        LoyaltyWalletObject[] loyaltyWalletObjects = null;
        OfferWalletObject[] offerWalletObjects = null;
        UserAddress field10 = null;
        UserAddress field11 = null;
        InstrumentInfo[] instrumentInfos = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    // Ids 6 and 7 are read with the same CREATOR; only position tells the two
                    // values apart.
                    field6 = SafeParcelReader.createParcelable(parcel, readInt, zzb.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.createParcelable(parcel, readInt, zzb.CREATOR);
                    break;
                case 8:
                    // Each element is built by LoyaltyWalletObject.CREATOR, and nothing here
                    // catches, so a failure inside any element aborts the whole MaskedWallet read.
                    loyaltyWalletObjects = SafeParcelReader.createTypedArray(parcel, readInt, LoyaltyWalletObject.CREATOR);
                    break;
                case 9:
                    offerWalletObjects = SafeParcelReader.createTypedArray(parcel, readInt, OfferWalletObject.CREATOR);
                    break;
                case 10:
                    // Ids 10 and 11 likewise share UserAddress.CREATOR and are distinguished only
                    // by id.
                    field10 = SafeParcelReader.createParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 11:
                    field11 = SafeParcelReader.createParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 12:
                    instrumentInfos = SafeParcelReader.createTypedArray(parcel, readInt, InstrumentInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws when the loop left the position past end, so an overrunning nested array cannot
        // yield a MaskedWallet.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MaskedWallet(field2, field3, field4, field5, field6, field7, loyaltyWalletObjects, offerWalletObjects, field10, field11, instrumentInfos);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an all-null array of the requested length.
        return new MaskedWallet[i];
    }
}
