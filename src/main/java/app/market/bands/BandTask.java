package app.market.bands;

import java.io.IOException;

import app.cart.fragments.LoadListener;

/**
 * Contract for a band that loads its content and can be reset, cancelled or released.
 */
public interface BandTask {
    public void load(LoadListener callback) throws IOException;

    public void release();

    void reset();

    void cancel();
}
