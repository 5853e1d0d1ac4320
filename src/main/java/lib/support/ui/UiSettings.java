/*
 * Mutable UI options; screenOrientation starts at -1 and prefs holds free-form values.
 */
package lib.support.ui;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    public String font;
    public int screenOrientation = -1;
    public boolean disableAnimations;
    public final Map<String, Object> prefs = new HashMap<>();
}
