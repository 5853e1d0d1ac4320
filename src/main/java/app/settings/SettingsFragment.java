/*
 * A settings fragment whose static role store keeps the user's role names in the app's shared
 * preferences.
 */
package app.settings;

import androidx.fragment.app.Fragment;

import com.android.soltator.jsonModels.UserRole;
import com.android.vivino.MainApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The settings screen; holds the role store read by role-gated features.
 */
public class SettingsFragment extends Fragment {

    /**
     * Stores the names of the user's known roles under "prefs_user_roles".
     */
    public static void saveUserRoles(List<UserRole> roles) {
        // A set, so duplicate roles are stored once. A null list, null roles and roles without an
        // id leave it empty.
        Set<String> names = new HashSet<>();
        if (roles != null) {
            for (UserRole role : roles) {
                if (role != null && role.id != null) {
                    names.add(role.id.name());
                }
            }
        }
        // The set always replaces the stored one, even when empty; apply() writes in the
        // background.
        MainApplication.getPreferences().edit().putStringSet("prefs_user_roles", names).apply();
    }
}
