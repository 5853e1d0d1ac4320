package sdk;

import lib.support.SessionApi;

/**
 * The support SDK's session, as the parts that hold it see it.
 */
public interface Core extends SessionApi {
}
