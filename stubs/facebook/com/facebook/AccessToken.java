// Stand-in for the Facebook SDK's AccessToken (Facebook sign-in is a sign-in service: not rebuilt).
// No account can sign in here, so there is never a current token.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    /**
     * The constructor is private here, so no token can be built; the SDK's constructor is public.
     */
    private AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** Told the outcome of a token refresh (none succeeds here: no account is signed in). */
    public interface AccessTokenRefreshCallback {
        void OnTokenRefreshed(AccessToken accessToken);

        void OnTokenRefreshFailed(FacebookException exception);
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
