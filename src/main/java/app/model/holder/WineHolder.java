package app.model.holder;

import x.ApiResponse;

/**
 * Holds a single wine response, fixed when the holder is built.
 */
public class WineHolder {
    public final ApiResponse wine;

    public WineHolder(ApiResponse wine) {
        this.wine = wine;
    }
}
