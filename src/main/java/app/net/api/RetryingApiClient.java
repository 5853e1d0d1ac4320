/*
 * Wraps an ApiCallExecutor and sends the same request again in a loop, counting attempts from 1.
 */
package app.net.api;

import app.errors.CodedException;
import app.push.net.Request;
import app.push.net.Response;

/** Tries a request again after a failed connection or a server error, up to the given attempts. */
public class RetryingApiClient {
    public final ApiCallExecutor executor;
    public final Object storage;

    public RetryingApiClient(ApiCallExecutor executor, Object storage) {
        this.executor = executor;
        this.storage = storage;
    }

    public Response execute(Request request, int attempts) {
        for (int i = 1; ; i++) {
            try {
                Response response = executor.execute(request);
                // A status below 500 returns at once, while a 5xx returns only on the last
                // attempt. With 3 attempts and replies 503, 503, 503, three calls are made and the
                // third 503 is returned.
                if (response.statusCode < 500 || i >= attempts) {
                    return response;
                }
            } catch (CodedException e) {
                // Earlier failures are swallowed and retried at once, with no delay. Attempts of 0
                // or less still make exactly one call, since 1 >= attempts holds on the first
                // pass.
                if (i >= attempts) {
                    throw e;
                }
            }
        }
    }
}
