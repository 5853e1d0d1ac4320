package lib.support;

/**
 * The running support session, as the facade holds it.
 */
public interface SessionApi {
}
