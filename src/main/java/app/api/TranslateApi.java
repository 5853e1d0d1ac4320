package app.api;

import com.android.soltator.restmanager.jsonModels.Language;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * The translator's language list, keyed by language code.
 */
public interface TranslateApi {

    @GET("languages?api-version=3.0&scope=translation")
    Call<Language> getLanguagesForTranslate(@Header("Authorization") String authorization);
}
