package j.g.a.c.e.l.w;

import java.util.Collection;

/**
 * Empty checks the support code calls under this short name.
 */
public final class b {
    private b() {}

    /** The maps camera update factory and bitmap descriptor delegates, set once by j.g.a.c.n.c. */
    public static j.g.a.c.n.h.a g_4;
    public static com.google.android.gms.internal.maps.zze h;

    /** True for a null or empty collection. */
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The user a request is made for, as its parameters. */
    public static java.util.HashMap<String, String> a(sdk.sync.model.SyncRequest user) {
        return core.util.RequestUtils.getUserAuthParams(user);
    }

    /** True for a null or empty text. */
    public static boolean c(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null-safe equality. */
    public static boolean b(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
