/*
 * Groups a user, a list of ids and a last-activity record in three public, reassignable fields;
 * the list is stored by reference.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.restmanager.jsonModels.LastActivity;

import java.util.List;

public class UserActivity {
    public User user;
    public List<Long> ids;
    public LastActivity lastActivity;

    public UserActivity(User user, List<Long> ids, LastActivity lastActivity) {
        this.user = user;
        this.ids = ids;
        this.lastActivity = lastActivity;
    }
}
