/*
 * Rebuilds a LoyaltyWalletObject from a Parcel read with SafeParcelReader. Ids 2 to 23 are decoded
 * into plain strings, an int, a boolean, and nested TimeInterval and LoyaltyPoints objects. Six
 * further ids hold typed lists, each read through its element CREATOR. The loop stops at the end
 * offset from the header, other ids are skipped, and the values go to the constructor in id order
 * after the end check.
 */
package wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.wobs.LabelValueRow;
import com.google.android.gms.wallet.wobs.LoyaltyPoints;
import com.google.android.gms.wallet.wobs.TextModuleData;
import com.google.android.gms.wallet.wobs.TimeInterval;
import com.google.android.gms.wallet.wobs.UriData;
import com.google.android.gms.wallet.wobs.WalletObjectMessage;

import java.util.ArrayList;

public final class LoyaltyWalletObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Unlike the other locals, the six list locals start as empty lists, so an object whose
        // parcel omits a list id gets an empty list for it instead of null.
        ArrayList<WalletObjectMessage> messages = new ArrayList<>();
        ArrayList latLngs = new ArrayList();
        ArrayList labelValueRows = new ArrayList();
        ArrayList field20 = new ArrayList();
        ArrayList<TextModuleData> textModules = new ArrayList<>();
        ArrayList<UriData> field22 = new ArrayList<>();
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        TimeInterval timeInterval = null;
        String field16 = null;
        String field17 = null;
        LoyaltyPoints loyaltyPoints = null;
        // field12 and field19 default to 0 and false when ids 12 and 19 are absent.
        int field12 = 0;
        boolean field19 = false;
        // A repeated id replaces the earlier value; for list ids the earlier list is dropped
        // whole, not merged.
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
                    field4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    field9 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    field10 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    field11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 12:
                    field12 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 13:
                    // Replaces the preset empty list with one decoded element by element through
                    // WalletObjectMessage.CREATOR.
                    messages = SafeParcelReader.createTypedList(parcel, readInt, WalletObjectMessage.CREATOR);
                    break;
                case 14:
                    timeInterval = SafeParcelReader.createParcelable(parcel, readInt, TimeInterval.CREATOR);
                    break;
                case 15:
                    // Elements are LatLng values, decoded with the maps model CREATOR.
                    latLngs = SafeParcelReader.createTypedList(parcel, readInt, LatLng.CREATOR);
                    break;
                case 16:
                    field16 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 17:
                    field17 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 18:
                    labelValueRows = SafeParcelReader.createTypedList(parcel, readInt, LabelValueRow.CREATOR);
                    break;
                case 19:
                    field19 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 20:
                    // Ids 20 and 22 both hold UriData lists and are read the same way; only their
                    // position in the constructor call tells them apart.
                    field20 = SafeParcelReader.createTypedList(parcel, readInt, UriData.CREATOR);
                    break;
                case 21:
                    textModules = SafeParcelReader.createTypedList(parcel, readInt, TextModuleData.CREATOR);
                    break;
                case 22:
                    field22 = SafeParcelReader.createTypedList(parcel, readInt, UriData.CREATOR);
                    break;
                case 23:
                    // This is the highest id handled; anything above 23 falls to the default
                    // branch.
                    loyaltyPoints = SafeParcelReader.createParcelable(parcel, readInt, LoyaltyPoints.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // The loop only exits once the position reaches or passes end, so this fails exactly when
        // a field read ran past the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows ids 2 through 23, so messages at 13, timeInterval at 14 and
        // latLngs at 15 sit between the string fields.
        return new LoyaltyWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, messages, timeInterval, latLngs, field16, field17, labelValueRows, field19, field20, textModules, field22, loyaltyPoints);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null, for Parcel's typed-array
        // readers.
        return new LoyaltyWalletObject[i];
    }
}
