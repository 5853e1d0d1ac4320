// Stand-in for com.google.android.gms.internal.maps.zzt (play-services-maps, not served): a remote map delegate (com.google.android.gms.maps.model.internal.IMarkerDelegate).
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface zzt extends IInterface {
}
