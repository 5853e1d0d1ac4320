/*
 * Deprecated Freezable type implemented by the f_2 photo row view and its d snapshot.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.data.Freezable;

@Deprecated
public interface d extends Freezable<d> {
}
