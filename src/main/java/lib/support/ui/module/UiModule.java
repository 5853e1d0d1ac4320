/*
 * One shared instance that owns the UI settings and a FAQ cache keyed by string.
 */
package lib.support.ui.module;

import java.util.HashMap;
import java.util.Map;

import lib.support.ui.UiSettings;

public class UiModule {
    public static final UiModule instance = new UiModule();
    public final UiSettings uiSettings = new UiSettings();
    public final Map<String, Object> faqCache = new HashMap<>();
}
