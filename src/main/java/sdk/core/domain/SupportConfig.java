/*
 * A mutable map of option names to values for the support screens, initially empty.
 */
package sdk.core.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Options the host passes when it opens the support screens.
 */
public class SupportConfig {
    public final Map<String, Object> options = new HashMap<>();
}
