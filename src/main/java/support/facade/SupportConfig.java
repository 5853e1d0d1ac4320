package support.facade;

import java.util.HashMap;
import java.util.Map;

/**
 * Options the host passes when it opens the support screens (e.g. "requireEmail").
 */
public class SupportConfig {
    public final Map<String, Object> options = new HashMap<>();
}
