package app.account.helpers;

import n.b.a.r.r_2;

/**
 * Supplies six scale factors, from 1.32 down to 0.67, and sets r and q to 0.
 */
public final class ScaleConfigurator extends n.b.a.a {
    @Override
    public void a(r_2.a builder) {
        builder.t = new float[]{1.32f, 1.2f, 1.17f, 1.0f, 0.83f, 0.67f};
        builder.r = 0;
        builder.q = 0;
    }
}
