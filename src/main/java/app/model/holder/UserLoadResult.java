package app.model.holder;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import x.d0;

public class UserLoadResult {
    public final String username;

    /**
     * Only the username is kept; the response is discarded.
     */
    public UserLoadResult(d0<UserBackend> user, String username) {
        this.username = username;
    }

}
