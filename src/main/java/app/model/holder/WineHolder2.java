package app.model.holder;

import x.ApiResponse;

/**
 * Holds a single wine response, fixed when the holder is built.
 */
public class WineHolder2 {
    public final ApiResponse wine;

    public WineHolder2(ApiResponse wine) {
        this.wine = wine;
    }
}
