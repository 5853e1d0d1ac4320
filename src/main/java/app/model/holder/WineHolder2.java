/*
 * Immutable wrapper around a single raw Retrofit response.
 */
package app.model.holder;

import retrofit2.Response;

public class WineHolder2 {
    public final Response wine;

    public WineHolder2(Response wine) {
        this.wine = wine;
    }
}
