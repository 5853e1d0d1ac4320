/*
 * Repeats a POST while it fails with NO_CONNECTION, with no pause between tries; any other error
 * is rethrown at once.
 */
package sdk.core.domain.network;

import app.errors.CodedException;
import app.errors.ErrorCode;
import j.i.v.j.s.Response;
import sdk.core.platform.StorageContext;
import sdk.core.platform.network.RequestData;

/**
 * Retries a call that failed for want of a connection, up to the given number of attempts.
 */
public class GuardedNetwork {
    public final PostNetwork network;
    public final StorageContext platform;

    public GuardedNetwork(PostNetwork network, StorageContext platform) {
        this.network = network;
        this.platform = platform;
    }

    public Response makeRequest(RequestData data, int attempts) {
        // i counts tries. With attempts 3, failures on tries 1 and 2 loop again and the third
        // failure is rethrown; attempts of 0 or 1 allow a single try.
        for (int i = 1; ; i++) {
            try {
                return network.makeRequest(data);
            } catch (CodedException e) {
                if (i >= attempts || e.errorCode != ErrorCode.NO_CONNECTION) {
                    throw e;
                }
            }
        }
    }
}
