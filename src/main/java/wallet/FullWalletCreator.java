/*
 * Rebuilds a FullWallet from a Parcel read with SafeParcelReader. createFromParcel finds where the
 * object ends and reads one field header at a time. It uses the id in each header to pick the
 * reader call that consumes that field's payload, and keeps the value in a local. At the end it
 * checks the read position and passes every local to the FullWallet constructor. newArray supplies
 * typed arrays for Parcel's array readers.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.InstrumentInfo;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.zzac;
import com.google.android.gms.wallet.zzb;

public final class FullWalletCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the offset where this object's data ends; the loop
        // below stops there, so bytes of later objects in the parcel are not consumed.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each local stays null when its id never appears, so a parcel that omits a field yields a
        // FullWallet with that argument null.
        String field2 = null;
        String field3 = null;
        zzac field4 = null;
        String field5 = null;
        zzb field6 = null;
        zzb field7 = null;
        String[] field8 = null;
        UserAddress field9 = null;
        UserAddress field10 = null;
        InstrumentInfo[] instrumentInfos = null;
        PaymentMethodToken paymentMethodToken = null;
        // Fields may arrive in any order; if an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            // A header such as 0x0004000A selects case 10; the whole header is still handed to the
            // reader call, which takes the field's size from it.
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (65535 & readInt) {
                // There is no case for id 1, so such a field falls to the default branch and is
                // skipped.
                case 2:
                    field2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    field4 = SafeParcelReader.createParcelable(parcel, readInt, zzac.CREATOR);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createParcelable(parcel, readInt, zzb.CREATOR);
                    break;
                case 7:
                    field7 = SafeParcelReader.createParcelable(parcel, readInt, zzb.CREATOR);
                    break;
                case 8:
                    field8 = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 9:
                    field9 = SafeParcelReader.createParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 10:
                    field10 = SafeParcelReader.createParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 11:
                    instrumentInfos = SafeParcelReader.createTypedArray(parcel, readInt, InstrumentInfo.CREATOR);
                    break;
                case 12:
                    paymentMethodToken = SafeParcelReader.createParcelable(parcel, readInt, PaymentMethodToken.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size rather than rejected, so a
                    // parcel carrying extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless the position lands exactly on end, so a read that overran the object stops
        // here.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FullWallet(field2, field3, field4, field5, field6, field7, field8, field9, field10, instrumentInfos, paymentMethodToken);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FullWallet[i];
    }
}
