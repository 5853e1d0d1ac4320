/*
 * Carries only a username, taken from the second constructor argument, in a final field.
 */
package app.model.holder;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import retrofit2.Response;

public class UserLoadResult {
    public final String username;

    public UserLoadResult(Response<UserBackend> user, String username) {
        this.username = username;
    }

}
