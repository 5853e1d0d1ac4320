package j.g.a.c.n;

/**
 * Immutable holder. The wrapper is fixed at construction and read by the map wrapper b before each
 * send.
 */
public final class a {
    public final j.g.a.c.f.b a;

    public a(j.g.a.c.f.b wrapper) {
        g.b0.j_2.b(wrapper);
        this.a = ((j.g.a.c.f.b) wrapper);
        return;
    }
}
