package support.facade;

import app.support.ApiConfig;

/**
 * Options the host passes when it opens the support screens (e.g. "requireEmail"); any further
 * option goes in its extras.
 */
public class SupportConfig extends ApiConfig {
}
