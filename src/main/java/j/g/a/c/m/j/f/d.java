/*
 * Immutable photo metadata value returned by f_2.freeze. Its four final fields also drive equals
 * and hashCode, so two snapshots of the same data compare equal.
 */
package j.g.a.c.m.j.f;

import java.util.Arrays;

public final class d implements j.g.a.c.m.j.d {
    public final String a;
    public final int b;
    public final int c;
    public final CharSequence d;

    public d(String url, int maxWidth, int maxHeight, CharSequence attributions, int row) {
        this.a = url;
        this.b = maxWidth;
        this.c = maxHeight;
        this.d = attributions;
    }

    @Override // j.g.a.c.m.j.d, j.g.a.c.e.j.f_2
    public final j.g.a.c.m.j.d freeze() {
        // It is already immutable, so the snapshot is the object itself.
        return this;
    }

    @Override
    public final boolean isDataValid() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof d)) {
            return false;
        }
        d other = (d) obj;
        // Objects.equal lets a null URL or a null attribution match only another null.
        return other.b == this.b && other.c == this.c && com.google.android.gms.common.internal.Objects.equal(other.a, this.a) && com.google.android.gms.common.internal.Objects.equal(other.d, this.d);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.b), Integer.valueOf(this.c), this.a, this.d});
    }
}
