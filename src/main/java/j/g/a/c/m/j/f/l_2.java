package j.g.a.c.m.j.f;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.internal.zzao;

/**
 * Rebuilds a zzao from two int fields, ids 1 and 2. A missing one stays 0, and any other id goes
 * to the default branch.
 */
public final class l_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = j.g.a.c.e.l.w.a.a(parcel);
        int intField1 = 0;
        int intField2 = 0;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            switch ((65535 & header)) {
                case 1:
                    intField1 = j.g.a.c.e.l.w.a.s(parcel, header);
                    break;
                case 2:
                    intField2 = j.g.a.c.e.l.w.a.s(parcel, header);
                    break;
                default:
                    j.g.a.c.e.l.w.a.x(parcel, header);
            }
        }
        j.g.a.c.e.l.w.a.l(parcel, end);
        return new zzao(intField1, intField2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzao[size];
    }
}
