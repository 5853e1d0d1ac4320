/*
 * Named HTTP status constants and a set of statuses that are never worth retrying. The private
 * constructor prevents instances.
 */
package app.net.api;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Statuses the chat's request layer tells apart. */
public final class StatusCodes {
    public static final int BAD_REQUEST = 400;
    public static final int MISSING_AUTH_TOKEN_STATUS = 401;
    public static final int INVALID_AUTH_TOKEN_STATUS = 403;
    public static final int PRECONDITION_FAILED = 412;
    /** Retrying these cannot help. */
    public static final Set<Integer> NON_RETRIABLE_STATUSES = new HashSet<>(Arrays.asList(400, 401, 403, 404, 409, 413, 422));

    private StatusCodes() {
    }
}
