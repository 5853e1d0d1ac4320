/*
 * One step of a request chain: it takes a request and returns a response.
 */
package sdk.core.domain.network;

import app.push.net.Request;
import app.push.net.Response;

/** One layer of the history's request chain. */
public interface RequestRunner {
    Response execute(Request request);
}
