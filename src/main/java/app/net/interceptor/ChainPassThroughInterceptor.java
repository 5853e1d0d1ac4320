package app.net.interceptor;

import java.io.IOException;

import t.a0_2;
import t.e0;
import t.k0.g.f_2;
import t.u_2;

public class ChainPassThroughInterceptor implements u_2 {

    // Passes the chain's request on unchanged.
    @Override
    public e0 a(u_2.a chain) throws IOException {
        a0_2 request = ((f_2) chain).f;
        return ((f_2) chain).a(request);
    }
}
