package app.vintage;

/**
 * Binds a vintage's price and buy button for a feed or list host (FeedListener.getDataSource); the
 * first commit calls none of its members from a built file.
 */
public interface VintagePriceBinder {
}
