/*
 * Wraps a MenuScanFull in a mutable public field named menuScan, set from the constructor
 * argument.
 */
package app.model.holder;

import com.android.soltator.restmanager.jsonModels.MenuScanFull;

public class MenuScanHolder {
    public MenuScanFull menuScan;


    public MenuScanHolder(MenuScanFull menuScanFull) {
        this.menuScan = menuScanFull;
    }
}
