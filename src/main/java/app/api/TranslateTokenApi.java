/*
 * Fetches the translator's access token as a plain-text String.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * The translator's token service: answers a bare access token as plain text.
 */
public interface TranslateTokenApi {

    @POST("sts/v1.0/issueToken")
    Call<String> issueToken();
}
