/*
 * Decodes a CreateWalletObjectsRequest from a SafeParcel-encoded Parcel. The loop reads up to
 * three nested wallet objects, each with its own CREATOR, plus an int. Any object the parcel omits
 * stays null.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.CreateWalletObjectsRequest;
import com.google.android.gms.wallet.GiftCardWalletObject;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.OfferWalletObject;

/**
 * The code for creating the CreateWalletObjectsRequest object from a Parcel.
 */
public final class CreateWalletObjectsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        GiftCardWalletObject giftCardWalletObject = null;
        LoyaltyWalletObject loyaltyWalletObject = null;
        OfferWalletObject offerWalletObject = null;
        int intField5 = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            final int fieldId = 0xffff & header;
            // The nested ifs act as a switch. Id 2 is the loyalty object, 3 the offer, 4 the gift
            // card, 5 the int, and any other id is skipped. For example, id 4 fails the first two
            // tests and passes the third.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            intField5 = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        giftCardWalletObject = SafeParcelReader.createParcelable(parcel, header, GiftCardWalletObject.CREATOR);
                    }
                } else {
                    offerWalletObject = SafeParcelReader.createParcelable(parcel, header, OfferWalletObject.CREATOR);
                }
            } else {
                loyaltyWalletObject = SafeParcelReader.createParcelable(parcel, header, LoyaltyWalletObject.CREATOR);
            }
        }
        // Throws unless the loop ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is loyalty, offer, gift card, int, which is not the order the
        // variables are declared in.
        return new CreateWalletObjectsRequest(loyaltyWalletObject, offerWalletObject, giftCardWalletObject, intField5);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new CreateWalletObjectsRequest[n];
    }
}
