/*
 * Declares one Retrofit call that posts a user's wine corrections as a form.
 */
package com.android.soltator.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The older REST interface, created on the same base URL as {@link SoltatorGoRestInterface}.
 */
public interface SoltatorRestInterface {

    @FormUrlEncoded
    @POST("wine_user_corrections")
    Call<Void> addWineUserCorrections(@Field("user_id") String userId, @Field("wine_name") String wineName,
                                      @Field("winery") String winery, @Field("wine_type_id") int wineTypeId,
                                      @Field("region") String region, @Field("grapes") String grapes,
                                      @Field("notes") String notes, @Field("vintage_id") long vintageId,
                                      @Field("comment") String comment);
}
