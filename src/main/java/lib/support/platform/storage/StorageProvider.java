package lib.support.platform.storage;

import sdk.core.platform.StorageContext;

/**
 * The storage a support session is built on.
 */
public interface StorageProvider extends StorageContext {
}
