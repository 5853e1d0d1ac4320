/*
 * Rebuilds an AddPlaceRequest from a SafeParcel-encoded Parcel: strings at ids 1, 3 and 5, a
 * LatLng at 2, an integer list at 4 and a Uri at 6, passed to the constructor in id order. The
 * loop runs until the end offset taken from the object header, and ensureAtEnd then checks that no
 * field was left half-read.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class i_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        LatLng latLng = null;
        String secondString = null;
        ArrayList<Integer> integerList = null;
        String thirdString = null;
        Uri uri = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header pick the field; the full header is still passed on so
            // that each reader can find the field length.
            switch (65535 & readInt) {
                case 1:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
                    break;
                case 3:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    integerList = SafeParcelReader.createIntegerList(parcel, readInt);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                default:
                    // Skipping by length keeps the position aligned for the next header.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AddPlaceRequest(firstString, latLng, secondString, integerList, thirdString, uri);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AddPlaceRequest[i];
    }
}
