/*
 * A single-method interface that hands out the StoreAccessor.
 */
package app.push;

import app.push.http.StoreAccessor;

/** The platform's store of conversations. */
public interface AndroidPlatform {
    StoreAccessor getStore();
}
