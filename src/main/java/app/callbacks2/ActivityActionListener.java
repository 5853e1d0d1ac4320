/*
 * Callback for a screen that handles a selected user vintage, start and stop, whether it is
 * editable, and price changes.
 */
package app.callbacks2;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;

public interface ActivityActionListener {
    void onVintageSelected(UserVintage activityItem);

    void onStop();

    void onStart();

    void setEditable(boolean isEditable);

    void onPriceChanged(Float price, boolean airmailed);
}
