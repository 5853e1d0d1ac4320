/*
 * Immutable holder of one raw Retrofit response.
 */
package app.model.holder;

import retrofit2.Response;

public class WineHolder {
    public final Response wine;

    public WineHolder(Response wine) {
        this.wine = wine;
    }
}
