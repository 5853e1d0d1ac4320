package app.account.helpers;

import n.b.a.i_2;
import n.b.a.l_2;
import n.b.a.r.q_2;

import w.b.b.k_2;
import w.b.b.t_2;

/**
 * Registers a writer for k_2 objects; the order of the writer calls is kept as found.
 */
public final class TypeBinderRegistry extends n.b.a.a {
    @Override
    public void a(i_2.a builder) {
        i_2.b binder = new i_2.b() {
            @Override
            public void a(i_2 writer, t_2 obj) {
                k_2 typedObj = (k_2) obj;
                l_2 realWriter = (l_2) writer;
                realWriter.a();
                realWriter.b();
                int startIndex = realWriter.c();

                realWriter.c(typedObj);
                // The field f is written between the start index and the closing call, which uses
                // that start index.
                q_2.d.b(realWriter.b, Integer.valueOf(typedObj.f));

                realWriter.a(typedObj, startIndex);
                if (realWriter.a((t_2) typedObj)) {
                    realWriter.a();
                    realWriter.b();
                }
            }
        };
        ((l_2.a) builder).a.put(k_2.class, binder);
    }
}
