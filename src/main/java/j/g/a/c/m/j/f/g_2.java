/*
 * Rebuilds a zzau from a SafeParcel-encoded Parcel: four strings at ids 1 to 4 and two ints at ids
 * 6 and 7, passed to the constructor in that order. Id 5 has no branch, so it is skipped like any
 * unknown id.
 */
package j.g.a.c.m.j.f;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzau;

public final class g_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        int firstInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            // The tests are nested and negated: each level peels off one id, and the else of that
            // level reads it. Example: id 6 passes the != 1 to != 4 tests, fails != 6, and that
            // else fills firstInt.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 6) {
                                if (fieldId != 7) {
                                    // Reached only for ids other than 1, 2, 3, 4, 6 and 7.
                                    SafeParcelReader.skipUnknownField(parcel, readInt);
                                } else {
                                    secondInt = SafeParcelReader.readInt(parcel, readInt);
                                }
                            } else {
                                firstInt = SafeParcelReader.readInt(parcel, readInt);
                            }
                        } else {
                            fourthString = SafeParcelReader.createString(parcel, readInt);
                        }
                    } else {
                        thirdString = SafeParcelReader.createString(parcel, readInt);
                    }
                } else {
                    secondString = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                firstString = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent strings arrive as null and absent ints as 0.
        return new zzau(firstString, secondString, thirdString, fourthString, firstInt, secondInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzau[i];
    }
}
