/*
 * Immutable grouping of a Retrofit response with label and region strings; the response is a raw
 * type.
 */
package app.model.holder;

import retrofit2.Response;

public class WineBundle {
    public final Response wine;
    public final String label;
    public final String region;

    public WineBundle(Response wine, String label, String region) {
        this.wine = wine;
        this.label = label;
        this.region = region;
    }
}
