package j.g.a.c.m.j;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AutocompleteFilter;

import java.util.ArrayList;

/**
 * Creator for AutocompleteFilter; the int comes from id 1000 and not from a low id.
 */
public final class j_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = j.g.a.c.e.l.w.a.a(parcel);
        int intValue = 0;
        ArrayList<Integer> integerList = null;
        String str = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                flag = j.g.a.c.e.l.w.a.m(parcel, readInt);
            } else if (fieldId == 2) {
                integerList = j.g.a.c.e.l.w.a.g(parcel, readInt);
            } else if (fieldId == 3) {
                str = j.g.a.c.e.l.w.a.i(parcel, readInt);
            } else if (fieldId != 1000) {
                j.g.a.c.e.l.w.a.x(parcel, readInt);
            } else {
                intValue = j.g.a.c.e.l.w.a.s(parcel, readInt);
            }
        }
        // Enforces that the object ended exactly at end.
        j.g.a.c.e.l.w.a.l(parcel, end);
        // The order of constructor arguments differs from the order of the ids.
        return new AutocompleteFilter(intValue, flag, integerList, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AutocompleteFilter[i];
    }
}
