/*
 * Contract for a host that hands a ShareHelper to its callers.
 */
package app.callbacks2;

import ui.image.ShareHelper;

public interface DrawerActivity {
    ShareHelper getShareHelper();
}
