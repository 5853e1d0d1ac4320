/*
 * Wraps one user vintage in a public field that can be reassigned.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;

public class UserVintageHolder {
    public UserVintage userVintage;

    public UserVintageHolder(UserVintage userVintage) {
        this.userVintage = userVintage;
    }
}
