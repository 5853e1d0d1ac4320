/*
 * Contract for a market band that loads its content and reports through a LoadListener, and that
 * can be released, reset or cancelled.
 */
package app.market.bands;

import java.io.IOException;

import app.cart.fragments.LoadListener;

public interface BandTask {
    public void load(LoadListener callback) throws IOException;

    /** The list screens' name for load. */
    default void load2(LoadListener callback) throws IOException {
        load(callback);
    }

    public void release();

    void reset();

    void cancel();
}
