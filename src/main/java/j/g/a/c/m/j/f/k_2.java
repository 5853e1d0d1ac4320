/*
 * Rebuilds a zzan object from a SafeParcelable Parcel. The object holds six int fields with ids 1
 * to 6 and one typed list of zzao entries with id 7, and each entry is decoded by zzao.CREATOR.
 * Fields that are not present keep 0 or null, and newArray returns typed zzan arrays.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzan;
import com.google.android.gms.location.places.internal.zzao;

import java.util.ArrayList;

public final class k_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        ArrayList listField7 = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField1 = 0;
        int intField2 = 0;
        int intField3 = 0;
        int intField4 = 0;
        int intField5 = 0;
        int intField6 = 0;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            switch ((65535 & header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intField3 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    intField4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    intField6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    // Each list element is read through zzao.CREATOR. When id 7 is absent, the
                    // list stays null rather than empty.
                    listField7 = SafeParcelReader.createTypedList(parcel, header, zzao.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at end. If the fields run past the
        // declared size, the library throws a parse exception instead of returning a partial
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field-id order, 1 through 7.
        return new zzan(intField1, intField2, intField3, intField4, intField5, intField6, listField7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzan[size];
    }
}
