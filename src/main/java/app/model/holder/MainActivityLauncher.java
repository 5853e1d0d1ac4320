/*
 * Creating an instance stores the boolean preference start_main_activity as true.
 */
package app.model.holder;

import app.helpers.CommonHelpers;

public class MainActivityLauncher {

    public MainActivityLauncher() {
        CommonHelpers.putBooleanPref("start_main_activity", true);
    }
}
