/*
 * Holds a list of users in one public, reassignable field.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.User;

import java.util.List;

public class UserListHolder {
    public List<User> users;

    public UserListHolder(List<User> users) {
        this.users = users;
    }
}
