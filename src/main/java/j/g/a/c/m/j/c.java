/*
 * Deprecated empty type that only extends Freezable over itself.
 */
package j.g.a.c.m.j;

import com.google.android.gms.common.data.Freezable;

@Deprecated
public interface c extends Freezable<c> {
}
