package j.g.a.c.n;

/**
 * A callback given an f_2 wrapper. m_2 calls it with each delegate it receives.
 */
public interface e_2 {
    void a(f_2 wrapper);
}
