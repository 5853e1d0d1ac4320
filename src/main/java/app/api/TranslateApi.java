/*
 * Declares the translator's endpoints on the shared base URL. Both take the authorization value
 * from the caller, and use the translator Retrofit's Gson, where Void values read as null.
 */
package app.api;

import com.android.soltator.restmanager.jsonModels.Language;

import com.android.soltator.restmanager.jsonModels.BingTranslate;
import com.android.soltator.restmanager.jsonModels.Translation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The translator's language list, keyed by language code.
 */
public interface TranslateApi {

    /**
     * The caller must pass a ready Authorization header value, such as one built from
     * TranslateTokenApi's token.
     */
    @GET("languages?api-version=3.0&scope=translation")
    Call<Language> getLanguagesForTranslate(@Header("Authorization") String authorization);

    /** The texts put into the language `to` (from `from`, or the one the translator detects when null), one BingTranslate per text. */
    @POST("translate?api-version=3.0")
    Call<List<BingTranslate>> translate(@Header("Authorization") String authorization, @Query("from") String from, @Query("to") String to, @Body List<Translation> texts);
}
