/*
 * Holds a non-null IObjectWrapper. The b class writes it as the first argument of several remote
 * calls.
 */
package j.g.a.c.n;

public final class a {
    public final com.google.android.gms.dynamic.IObjectWrapper a;

    public a(com.google.android.gms.dynamic.IObjectWrapper wrapper) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(wrapper);
        this.a = wrapper;
        return;
    }
}
