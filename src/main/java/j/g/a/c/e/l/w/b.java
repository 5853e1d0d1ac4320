/*
 * A static holder of two public fields, one of them a com.google.android.gms.internal.maps.zze.
 * The private constructor prevents instances.
 */
package j.g.a.c.e.l.w;

/**
 * Holds the maps delegates j.g.a.c.n.c sets once.
 */
public final class b {
    private b() {}

    /** The maps camera update factory and bitmap descriptor delegates, set once by j.g.a.c.n.c. */
    public static j.g.a.c.n.h.a g_4;
    public static com.google.android.gms.internal.maps.zze h;
}
