package j.g.a.c.m.j;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.zzp;

/**
 * Creator for zzp: a string as id 1 and an int as id 2.
 */
public final class n_2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = j.g.a.c.e.l.w.a.a(parcel);
        String str = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            // The nested ifs select id 1, then id 2, and skip every other id.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    j.g.a.c.e.l.w.a.x(parcel, readInt);
                } else {
                    intValue = j.g.a.c.e.l.w.a.s(parcel, readInt);
                }
            } else {
                str = j.g.a.c.e.l.w.a.i(parcel, readInt);
            }
        }
        // Throws if the read position does not land on end.
        j.g.a.c.e.l.w.a.l(parcel, end);
        // An int that was not sent stays 0.
        return new zzp(str, intValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzp[i];
    }
}
