package app.model.holder;

import x.ApiResponse;

/**
 * Groups a wine response with its label and region strings, set once.
 */
public class WineBundle {
    public final ApiResponse wine;
    public final String label;
    public final String region;

    public WineBundle(ApiResponse wine, String label, String region) {
        this.wine = wine;
        this.label = label;
        this.region = region;
    }
}
