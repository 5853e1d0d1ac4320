package j.g.a.c.n;

/**
 * A callback given a b instance. k_2 and l_2 call it for each delegate they receive.
 */
public interface d {
    void a(b map);
}
