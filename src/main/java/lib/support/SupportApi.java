package lib.support;

/**
 * What the host app calls on the support desk.
 */
public interface SupportApi {
}
