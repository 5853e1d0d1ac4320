// Stand-in for com.google.android.gms.internal.maps.zze (play-services-maps, not served): a remote map delegate (com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate).
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface zze extends IInterface {
}
