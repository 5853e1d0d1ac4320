/*
 * Deprecated marker type that only makes itself Freezable, declaring no members.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.data.Freezable;

@Deprecated
public interface a extends Freezable<a> {
}
