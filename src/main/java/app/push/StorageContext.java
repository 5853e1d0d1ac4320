package app.push;

/**
 * The platform side of the support SDK: where its stores live.
 */
public interface StorageContext {
}
