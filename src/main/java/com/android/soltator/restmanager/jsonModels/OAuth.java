/*
 * Gson model of an OAuth token reply: token type, two expiry values, an access token and a refresh
 * token. Getters use camelCase, while the setters keep the snake_case names. Only expires,
 * access_token and refresh_token have setters, so these three are the fields code can change after
 * parsing without touching the public fields.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OAuth implements Serializable {
    public static final long serialVersionUID = 3506459246904623101L;

    @SerializedName("token_type")
    public String token_type;

    @SerializedName("expires_in")
    public long expires_in;

    @SerializedName("expires")
    public long expires;

    @SerializedName("access_token")
    public String access_token;

    @SerializedName("refresh_token")
    public String refresh_token;

    /**
     * @return The token_type
     */
    public String getTokenType() {
        return token_type;
    }

    /**
     * @return The expires_in
     */
    public long getExpiresIn() {
        return expires_in;
    }

    /**
     * @return The expires
     */
    public long getExpires() {
        return expires;
    }

    /**
     * 
     * @return The access_token
     */
    public String getAccessToken() {
        return access_token;
    }

    /**
     * 
     * @param access_token
     *            The access_token
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * 
     * @param expires
     *            The expires
     */
    public void setExpires(long expires) {
        this.expires = expires;
    }

    /**
     * 
     * @return The refresh_token
     */
    public String getRefreshToken() {
        return refresh_token;
    }

    /**
     * @param refresh_token the refresh_token to set
     */
    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
