/*
 * Holds the HTTP statuses Network compares replies against; the private constructor blocks
 * instances.
 */
package j.i.v.g.p;

/**
 * HTTP status codes the support client checks.
 */
public final class StatusCodes {
    public static final Integer NOT_MODIFIED = 304;
    public static final Integer NOT_FOUND = 404;
    public static final Integer GONE = 410;

    private StatusCodes() {}
}
