/*
 * Rebuilds a zzc object from a Parcel in SafeParcelable form. createFromParcel reads the object
 * header to find where the object ends, then reads one tagged field after another and routes each
 * by field id into a local value. It ends by calling the zzc constructor. Fields missing from the
 * parcel stay null, or 0 for the single int. newArray supplies typed arrays when Parcelable arrays
 * are read.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzb;
import com.google.android.gms.location.places.internal.zzc;

import java.util.ArrayList;

public final class j_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        String stringField2 = null;
        // end is the parcel position just past this object. The loop stops there, so any object
        // that follows in the same parcel is left unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField5 = 0;
        ArrayList<Integer> intListField3 = null;
        ArrayList listField4 = null;
        ArrayList listField7 = null;
        String stringField6 = null;
        ArrayList listField9 = null;
        String stringField1 = null;
        String stringField8 = null;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            // The low 16 bits of each header are the field id, and the rest encodes the field
            // length that the reader calls use. For example, a header whose low half is 5 sends
            // the next read into intField5 as an int.
            switch ((65535 & header)) {
                case 1:
                    stringField1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    intListField3 = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 4:
                    listField4 = SafeParcelReader.createTypedList(parcel, header, zzb.CREATOR);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    listField7 = SafeParcelReader.createTypedList(parcel, header, zzb.CREATOR);
                    break;
                case 8:
                    stringField8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    listField9 = SafeParcelReader.createTypedList(parcel, header, zzb.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by its encoded length, so a parcel carrying extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes its arguments in a different order from the field ids: id 2 comes
        // first and id 1 fourth. Reorder these with care.
        return new zzc(stringField2, intListField3, intField5, stringField1, listField4, stringField6, listField7, stringField8, listField9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
