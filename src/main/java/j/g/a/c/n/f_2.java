package j.g.a.c.n;

public class f_2 {
    public f_2(j.g.a.c.n.h.e_2 delegate) {
        // Construction rejects a null delegate through Preconditions with the message delegate.
        com.google.android.gms.common.internal.Preconditions.checkNotNull((Object) delegate, (Object) "delegate");
        j.g.a.c.n.h.e_2 checkedDelegate = delegate;
    }
}
