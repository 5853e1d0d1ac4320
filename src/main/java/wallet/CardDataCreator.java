/*
 * Rebuilds a zzb from a SafeParcel-encoded Parcel. createFromParcel reads the object header to
 * learn where the object ends, then reads tagged fields one by one, routing each by its field id
 * into a local variable. It then checks that reading stopped exactly at that end and passes ten
 * strings and one flag to the zzb constructor. newArray supplies typed arrays for Parcel's array
 * reading.
 */
package wallet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.zzb;

public final class CardDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // end is the parcel position just past this object, and the loop below reads only up to
        // it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel keeps its initial value (null here, false for the flag).
        // A repeated id overwrites the earlier value.
        String stringField2 = null;
        String stringField3 = null;
        String stringField4 = null;
        String stringField5 = null;
        String stringField6 = null;
        String stringField7 = null;
        String stringField8 = null;
        String stringField9 = null;
        String stringField10 = null;
        String stringField12 = null;
        boolean flagField11 = false;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 2: {
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 3: {
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 4: {
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    stringField5 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 6: {
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 7: {
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 8: {
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 9: {
                    stringField9 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 10: {
                    stringField10 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 11: {
                    // Field 11 is the only non-string field; a header whose low half is 0x000B
                    // lands here.
                    flagField11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 12: {
                    stringField12 = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped by their encoded size, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Throws unless the loop stopped exactly at end, for example when a field overran the
        // object's length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from id order: flag 11 precedes string 12.
        return new zzb(stringField2, stringField3, stringField4, stringField5, stringField6, stringField7, stringField8, stringField9, stringField10, flagField11, stringField12);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        // Returns n null slots; n of zero gives an empty array.
        return new zzb[n];
    }
}
