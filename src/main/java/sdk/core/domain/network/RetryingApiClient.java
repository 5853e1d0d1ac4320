/*
 * Retries the wrapped runner only on NO_CONNECTION errors, at once and at most ATTEMPTS times in
 * all.
 */
package sdk.core.domain.network;

import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.StorageContext;
import app.push.net.Request;
import app.push.net.Response;

/** Tries the request up to three times while the connection fails. */
public class RetryingApiClient implements RequestRunner {
    public static final int ATTEMPTS = 3;
    public final RequestRunner executor;
    public final StorageContext session;

    public RetryingApiClient(RequestRunner executor, StorageContext session) {
        this.executor = executor;
        this.session = session;
    }

    @Override
    public Response execute(Request request) {
        // Tries 1 and 2 fail and loop, and the failure on try 3 is rethrown, so there are three
        // calls at most; any other error ends the loop on the first try.
        for (int i = 1; ; i++) {
            try {
                return executor.execute(request);
            } catch (CodedException e) {
                if (e.errorCode != ErrorCode.NO_CONNECTION || i >= ATTEMPTS) {
                    throw e;
                }
            }
        }
    }
}
