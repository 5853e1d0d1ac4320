/*
 * Turns an answer with no body into a NO_CONNECTION error, so retry layers treat it like a dropped
 * connection.
 */
package sdk.core.domain.network;

import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.net.Request;
import app.push.net.Response;

/** Runs the request; an answer without a body counts as a failed connection. */
public class OperationExecutor implements RequestRunner {
    public final RequestRunner operation;

    public OperationExecutor(RequestRunner operation) {
        this.operation = operation;
    }

    @Override
    public Response execute(Request request) {
        Response response = operation.execute(request);
        // An empty string body passes; only null is rejected, which is what ApiRequest gives when
        // the reply has no body.
        if (response.body == null) {
            throw CodedException.wrap(null, ErrorCode.NO_CONNECTION);
        }
        return response;
    }
}
