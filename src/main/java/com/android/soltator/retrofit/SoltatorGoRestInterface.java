/*
 * Declares the HTTP endpoints of a REST backend as a Retrofit service interface. Retrofit
 * generates the implementation at runtime, and every method returns a Call that sends nothing
 * until execute() or enqueue() is invoked. Paths are resolved against the base URL the Retrofit
 * instance is built with, @Query and @Path arguments are turned into URL text, and @Body arguments
 * go through the registered converter (Gson types appear in the signatures). Methods are grouped
 * loosely by resource: users and social graph, activities, explore and search, wineries and
 * vintages, scans, reviews, carts and orders, and OAuth tokens. Many GET methods add a
 * Cache-Control max-stale request header, which lets an installed OkHttp cache answer with a stale
 * response of up to that many seconds.
 */
package com.android.soltator.retrofit;

import android.net.Uri;

import com.android.vivino.databasemanager.othermodels.CellarHistoryType;
import com.android.vivino.databasemanager.othermodels.DetectionRules;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.DbCurrency;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.MarketSettings;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import com.android.soltator.databasemanager.vivinomodels.Volume;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.Announcement;
import com.android.vivino.jsonModels.Banner;
import com.android.vivino.jsonModels.BasicLabelScan;
import com.android.vivino.jsonModels.CountryManager;
import com.android.vivino.jsonModels.DealResponse;
import com.android.vivino.jsonModels.ExpressShipping;
import com.android.vivino.jsonModels.GrapeFilter;
import com.android.vivino.jsonModels.Instruct;
import com.android.vivino.jsonModels.LightVintage;
import com.android.vivino.jsonModels.LightWine;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.jsonModels.NetPromoterPrompt;
import com.android.vivino.jsonModels.NetPromoterScore;
import com.android.vivino.jsonModels.Notification;
import com.android.vivino.jsonModels.PlaceBackend;
import com.android.vivino.jsonModels.Promo;
import com.android.vivino.jsonModels.PurchaseOrder;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.android.vivino.jsonModels.PurchaseOrderCancelBody;
import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.android.vivino.jsonModels.PurchaseOrderPreFill;
import com.android.vivino.jsonModels.Rankings;
import com.android.vivino.jsonModels.Ranks;
import com.android.soltator.jsonModels.Rates;
import com.android.soltator.jsonModels.Shipments;
import com.android.soltator.jsonModels.SocialNetwork;
import com.android.soltator.jsonModels.StoryBackend;
import com.android.soltator.jsonModels.SubscriptionBody;
import com.android.soltator.jsonModels.SuperCardResponse;
import com.android.soltator.jsonModels.TasteCharacteristics;
import com.android.soltator.jsonModels.UserRole;
import com.android.soltator.jsonModels.UserWineStyleVintages;
import com.android.soltator.jsonModels.VCPriceCalculation;
import com.android.soltator.jsonModels.VerifyAddressResponse;
import com.android.soltator.jsonModels.Vip;
import com.android.soltator.jsonModels.WineAdventure.Adventure;
import com.android.soltator.jsonModels.WineAdventure.Progress;
import com.android.soltator.jsonModels.WineAdventure.UserAdventure;
import com.android.soltator.jsonModels.WineAdventure.UserAdventures;
import com.android.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.android.soltator.jsonModels.WineStyleFriendsRankings;
import com.android.vivino.requestbodies.AddPlaceBody;
import com.android.vivino.requestbodies.AddPriceUserVintageBody;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.ChangeVintageUserVintageBody;
import com.android.vivino.requestbodies.CreateNewLightWineBody;
import com.android.soltator.requestbodies.CreateNewUserBody;
import com.android.vivino.requestbodies.CreateNewVintageBody;
import com.android.vivino.requestbodies.EditDrinkingWindowBody;
import com.android.vivino.requestbodies.LocationUserVintageBody;
import com.android.vivino.requestbodies.PersonalNoteUserVintageBody;
import com.android.soltator.requestbodies.PostCartBody;
import com.android.soltator.requestbodies.PutCartBody;
import com.android.soltator.requestbodies.PutCartItem;
import com.android.vivino.requestbodies.WishlistUserVintageBody;
import com.android.soltator.restmanager.jsonModels.CommentBasic;
import com.android.soltator.restmanager.jsonModels.DistributionStructure;
import com.android.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.android.soltator.restmanager.jsonModels.LikeBasic;
import com.android.soltator.restmanager.jsonModels.MenuScanBasic;
import com.android.soltator.restmanager.jsonModels.MenuScanFull;
import com.android.soltator.restmanager.jsonModels.MenuScanMatch;
import com.android.soltator.restmanager.jsonModels.MixedCases;
import com.android.soltator.restmanager.jsonModels.NetPromoterType;
import com.android.soltator.restmanager.jsonModels.OAuth;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.jsonModels.TemperatureControlDeparture;
import com.android.soltator.restmanager.jsonModels.UserChangeLog;
import com.android.soltator.restmanager.jsonModels.UserOpinion;
import com.android.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.android.soltator.restmanager.jsonModels.WishlistShareLink;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CellarHistoryBackend;
import com.android.vivino.restmanager.vivinomodels.CompetitionBackend;
import com.android.vivino.restmanager.vivinomodels.CountryBackend;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.FoodBackend;
import com.android.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.restmanager.vivinomodels.UserNotificationBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.android.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;
import com.android.soltator.restmanager.vivinomodels.WineCriticBackend;
import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleLevelBackend;
import com.android.soltator.restmanager.vivinomodels.WineTypeBackend;
import com.android.soltator.restmanager.vivinomodels.WineryBackend;
import com.android.vivino.retrofit.TopListInclude;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit parses a method's annotations when it is first invoked, or at create time if
 * validateEagerly is set, so a malformed annotation shows up then and not at compile time. Each
 * returned Call can be executed only once; use clone() to repeat a request. Many methods share one
 * path and differ only in parameter types or body type, so the chosen overload or method decides
 * what is actually sent.
 */
public interface SoltatorGoRestInterface {

    /* Users */

    @GET("users/{userId}")
    Call<UserBackend> getUserInfo(@Path("userId") long userId, @Query("include_relationship") boolean includeRelationship, @Query("include_ranking") boolean includeAchievements);

    /**
     * Same endpoint as the long overload, but the id is taken as text. Retrofit percent-encodes
     * path values, so a '/' inside the id becomes %2F rather than a new path segment. The
     * includeAchievements argument is sent as include_ranking.
     */
    @GET("users/{userId}")
    Call<UserBackend> getUserInfo(@Path("userId") String userId, @Query("include_relationship") boolean includeRelationship, @Query("include_ranking") boolean includeAchievements);

    /**
     * Boxed Integer parameters let callers pass null, which Retrofit drops from the query string
     * entirely, so the server's default paging applies; for example, (id, null, 20) sends only
     * limit=20.
     */
    @GET("users/{user_id}/wishlist")
    Call<List<UserVintageUnifiedBackend>> getWishlistForUser(@Path("user_id") String userId, @Query("start_from") Integer startFrom, @Query("limit") Integer limit);

    /**
     * Primitive paging arguments are always sent, even when zero, so start_from=0 and limit=0 both
     * reach the server as given.
     */
    @GET("users/{userId}/activities")
    Call<List<ActivityItem>> getUserLatestActivities(@Path("userId") String userId, @Query("start_from") long startFrom, @Query("limit") int limit);

    /**
     * The feed for the current credentials; unlike the per-user variant, limit is declared as a
     * long, but it is serialized the same way as decimal text.
     */
    @GET("activities")
    Call<List<ActivityItem>> getActivities(@Query("start_from") long startFrom, @Query("limit") long limit);

    @GET("activities/{id}")
    Call<ActivityItem> getActivityDetail(@Path("id") long id);

    @GET("activities/{id}/likes?include_user_relationship=true")
    Call<LikeBasic[]> getActivityLikes(@Path("id") long id, @Query("start_from") int startingFrom, @Query("limit") int limit);

    /**
     * Returns an array of comments paged by start_from and limit; both are primitive ints and so
     * are always present in the URL.
     */
    @GET("activities/{id}/comments")
    Call<CommentBasic[]> getActivityComments(@Path("id") long id, @Query("start_from") int start_from, @Query("limit") int limit);

    @GET
    @Headers({"Cache-Control: public, max-stale=7200"})
    Call<ExploreResult> explore(@Url String url);

    /**
     * The limit parameter is appended to whatever query the supplied URL already carries; if that
     * URL already has a limit, both values end up in the request.
     */
    @GET
    @Headers({"Cache-Control: public, max-stale=7200"})
    Call<ExploreResult> explore(@Url String url, @Query("limit") int limit);

    /**
     * Null price bounds are left out of the URL. Unless a converter factory supplies a string
     * converter for Currency, Retrofit writes Currency.toString(), which is the ISO 4217 code, for
     * example EUR.
     */
    @GET
    @Headers({"Cache-Control: public, max-stale=7200"})
    Call<ExploreResult> explore(@Url String url, @Query("price_range_min") Integer start, @Query("price_range_max") Integer stop, @Query("currency_code") Currency currenciesSet);

    /**
     * Arguments are positional, so adding a filter means touching every caller. Each List is
     * expanded into one repeated parameter per element, e.g. wineTypeIds [1, 2] gives
     * wine_type_ids[]=1&wine_type_ids[]=2. A null list, an empty list or a null boxed value adds
     * nothing, and null list elements are skipped. Only start, limit and facets are primitives and
     * always sent. Enum-like types such as merchant type and grape filter are converted to text by
     * Retrofit's string conversion.
     */
    @GET("vintages/_explore")
    @Headers({"Cache-Control: public, max-stale=7200"})
    Call<ExploreResult> explore(@Query("start_from") int start, @Query("limit") int limit, @Query("wine_style_ids[]") List<Long> wineStyleIds, @Query("wine_type_ids[]") List<Integer> wineTypeIds,
                                @Query("country_codes[]") List<String> countryCodes, @Query("grape_ids[]") List<Long> grapeIds, @Query("food_ids[]") List<Long> foodIds,
                                @Query("region_ids[]") List<Long> regionIds, @Query("merchant_ids[]") List<Long> merchantIds, @Query("min_rating") Float minRating, @Query("max_rating") Float maxRating,
                                @Query("wine_years[]") List<Integer> wineYears, @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax,
                                @Query("currency_code") Currency currencyCode, @Query("state") String state, @Query("acidity_min") Float acidityMin, @Query("acidity_max") Float acidityMax,
                                @Query("fizziness_min") Float fizzinessMin, @Query("fizziness_max") Float fizzinessMax, @Query("intensity_min") Float intensityMin,
                                @Query("intensity_max") Float intensityMax, @Query("sweetness_min") Float sweetnessMin, @Query("sweetness_max") Float sweetnessMax,
                                @Query("tannin_min") Float tanninMin, @Query("tannin_max") Float tanninMax, @Query("min_ratings_count") Integer minRatingsCount,
                                @Query("merchant_type") PriceAvailabilityType merchantType, @Query("order_by") String orderBy, @Query("order") String order,
                                @Query("grape_filter") GrapeFilter grapeFilter, @Query("discount_prices") Boolean discountPrices, @Query("q") String query,
                                @Query("vintage_ids[]") List<Long> vintageIds, @Query("facets") boolean facets);

    /**
     * Unlike the Integer overload, the price bounds here are primitives, so a zero bound is still
     * sent as price_range_min=0 instead of being omitted.
     */
    @GET
    @Headers({"Cache-Control: public, max-stale=7200"})
    Call<ExploreResult> explore(@Url String url, @Query("price_range_min") int priceRangeMin, @Query("price_range_max") int priceRangeMax, @Query("limit") int limit);

    /* Wineries */

    @GET("wineries/{winery_id}/vintages/_best_rated")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<VintageBackend>> getWineryBestRated(@Path("winery_id") long wineryId);

    /**
     * Both ids are path text and are percent-encoded. max-stale=86400 tolerates a cached copy up
     * to one day stale.
     */
    @GET("wineries/{winery_id}/vintages/{vintage_id}")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<VintageBackend> getWineryVintage(@Path("winery_id") String wineryId, @Path("vintage_id") String vintageId);

    /**
     * No cache header is set here, so a cached sponsorship is only reused while it is still fresh
     * under normal HTTP rules.
     */
    @GET("wineries/{winery_id}/sponsorship")
    Call<WinerySponsorshipBackend> getWinerySponsorship(@Path("winery_id") long wineryId);

    /**
     * countryCode is sent as country and the argument named currencyCode as state; start_from and
     * limit are always present.
     */
    @GET("wines/{wine_id}/highlights")
    Call<List<WineHighlightBackend>> getWineHighlights(@Path("wine_id") long wineId, @Query("start_from") int startingFrom, @Query("limit") int limit, @Query("country") String countryCode, @Query("state") String currencyCode);

    /**
     * The year path segment is a String, so whatever text the caller passes is placed in the URL
     * after percent-encoding, with no numeric check.
     */
    @GET("wines/{wine_id}/years/{year}")
    Call<VintageBackend> getVintage(@Path("wine_id") long wineId, @Path("year") String vintageId);

    /**
     * Shares its URL with createNewLightWineVintage; the two differ only in that this one carries
     * a converted body and a VintageBackend response.
     */
    @POST("wines/{wine_id}/years/{year}")
    Call<VintageBackend> createNewVintage(@Path("wine_id") long wineId, @Path("year") String vintageId, @Body CreateNewVintageBody body);

    /**
     * Posts the converted body to the wines collection; the response is parsed as a LightWine
     * rather than a full wine model.
     */
    @POST("wines")
    Call<LightWine> createNewLightWine(@Body CreateNewLightWineBody lightWine);

    @POST("wines/{wine_id}/years/{year}")
    Call<LightVintage> createNewLightWineVintage(@Path("wine_id") long wineId, @Path("year") String vintageId);

    /**
     * A null query omits q completely, leaving the server to decide how to handle an unfiltered
     * find.
     */
    @GET("vintages/_find")
    Call<List<VintageBackend>> findVintages(@Query("q") String query);

    /**
     * Each string becomes one repeated q[] parameter. The JSON object in the response is read by
     * Gson into a Map whose member names are parsed as Integer keys.
     */
    @GET("vintages/_multi_find")
    Call<Map<Integer, VintageBackend>> multiFindVintages(@Query("q[]") List<String> query);

    /**
     * Taste data is requested with max-stale=86400, accepting a cached copy up to a day stale.
     */
    @GET("wines/{wine_id}/tastes")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<TasteCharacteristics> getTasteCharacteristics(@Path("wine_id") long wine_id);

    /**
     * Primitive booleans are always sent as true or false; labelId, clickedPriceId and state are
     * omitted when null.
     */
    @GET("vintages/{vintage_id}")
    Call<VintageBackend> getVintageDetails(@Path("vintage_id") String vintageId, @Query("include_full_winery") boolean includeFullWinery, @Query("include_top_lists") TopListInclude topListInclude,
                                           @Query("include_light_winery") boolean includeLightWinery, @Query("label_id") Long labelId, @Query("price_id") Integer clickedPriceId, @Query("state") String state);

    /**
     * Same request as the previous overload plus a wine_ranks flag that is always sent; the
     * shorter overload leaves the flag out entirely.
     */
    @GET("vintages/{vintage_id}")
    Call<VintageBackend> getVintageDetails(@Path("vintage_id") String vintageId, @Query("include_full_winery") boolean includeFullWinery, @Query("include_top_lists") TopListInclude topListInclude,
                                           @Query("include_light_winery") boolean includeLightWinery, @Query("label_id") Long labelId, @Query("price_id") Integer clickedPriceId, @Query("state") String state,
                                           @Query("wine_ranks") boolean wineRanks);

    /**
     * limit=50 is fixed in the path and cannot be changed by the caller; winery_name is appended
     * after it.
     */
    @GET("wineries/_find?limit=50")
    Call<List<WineryBackend>> searchWineries(@Query("winery_name") String query);

    /**
     * vc_only=true is fixed in the path. The arguments i and i2 become start_from and limit, and a
     * null name, country or state is dropped.
     */
    @GET("merchants/_find?vc_only=true")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<MerchantBackend>> getMerchants(@Query("name") String name, @Query("start_from") int i, @Query("limit") int i2, @Query("country") String country, @Query("state") String state);

    /**
     * Merchant details by textual id, with a cached copy accepted for up to a day past freshness.
     */
    @GET("merchants/{merchant_id}")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<MerchantBackend> getMerchant(@Path("merchant_id") String merchantId);

    @GET("vintages/{vintageId}/checkout_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPricesAndAvailability(@Path("vintageId") long wineId,
            @Query("country") String countryCode,
            @Query("state") String currencyCode);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, discarding any
     * path part of the base URL, unlike the vintage variant above.
     */
    @GET("/wines/{wine_id}/checkout_prices")
    @Headers("Cache-Control: public, max-stale=7200")
    Call<WineIndexCheckoutPricesAndAvailability> getWineIndexCheckoutPricesAndAvailability(@Path("wine_id") long wineId,
            @Query("country") String countryCode,
            @Query("state") String currencyCode);

    /**
     * vintage_ids is one query parameter holding a caller-built string, not a repeated
     * vintage_ids[] list, so the caller controls its formatting.
     */
    @GET("vintages/_prices")
    @Headers({"Cache-Control: public, max-stale=7200"})
    Call<PriceAvailabilityResponse> getPriceAvailability(@Query("vintage_ids") String db_vintage_idsQueryParam, @Query("country") String countryCode, @Query("state") String currencyCode);

    /* Place */
    @GET("places")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<PlaceBackend>> getNearByPlaces(@Query("location") String location, @Query("term") String term);

    /**
     * Creates a place under the user; the body is serialized by the converter.
     */
    @POST("users/{user_id}/places")
    Call<PlaceBackend> addPlace(@Path("user_id") long userId, @Body AddPlaceBody body);

    /**
     * Offline places are fetched without a cache header, unlike the online list below, which
     * tolerates a day of staleness.
     */
    @GET("users/{user_id}/places/_offline")
    Call<List<PlaceBackend>> getUserOfflinePlaces(@Path("user_id") long userId);

    @GET("users/{user_id}/places/_online")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<PlaceBackend>> getUserOnlinePlaces(@Path("user_id") long userId);

    /**
     * radius is a boxed Integer and is dropped when null; location and countryCode are dropped
     * when null as well.
     */
    @GET("vintages/{vintage_id}/places")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<PlaceBackend>> getPlacesForVintage(@Path("vintage_id") long vintage_id, @Query("location") String location, @Query("radius") Integer radius, @Query("country") String countryCode);

    @GET("places/{place_id}")
    Call<PlaceBackend> getPlace(@Path("place_id") long placeId);

    /**
     * Both ids are primitives, so they are always substituted; the body carries the rest of the
     * new user vintage.
     */
    @POST("users/{user_id}/vintages/{vintage_id}")
    Call<UserVintageBackend> addWine(@Path("user_id") long userId, @Path("vintage_id") long vintage_id, @Body AddWineBody body);

    /* scans LABEL*/

    @GET("scans/label/{id}")
    Call<LabelScanBackend> getLabel(@Path("id") long id);

    /**
     * Text overload of getLabel; the id is percent-encoded into the path.
     */
    @GET("scans/label/{id}")
    Call<LabelScanBackend> getLabel(@Path("id") String id);

    @PUT("scans/label/{id}")
    Call<LabelScanBackend> editLabel(@Path("id") String id, @Query("location_id") Long location_id, @Query("add_user_vintage") Boolean add_user_vintage, @Query("queue_tier_matching") Boolean queue_tier_matching);

    @Multipart
    @POST("scans/label?image_type=jpg")
    Call<BasicLabelScan> uploadImageFile(@Query("location_latitude") Double location_latitude,
            @Query("location_longitude") Double location_longitude,
            @Query("location_accuracy") Float location_accuracy,
            @Query("add_user_vintage") Boolean add_user_vintage,
            @Query("queue_tier_matching") Boolean queue_tier_matching,
            @Query("debug_should_fail") Boolean debug_should_fail,
            @Query("label_ocr") String label_ocr,
            @Query("label_ocr_source") String label_ocr_source,
            @Part MultipartBody.Part file);

    /**
     * The body is declared as Object, so the converter serializes whatever runtime type the caller
     * passes.
     */
    @PUT("scans/label/{label_id}/_rematch")
    Call<Void> rematchLabel(@Path("label_id") long label_id, @Body Object body);

    /**
     * Returns Call<Void>; a successful response is signalled by the status code only, with no
     * parsed body.
     */
    @DELETE("scans/label/{id}")
    Call<Void> deleteLabel(@Path("id") String id);

    // Menu scans

    @Multipart
    @POST("scans/menu")
    Call<MenuScanBasic> uploadMenuImageFile(@Query("location_latitude") Double location_latitude,
            @Query("location_longitude") Double location_longitude,
            @Query("location_accuracy") Float location_accuracy,
            @Query("image_type") String imageType,
            @Part MultipartBody.Part file);

    /**
     * The menu scan id is an int here, while updateWineMenuScanMatch takes it as a long.
     */
    @GET("scans/menu/{menuScanId}")
    Call<MenuScanFull> getMenuScan(@Path("menuScanId") int menuScanId);

    /**
     * Unlike the label delete, this one parses the response body into a MenuScanFull.
     */
    @DELETE("scans/menu/{menuScanId}")
    Call<MenuScanFull> deleteMenuScan(@Path("menuScanId") int menuScanId);

    /**
     * A raw Map is serialized as a JSON object by the converter; location_id is omitted when null.
     */
    @PUT("scans/menu/{menuScanId}")
    Call<MenuScanFull> editMenuScan(@Path("menuScanId") int menuScanId, @Body Map bodyMap, @Query("location_id") Long location_id);

    /**
     * vintageId is a primitive and is always sent, while a null text is dropped; the Object body
     * is serialized as given.
     */
    @PUT("scans/menu/{menu_id}/matches/{match_id}")
    Call<MenuScanMatch<VintageBackend>> updateWineMenuScanMatch(@Path("menu_id") long menuScanId, @Path("match_id") long matchId, @Query("vintage_id") long vintageId, @Query("text") String text, @Body Object body);

    /* User Vintages */
    @GET("user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> getUserVintage(@Path("user_vintage_id") long userVintageId, @Query("include_full") Boolean includeFullWinery);

    /**
     * Deletes by server id; any result is signalled through the status code only.
     */
    @DELETE("user_vintages/{user_vintage_id}")
    Call<Void> deleteUserVintage(@Path("user_vintage_id") long user_vintage_id);

    /* User details */
    @GET("users/me?include_ranking=true")
    Call<UserBackend> getUser(@Query("user_id") String user_id);

    /**
     * The JsonObject body is written by Gson as it stands, so only the members the caller puts in
     * are sent.
     */
    @PUT("users/{userId}")
    Call<UserBackend> updateUserSettings(@Path("userId") long user_id, @Body JsonObject body);

    /**
     * No body parameter, so this POST carries an empty body, like the other follow actions below.
     */
    @POST("users/{userID}/follow")
    Call<Void> followUser(@Path("userID") long userId);

    /**
     * Shares POST users with createUnregisteredUser; this one uses a typed request body.
     */
    @POST("users")
    Call<UserBackend> createNewUser(@Body CreateNewUserBody body);

    /**
     * Same endpoint as createNewUser, but the body is an Object, so its JSON shape depends
     * entirely on the runtime type passed.
     */
    @POST("users")
    Call<UserBackend> createUnregisteredUser(@Body Object body);

    /**
     * Leading slash: resolved against the host root, not the base URL's path, as are the unfollow
     * and follow-request calls below.
     */
    @DELETE("/users/{userID}")
    Call<Void> deleteUser(@Path("userID") long userId);

    @POST("/users/{userID}/unfollow")
    Call<Void> unfollowUser(@Path("userID") long userId);

    @POST("/users/{userID}/revoke_follow_request")
    Call<Void> revokeFollowRequest(@Path("userID") long userId);

    @POST("/users/{userID}/accept_follow_request")
    Call<Void> acceptFollowRequest(@Path("userID") long userId);

    @POST("/users/{userID}/ignore_follow_request")
    Call<Void> ignoreFollowRequest(@Path("userID") long userId);

    /**
     * Paged list of pending requests; start_from and limit are always sent.
     */
    @GET("/users/{user_id}/follower_requests")
    Call<List<UserBackend>> getFollowerRequests(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Both values go in a form-encoded body, not the URL; discard is an int field written as
     * decimal text.
     */
    @FormUrlEncoded
    @POST("users/_merge")
    Call<Void> mergeUser(@Field("access_token") String accessToken, @Field("discard") int discard);

    /**
     * flow=reminder is fixed in the path, and the email is added to the query string rather than
     * the body, so it is visible in the URL.
     */
    @POST("/users/_login_link?flow=reminder")
    Call<Void> requestLoginLink(@Query("email") String email);
    /* Activity */

    @POST("activities/{activity_id}/likes")
    Call<LikeBasic> likeActivity(@Path("activity_id") long activity_id, @Body String nullBody);

    /**
     * This path uses wine_styles with an underscore, while the style endpoints further down use
     * wine-styles with a hyphen.
     */
    @GET("users/{user_id}/wine_styles/{wine_style_id}/top_lists")
    Call<List<TopListBackend>> getTopListForWineStyle(@Path("user_id") long userId, @Path("wine_style_id") long wineStyleId, @Query("include_items") boolean includeItems);

    /**
     * Top lists tolerate a cached copy up to one hour stale (max-stale=3600); include_items is
     * always sent.
     */
    @GET("users/{user_id}/top_lists")
    @Headers({"Cache-Control: public, max-stale=3600"})
    Call<List<TopListBackend>> getTopLists(@Path("user_id") long userId, @Query("filter") String filter, @Query("country") String country, @Query("state") String state,
            @Query("include_items") boolean includeItems);

    /**
     * Needs both the activity id and the like id returned by likeActivity.
     */
    @DELETE("activities/{activity_id}/likes/{like_id}")
    Call<Void> unlikeActivity(@Path("activity_id") long activity_id, @Path("like_id") long like_id);

    /**
     * The trailing slash in the path is kept as written. A null text drops the only form field.
     */
    @POST("activities/{id}/comments/")
    @FormUrlEncoded
    Call<CommentBasic> postActivityComment(@Path("id") long id, @Field("text") String text);

    /**
     * Edits a comment in place; the new text is sent as a form field.
     */
    @PUT("activities/{id}/comments/{comment_id}")
    @FormUrlEncoded
    Call<CommentBasic> editActivityComment(@Path("id") long id, @Path("comment_id") long comment_id, @Field("text") String text);

    /**
     * The path names match the first two parameters; the comment id identifies which comment to
     * remove.
     */
    @DELETE("activities/{activity_id}/comments/{comment_id}")
    Call<Void> deleteActivityComment(@Path("activity_id") long id, @Path("comment_id") long comment_id);

    /* Storys */

    @GET("/users/{user_id}/stories")
    Call<List<StoryBackend>> getStories(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Leading slash: resolved against the host root.
     */
    @GET("/stories/{id}")
    Call<StoryBackend> getStory(@Path("id") long id);

    /**
     * The new story text travels as a form field.
     */
    @FormUrlEncoded
    @PUT("stories/{story_id}")
    Call<StoryBackend> updateStory(@Path("story_id") long storyId, @Field("text") String text);

    @DELETE("stories/{story_id}")
    Call<Void> deleteStory(@Path("story_id") long storyId);

    /**
     * Multipart upload where the text is a query parameter and the image is the only part; it
     * overloads the JSON createStory further down by parameter types.
     */
    @Multipart
    @POST("stories")
    Call<StoryBackend> createStory(@Query("text") String text, @Part MultipartBody.Part image_file);

    /**
     * SocialNetwork is converted to query text by Retrofit's string conversion; a null external_id
     * or access_token is omitted.
     */
    @GET("users/_friends")
    Call<List<UserBackend>> getSocialFriends(@Query("network") SocialNetwork social_network_id, @Query("external_id") String external_id, @Query("access_token") String accessToken);

    /**
     * This method and the next three all PUT to the same user vintage path and differ only in the
     * body type the converter serializes; changeVintageUserVintage and addPriceUserVintage use the
     * same path too.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> personalNoteUserVintage(@Path("user_vintage_id") long userVintageId, @Body PersonalNoteUserVintageBody body);

    /**
     * Same PUT path as the other user vintage edits; the WishlistUserVintageBody is what gets
     * serialized.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> wishlistUserVintage(@Path("user_vintage_id") long userVintageId, @Body WishlistUserVintageBody body);

    /**
     * Same PUT path again; the body is a LocationUserVintageBody.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> locationUserVintage(@Path("user_vintage_id") long userVintageId, @Body LocationUserVintageBody body);

    /**
     * Same PUT path again; the body is an EditDrinkingWindowBody.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> drinkingWindowUserVintage(@Path("user_vintage_id") long userVintageId, @Body EditDrinkingWindowBody body);

    /**
     * rating is a primitive float written as text via String.valueOf, e.g. 3.5f becomes "3.5"; a
     * null note drops that field.
     */
    @POST("user_vintages/{server_id}/reviews")
    @FormUrlEncoded
    Call<ReviewBackend> createReview(@Path("server_id") long server_id, @Field("rating") float rating,
            @Field("note") String note);

    /**
     * Same form fields as createReview, addressed by the review's own id.
     */
    @PUT("reviews/{id}")
    @FormUrlEncoded
    Call<ReviewBackend> updateReview(@Path("id") long review_id, @Field("rating") float rating, @Field("note") String note);

    /**
     * Fetches a single review by its id.
     */
    @GET("reviews/{id}")
    Call<ReviewBackend> getReview(@Path("id") long review_id);

    /**
     * Reads a review through the user vintage's server id instead of the review id, and expects a
     * single object.
     */
    @GET("user_vintages/{server_id}/reviews")
    Call<ReviewBackend> getReviewForServerId(@Path("server_id") long server_id);

    /**
     * Both limit and rating are boxed and omitted when null.
     */
    @GET("vintages/{vintage_id}/reviews")
    Call<List<ReviewBackend>> getReviewsForVintage(@Path("vintage_id") long vintage_id, @Query("limit") Integer limit, @Query("rating") Integer rating);

    /**
     * vintage_ids is a single caller-joined string; the paging values are optional.
     */
    @GET("wishlist/top_ratings")
    Call<List<ReviewBackend>> getWishlistTopRatings(@Query("vintage_ids") String vintage_ids, @Query("start_from") Integer start_from, @Query("limit") Integer limit);

    /**
     * The JSON object is read into a Map keyed by Long, each key holding a list of reviews; cached
     * copies up to a day stale are accepted.
     */
    @GET("/reviews/_best")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<Map<Long, List<ReviewBackend>>> getReviewsForVintages(@Query("vintage_ids") String vintage_ids);

    /**
     * review_ids is one caller-built string, and the response keys are kept as Strings.
     */
    @GET("/activities/_reviews")
    Call<Map<String, ActivityItem>> geActivitiesReviews(@Query("review_ids") String review_ids);


    /**
     * Role lists tolerate a cached copy up to a day stale.
     */
    @GET("users/{user_id}/roles")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<UserRole>> getUserRoles(@Path("user_id") long userId);

    /**
     * Uses the wine-styles spelling with a hyphen and returns every style for the user.
     */
    @GET("users/{user_id}/wine-styles")
    Call<List<UserWineStyleBackend>> getUserStyles(@Path("user_id") long userId);

    /**
     * Fetches one style for the user, addressed by its wine style id.
     */
    @GET("users/{user_id}/wine-styles/{wine_style_id}")
    Call<UserWineStyleBackend> getUserStyle(@Path("user_id") long userId, @Path("wine_style_id") long wineStyleId);

    // @Streaming hands over the raw response body instead of buffering it in memory
    @Streaming
    @GET("wine-styles?include_details=true")
    Call<ResponseBody> getWineStyles();

    /**
     * Same URL as the streamed getWineStyles, but the whole response is buffered and converted
     * into a list at once.
     */
    @GET("wine-styles?include_details=true")
    Call<List<WineStyleBackend>> getWineStylesNoStream();

    /**
     * Returns the style level definitions as a list.
     */
    @GET("wine-styles/_levels")
    Call<List<WineStyleLevelBackend>> getWineStyleLevels();

    /**
     * Returns a list of Integers rather than style objects, cached for up to a day.
     */
    @GET("users/{userID}/wine-styles/_recommend")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<Integer>> getUsersWineStylesRecommendation(@Path("userID") long userId);

    /**
     * Country ranking for a style, paged, with a cached copy up to a day stale accepted.
     */
    @GET("users/{userID}/wine-styles/{wineStyleID}/rankings/_country")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<Ranks> getUserWineStyleCountryRank(@Path("userID") long userId, @Path("wineStyleID") long wineStyle, @Query("start_from") int start_from, @Query("limit") int limit);

    /**
     * Friends ranking for the same style and paging values, with the same one-day staleness.
     */
    @GET("users/{userID}/wine-styles/{wineStyleID}/rankings/_friends")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<WineStyleFriendsRankings> getWineStyleFriendsRankings(@Path("userID") long userId, @Path("wineStyleID") long wineStyle, @Query("start_from") int start_from, @Query("limit") int limit);

    /**
     * The network is written as a form field through the same string conversion as query
     * parameters.
     */
    @FormUrlEncoded
    @POST("users/_external")
    Call<Void> connectToSocialNetwork(@Field("network") SocialNetwork social_network_id, @Field("external_id") String external_id, @Field("access_token") String accessToken);

    /**
     * DELETE carries the network as a query parameter, since there is no body.
     */
    @DELETE("users/_external")
    Call<Void> disconnectFromSocialNetwork(@Query("network") SocialNetwork social_network_id);

    /**
     * Returns the list of wine types.
     */
    @GET("wine-types")
    Call<List<WineTypeBackend>> getWineTypes();

    /**
     * Purchase order ids are taken as text here, while getPurchaseOrders pages by a numeric user
     * id.
     */
    @GET("/purchase_orders/{id}")
    Call<PurchaseOrder> getPurchaseOrder(@Path("id") String id);

    /**
     * Fetches prefill data for a purchase order form.
     */
    @GET("purchase_orders/_user_prefill")
    Call<PurchaseOrderPreFill> getPurchaseOrderPrefill();

    /**
     * Returns shipments for the given order id, written as text into the path.
     */
    @GET("/purchase_orders/{order_id}/shipments")
    Call<Shipments> getPurchaseOrderShipments(@Path("order_id") String orderId);

    /**
     * Declared to return a concrete ArrayList; the arguments i and i2 are start_from and limit.
     */
    @GET("/users/{id}/purchase_orders")
    Call<ArrayList<PurchaseOrder>> getPurchaseOrders(@Path("id") long id, @Query("start_from") int i, @Query("limit") int i2);

    /**
     * Fetches the taste structure recorded for a user vintage.
     */
    @GET("/user_vintages/{user_vintage_id}/structures")
    Call<TasteCharacteristics.Structure> getUserVintageStructure(@Path("user_vintage_id") long userVintageId);

    /**
     * Overload of createStory with a JSON Structure body and the user vintage id as a query
     * parameter, posted to a separate root path.
     */
    @POST("/createStory")
    Call<Void> createStory(@Query("user_vintage_id") long user_vintage_id, @Body TasteCharacteristics.Structure body);

    /**
     * POSTs the same Structure type that getUserVintageStructure returns.
     */
    @POST("/user_vintages/{user_vintage_id}/structures")
    Call<Void> createUserVintageStructure(@Path("user_vintage_id") long userVintageId, @Body TasteCharacteristics.Structure body);

    /**
     * Removes the structure; no response body is parsed.
     */
    @DELETE("/user_vintages/{user_vintage_id}/structures")
    Call<Void> deleteUserVintageStructure(@Path("user_vintage_id") long userVintageId);

    /* Country Managers */
    @GET("countries/{country_code}/managers")
    Call<CountryManager> getCountryManager(@Path("country_code") String country_code, @Query("country") String country, @Query("state") String state);

    /**
     * Countries are parsed into an array; both flags are always sent, and a stale copy is accepted
     * for up to a day.
     */
    @GET("countries")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<CountryBackend[]> getCountries(@Query("include_currencies") boolean include_currencies, @Query("include_statistics") boolean includeStatistics);

    /**
     * Leading slash: resolved against the host root.
     */
    @GET("/tastes/languages/{countryCode}/detection_rules")
    Call<DetectionRules> getDetectionRules(@Path("countryCode") String country_code);

    @GET
    Call<Adventure> getAdventure(@Url Uri adventuresRuleUrl);

    /**
     * The argument named user_adventure_id fills the adventure_id path segment; the Progress body
     * is serialized by the converter.
     */
    @PUT("/adventures/{adventure_id}/progress")
    Call<UserAdventure> updateUserAdventure(@Path("adventure_id") long user_adventure_id, @Body Progress progress);

    /**
     * This method, requestOAuthTokenMagicLink, refreshToken and requestOAuthTokenExternal all post
     * to oauth/token and differ only in which form fields they send; the caller chooses
     * grant_type. The credentials travel in the form body, not the URL.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<OAuth> requestOAuthTokenLogin(@Field("grant_type") String grant_type, @Field("username") String username, @Field("password") String password, @Field("client_id") String client_id,
            @Field("client_secret") String client_secret);

    /**
     * Same token endpoint, exchanging an access_token field instead of a username and password.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<OAuth> requestOAuthTokenMagicLink(@Field("grant_type") String grant_type, @Field("access_token") String access_token, @Field("client_id") String client_id, @Field("client_secret") String client_secret);

    /**
     * Same token endpoint; userId is a boxed Long and is omitted when null.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<OAuth> refreshToken(@Field("grant_type") String grant_type, @Field("refresh_token") String refresh_token, @Field("client_id") String client_id, @Field("client_secret") String client_secret,
            @Field("userId") Long userId);

    /**
     * Requests a token for another user; the target id is percent-encoded into the path.
     */
    @FormUrlEncoded
    @POST("users/{target_id}/oauth/token")
    Call<OAuth> requestUserToken(@Path("target_id") String target_id, @Field("client_id") String client_id, @Field("client_secret") String client_secret);

    /**
     * Both tokens go in the form body; a null one is omitted.
     */
    @FormUrlEncoded
    @POST("oauth/expire")
    Call<Void> expireToken(@Field("access_token") String access_token, @Field("refresh_token") String refresh_token);

    /**
     * POST with no body, so Retrofit sends an empty request body.
     */
    @POST("oauth/logout")
    Call<Void> logout();

    /**
     * include_full_wines=true is fixed in the path; null paging values are left out.
     */
    @GET("user_vintages?include_full_wines=true")
    Call<List<UserVintageBackend>> getUserVintages(@Query("start_from") Integer start_from, @Query("limit") Integer limit);

    /**
     * Same token endpoint; the social network is written through string conversion into the
     * login_type field.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<OAuth> requestOAuthTokenExternal(@Field("grant_type") String grant_type, @Field("login_type") SocialNetwork social_network_id, @Field("access_token") String access_token,
            @Field("external_user_id") String external_user_id, @Field("client_id") String client_id, @Field("client_secret") String client_secret);

    /**
     * Leading slash: resolved against the host root; the country code is a path segment.
     */
    @GET("/rankings/country/{country_code}")
    Call<Ranks> topUsers(@Path("country_code") String country_code, @Query("start_from") int start_from, @Query("limit") int limit);

    /**
     * Friends rankings for a user, paged with always-present start_from and limit.
     */
    @GET("/users/{user_id}/rankings/friends")
    Call<Ranks> friendsRankings(@Path("user_id") long user_id, @Query("start_from") int start_from, @Query("limit") int limit);

    /**
     * Returns the user's country rankings as a Rankings object.
     */
    @GET("/users/{user_id}/rankings/country")
    Call<Rankings> getRankings(@Path("user_id") long user_id);

    /**
     * Differs from getAvailableUserAdventures only by the leading slash, which resolves against
     * the host root; the two reach the same URL only when the base URL has no path.
     */
    @GET("/users/{user_id}/adventures")
    Call<UserAdventures> getUserAdventures(@Path("user_id") long user_id);

    /**
     * No leading slash, so this path is appended to the base URL's path.
     */
    @GET("users/{user_id}/adventures")
    Call<UserAdventures> getAvailableUserAdventures(@Path("user_id") long user_id);

    /**
     * Returns the user's rating statistics.
     */
    @GET("/users/{user_id}/rating_stats")
    Call<Rates> getUserRatingsStat(@Path("user_id") long user_id);

    /**
     * PUT with no body; the email is sent in the query string.
     */
    @PUT("/email_subscription")
    Call<Void> dealsEmailSubscription(@Query("email") String email);

    /**
     * Returns the full food list.
     */
    @GET("foods")
    Call<List<FoodBackend>> getFoods();

    /**
     * The user id is text here; null start_from, limit or rating are left out.
     */
    @GET("users/{user_id}/activities/_ratings")
    Call<List<ActivityItem>> getRatingActivities(@Path("user_id") String user_id, @Query("start_from") Integer start_from, @Query("limit") Integer limit, @Query("rating") Integer rating);

    /**
     * Reviews by one user for one wine.
     */
    @GET("users/{user_id}/wines/{wine_id}/reviews")
    Call<List<ReviewBackend>> getWineReviewsForUser(@Path("user_id") long user_id, @Path("wine_id") long wine_id);

    /**
     * vintage_year is optional and omitted when null.
     */
    @GET("wines/{wine_id}/reviews/_following")
    Call<List<ReviewBackend>> getWineReviewsForUserFollowing(@Path("wine_id") long wine_id, @Query("vintage_year") Integer vintage_year);

    /**
     * flavor_ids is one caller-built string; paging values are longs and always sent.
     */
    @GET("wines/{wine_id}/reviews/_flavorkeywords")
    Call<List<ReviewBackend>> getWineReviewsWithFlavors(@Path("wine_id") long wine_id, @Query("flavor_ids") String flavor_ids, @Query("start_from") long start_from, @Query("limit") long limit);

    /**
     * Optional year filter; from and limit are always sent.
     */
    @GET("wines/{wine_id}/reviews/_latest")
    Call<List<ReviewBackend>> getLatestCommunityWineReviews(@Path("wine_id") long wine_id, @Query("vintage_year") Integer year, @Query("start_from") int from, @Query("limit") int limit);

    /**
     * Same optional year filter; limit is always sent.
     */
    @GET("wines/{wine_id}/reviews/_ranked")
    Call<List<ReviewBackend>> getHelpfulCommunityWineReviews(@Path("wine_id") long wine_id, @Query("vintage_year") Integer vintage_year, @Query("limit") int limit);

    /**
     * Deletes a review by id; the result is signalled only by status.
     */
    @DELETE("reviews/{id}")
    Call<Void> deleteReview(@Path("id") long reviewId);

    /**
     * max-stale=600 accepts a cached promo list up to ten minutes stale; the currencyCode argument
     * is sent as state.
     */
    @GET("countries/{country_code}/promos")
    @Headers({"Cache-Control: public, max-stale=600"})
    Call<List<Promo>> getPromos(@Path("country_code") String countryCode, @Query("country") String country, @Query("state") String currencyCode);

    /**
     * Returns every cart as a concrete ArrayList.
     */
    @GET("carts")
    Call<ArrayList<CartBackend>> getCarts();

    /**
     * Fetches a single cart by id.
     */
    @GET("carts/{id}")
    Call<CartBackend> getCart(@Path("id") long id);

    /**
     * Besides the JSON body, the location values and source are query parameters, each dropped
     * when null.
     */
    @POST("carts")
    Call<CartBackend> addItemToCart(@Body PostCartBody body, @Query("country") String country, @Query("state") String state, @Query("zip") String zip, @Query("source") String source);

    /**
     * Updates the whole cart with a PutCartBody.
     */
    @PUT("carts/{id}")
    Call<CartBackend> updateCart(@Path("id") long id, @Body PutCartBody putCartBody);

    /**
     * Updates one item inside a cart and returns the resulting cart.
     */
    @PUT("carts/{id}/items/{item_id}")
    Call<CartBackend> updateCartItem(@Path("id") long id, @Path("item_id") long item_id, @Body PutCartItem putCart);

    /**
     * Deletes the cart; the result is signalled only by status.
     */
    @DELETE("carts/{id}")
    Call<Void> deleteCart(@Path("id") long id);

    /**
     * Unlike deleteCart, the updated cart is parsed from the response.
     */
    @DELETE("carts/{id}/items/{item_id}")
    Call<CartBackend> deleteCartItem(@Path("id") long id, @Path("item_id") long item_id);

    /**
     * Checks out the cart with a purchase order body and returns the full order.
     */
    @POST("carts/{id}/_checkout")
    Call<PurchaseOrderFull> checkoutCart(@Path("id") long id, @Body PurchaseOrderBody purchaseOrder);

    /**
     * All three values are form fields; a null one is omitted, so the push token can be sent
     * alone.
     */
    @FormUrlEncoded
    @POST("/push_tokens")
    Call<Void> sendPushToken(@Field("push_token") String push_token, @Field("baidu_user_id") String baidu_user_id, @Field("channel_id") String channel_id);

    /**
     * The argument named mVintageId fills the vintage_id path segment.
     */
    @GET("vintages/{vintage_id}/cellars/_history")
    Call<CellarHistoryBackend> getCellarAction(@Path("vintage_id") long mVintageId);

    /**
     * type goes through string conversion into a form field; count and quickAction are primitives
     * and always sent, and a null date or comment is dropped.
     */
    @POST("vintages/{vintage_id}/cellars")
    @FormUrlEncoded
    Call<UserCellar> createCellarRecord(@Path("vintage_id") long vintage_id, @Field("type") CellarHistoryType type, @Field("date") String date, @Field("count") int count,
            @Field("comment") String comment, @Field("quick_action") boolean quickAction);

    /**
     * Same form fields as create, except type and quick_action.
     */
    @PUT("cellars/{cellar_id}")
    @FormUrlEncoded
    Call<UserCellar> updateCellarRecord(@Path("cellar_id") long cellar_id, @Field("date") String date, @Field("count") int count, @Field("comment") String comment);

    /**
     * Deletes one cellar record; the result is signalled only by status.
     */
    @DELETE("cellars/{cellar_id}")
    Call<Void> deleteCellarRecord(@Path("cellar_id") long cellar_id);

    /**
     * Returns the list of wine critics.
     */
    @GET("wine_critics")
    Call<List<WineCriticBackend>> getWineCritics();

    /**
     * Price range data tolerates a cached copy up to a day stale.
     */
    @GET("vintages/explore/_price_range")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<PriceRange> getPriceRange();

    /**
     * Numeric-id overload; the next method sends the id as text to the same path.
     */
    @GET("wineries/{winery_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineryBackend> getWineryDetails(@Path("winery_id") long wineryId);

    /**
     * Same endpoint and cache policy, with the winery id given as text and percent-encoded.
     */
    @GET("wineries/{winery_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<WineryBackend> getWineryDetailsFromSeo(@Path("winery_id") String wineryId);

    /**
     * The exclude ids are boxed and omitted when null, so no exclusion is sent unless one is
     * given.
     */
    @GET("wineries/{winery_id}/wines/reviews")
    Call<List<ReviewBackend>> getWineryReviews(@Path("winery_id") long wineryId, @Query("start_from") int start_from, @Query("limit") int limit, @Query("exclude_wine_id") Long exclude_wine_id,
            @Query("exclude_vintage_id") Long exclude_vintage_id);

    /**
     * limit is boxed and may be omitted; include_all_vintages is always sent.
     */
    @GET("wineries/{winery_id}/wines")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<List<WineBackend>> getWineryWines(@Path("winery_id") long winery_id, @Query("include_all_vintages") boolean include_all_vintages, @Query("limit") Integer limit);

    /**
     * Top lists are cached for up to a day and addressed by a textual id.
     */
    @GET("top_lists/{toplist_id}")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<TopListBackend> getTopList(@Path("toplist_id") String toplist_id);

    /**
     * aspects[]=structure is fixed in the path. The filter lists expand like explore's, but
     * merchantType and grapeFilter are plain Strings here rather than typed values.
     */
    @GET("vintages/_explore/distribution?aspects[]=structure")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<DistributionStructure> getDistributionStructure(@Query("wine_style_ids[]") List<Long> wineStyleIds,
            @Query("wine_type_ids[]") List<Integer> wineTypeIds, @Query("country_codes[]") List<String> countryCodes, @Query("grape_ids[]") List<Long> grapeIds,
            @Query("food_ids[]") List<Long> foodIds, @Query("region_ids[]") List<Long> regionIds, @Query("min_rating") Float minRating, @Query("max_rating") Float maxRating,
            @Query("wine_years[]") List<Integer> wineYears, @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax, @Query("vc_only") Boolean vcOnly,
            @Query("merchant_type") String merchantType, @Query("currency_code") Currency currencyCode, @Query("grape_filter") String grapeFilter);

    /**
     * limit=25 is fixed in the path; price_ids is expanded into repeated price_ids[] parameters;
     * deals may be up to ten minutes stale.
     */
    @GET("countries/{country_code}/deals?limit=25")
    @Headers("Cache-Control: public, max-stale=600")
    Call<List<DealResponse>> getDeals(@Path("country_code") String country_code, @Query("country") String countryCode, @Query("state") String state, @Query("start_from") int start_from,
            @Query("price_ids[]") List<Long> price_ids);

    /**
     * Posts a Banner and expects a Banner back; leading slash resolves against the host root.
     */
    @POST("/banners")
    Call<Banner> postBanner(@Body Banner banner);

    /**
     * Fetches the current banner from the same root path.
     */
    @GET("/banners")
    Call<Banner> getBanner();

    /**
     * Leading slash: resolved against the host root; country and state are optional.
     */
    @GET("/merchants/{merchant_id}/temperature_control_departure")
    Call<TemperatureControlDeparture> getTemperatureControlDeparture(@Path("merchant_id") long merchant_id, @Query("country") String countryCode, @Query("state") String state);

    /**
     * Both parameters are primitives and always sent; cached copies up to an hour stale are
     * accepted.
     */
    @GET("mixed_cases")
    @Headers({"Cache-Control: public, max-stale=3600"})
    Call<MixedCases> getMixedCases(@Query("wine_style_id") long wine_style_id, @Query("max_case_price") int max_case_price);

    /**
     * perfect_labels_only=true and max_cases=1 are fixed in the path; the boxed filters are
     * omitted when null.
     */
    @GET("/users/{user_id}/mixed_cases?perfect_labels_only=true&max_cases=1")
    @Headers({"Cache-Control: public, max-stale=3600"})
    Call<MixedCases> getUserMixedCases(@Path("user_id") long user_id, @Query("wine_style_id") long wine_style_id, @Query("vintage_id") Long vintage_id, @Query("price_id") Long price_id,
            @Query("max_case_price") Float max_case_price, @Query("min_bottle_price") Float min_bottle_price, @Query("state") String state);

    /**
     * A null token is omitted; the purchase order body is serialized by the converter.
     */
    @POST("prices/{price_listing_id}/purchase_orders")
    Call<PurchaseOrderFull> placeOrder(@Path("price_listing_id") long price_listing_id, @Query("token") String token, @Body PurchaseOrderBody purchaseOrder);

    /**
     * A raw Map body is serialized as a JSON object; only the status of the response is used.
     */
    @POST("prices/{price_id}/_click")
    Call<Void> sendPriceClickEvent(@Path("price_id") long price_id, @Body Map body);

    /**
     * merchant_id is a primitive and always present; a null state is dropped.
     */
    @GET("/countries/{country_code}/express_shipping")
    Call<ExpressShipping> getExpressShipping(@Path("country_code") String country_code, @Query("state") String state, @Query("merchant_id") long merchant_id);

    /**
     * The body is an Object, so its JSON comes from whatever the caller passes.
     */
    @PUT("/purchase_orders/{purchase_order_id}/confirm_payment")
    Call<PurchaseOrderFull> confirmPayPalPayment(@Path("purchase_order_id") String orderId, @Body Object body);

    /**
     * The order id is text and the token optional; the cancel body says what changes.
     */
    @PUT("/purchase_orders/{id}")
    Call<PurchaseOrder> updatePurchaseOrder(@Path("id") String poId, @Query("token") String token, @Body PurchaseOrderCancelBody purchaseOrderCancel);

    /**
     * ignore_shipping=true is fixed in the path; assume_premium is always sent, while a null
     * bottle_count, coupon_code, country or state is left out.
     */
    @GET("prices/{price_id}/purchase_orders/_calculate?ignore_shipping=true")
    Call<VCPriceCalculation> calculatePrice(@Path("price_id") long price_id, @Query("bottle_count") Integer bottle_count,
            @Query("coupon_code") String coupon_code, @Query("country") String country_code, @Query("state") String state, @Query("assume_premium") boolean assume_premium);

    /**
     * Fetches instructions from a fixed android path.
     */
    @GET("instruct/android")
    Call<Instruct> instruct();

    /**
     * Leading slash: market settings resolve against the host root.
     */
    @GET("/countries/{country_code}/market_settings")
    Call<MarketSettings> getMarketSettings(@Path("country_code") String countryCode);

    /**
     * Another body type sent to the shared user vintage PUT path.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> changeVintageUserVintage(@Path("user_vintage_id") long userVintageId, @Body ChangeVintageUserVintageBody body);

    /**
     * Parses the grape list into an array.
     */
    @GET("grapes")
    Call<Grape[]> getAllGrapes();

    /**
     * Returns a GrapeDeepdive for the grape id.
     */
    @GET("grapes/{grape_id}")
    Call<GrapeDeepdive> getGrape(@Path("grape_id") long id);

    /**
     * Returns a single Announcement object.
     */
    @GET("announcements")
    Call<Announcement> getAnnouncements();

    /**
     * Returns the list of currencies.
     */
    @GET("currencies")
    Call<List<DbCurrency>> getDbCurrencies();

    /**
     * This and the next two methods share one root path and differ by HTTP method: DELETE, GET and
     * POST.
     */
    @DELETE("/users/{id}/subscriptions")
    Call<Void> deleteSubscription(@Path("id") long userId);

    /**
     * Reads the user's premium subscription.
     */
    @GET("/users/{id}/subscriptions")
    Call<PremiumSubscription> getSubscriptions(@Path("id") long userId);

    /**
     * Posts a SubscriptionBody and returns the resulting subscription.
     */
    @POST("/users/{id}/subscriptions")
    Call<PremiumSubscription> subscribePremium(@Path("id") long userId, @Body SubscriptionBody subscription);

    /**
     * Returns the list of volumes.
     */
    @GET("volumes")
    Call<List<Volume>> getVolumes();

    /**
     * Returns the list of competitions.
     */
    @GET("competitions")
    Call<List<CompetitionBackend>> getCompetitions();

    /**
     * start_from is a long and limit an int; both are always sent.
     */
    @GET("/users/{user_id}/notifications")
    Call<List<UserNotificationBackend>> getUserNotifications(@Path("user_id") long userId, @Query("start_from") long start_from, @Query("limit") int limit);

    /**
     * Supercards accept a cached copy up to a day stale.
     */
    @GET("/supercards")
    @Headers("Cache-Control: public, max-stale=86400")
    Call<SuperCardResponse> getSuperCards();

    /**
     * full=true is fixed in the path; the String map is sent as a flat JSON object.
     */
    @POST("/address?full=true")
    Call<VerifyAddressResponse> verifyAddress(@Body Map<String, String> address);

    /**
     * extended=true is fixed in the path for reads only; the update below sends no such flag.
     */
    @GET("/users/{userId}/notification_settings?extended=true")
    Call<List<Notification>> getUserNotificationsSettings(@Path("userId") long userId);

    /**
     * The whole notification list is sent as the JSON body and the updated list is parsed back.
     */
    @PUT("/users/{userId}/notification_settings")
    Call<List<Notification>> updateUserNotificationsSettings(@Path("userId") long userId, @Body List<Notification> app_notifications);
    /**
     * The timestamp is a path segment written as decimal text; excludeIds expands into repeated
     * exclude_ids[] parameters, and include_full=true is fixed.
     */
    @GET("/users/{user_id}/vintages/_updated/{timestamp}?include_full=true")
    Call<UserChangeLog> getChangedUserVintages(@Path("user_id") long userId, @Path("timestamp") long timestamp, @Query("exclude_ids[]") List<Long> excludeIds);

    /**
     * Yet another body type sent to the shared user vintage PUT path.
     */
    @PUT("/user_vintages/{user_vintage_id}")
    Call<UserVintageBackend> addPriceUserVintage(@Path("user_vintage_id") long userVintageId, @Body AddPriceUserVintageBody addPriceUserVintageBody);

    @Multipart
    @POST("users/_address_book")
    Call<List<UserBackend>> getAddressBookFriends(@Query("app_version") String version_name, @Query("user_id") String user_id, @PartMap HashMap<String, RequestBody> uviewMap);

    /**
     * Fetches VIP data for the user.
     */
    @GET("users/{user_id}/vip")
    Call<Vip> getVip(@Path("user_id") long user_id);

    /**
     * Reads the current net promoter prompt.
     */
    @GET("net_promoter/_prompt")
    Call<NetPromoterPrompt> getNetPromoterPrompt();

    /**
     * Reads the stored promoter score.
     */
    @GET("net_promoter")
    Call<NetPromoterScore> getPromoterScore();

    /**
     * Every field is boxed, so a null score, comment, shared flag or type is simply left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("net_promoter")
    Call<Void> addPromoterScore(@Field("score") Integer score, @Field("comment") String comment, @Field("shared") Boolean shared, @Field("type") NetPromoterType netPromoterType);

    /**
     * The access token is a form field, not a query parameter.
     */
    @FormUrlEncoded
    @POST("users/_gmail_contacts")
    Call<List<UserBackend>> importGmailContacts(@Field("access_token") String accessToken);

    /**
     * The boolean include flags and the paging values are always sent; null text filters are
     * dropped.
     */
    @GET("users/_find")
    Call<List<UserBackend>> findUsers(@Query("start_from") int start, @Query("limit") int limit, @Query("name") String nameQuery,
            @Query("bio") String bioQuery, @Query("country") String countryQuery, @Query("state") String stateQuery, @Query("include_extended") boolean includeExtended,
            @Query("include_relationship") boolean includeRelationship, @Query("include_statistics") boolean includeStatistics);

    /**
     * This overload leaves sort_by_last_activity out of the URL; the next one always sends it.
     */
    @GET("/users/{user_id}/following")
    Call<List<UserBackend>> getFollowing(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Adds sort_by_last_activity, always sent as true or false.
     */
    @GET("/users/{user_id}/following")
    Call<List<UserBackend>> getFollowing(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit, @Query("sort_by_last_activity") boolean sort);

    /**
     * Paged follower list for the user.
     */
    @GET("/users/{user_id}/followers")
    Call<List<UserBackend>> getFollowers(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Paged mutual followers for the user.
     */
    @GET("/users/{user_id}/mutual_followers")
    Call<List<UserBackend>> getMutualFollowers(@Path("user_id") long userId, @Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * Paged featured users; leading slash resolves against the host root.
     */
    @GET("/users/_featured")
    Call<List<UserBackend>> getFeaturedUsers(@Query("start_from") int startFrom, @Query("limit") int limit);

    /**
     * All three filters are boxed and omitted when null; recommendations may be up to a day stale.
     */
    @GET("users/{user_id}/vintages/_recommendations")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<List<VintageBackend>> getUserRecommendations(@Path("user_id") long userId, @Query("price_range_min") Float priceRangeMin, @Query("price_range_max") Float priceRangeMax, @Query("limit") Integer limit);

    /**
     * A null rating or country code is dropped from the query.
     */
    @GET("/wine-styles/{wine_style_id}/value")
    @Headers({"Cache-Control: public, max-stale=86400"})
    Call<StyleMedianPriceBackend> getValueForMoneyEffort(@Path("wine_style_id") long wineStyleId, @Query("rating") Float rating, @Query("country") String code);

    /**
     * Parsed into an array rather than a List.
     */
    @GET("/users/{userId}/wine_styles/{styleId}/vintages/reviews")
    Call<UserWineStyleVintages[]> getUserWineStyleVintages(@Path("userId") long user_id, @Path("styleId") long style_id);

    /**
     * Returns the user's statistics for one grape.
     */
    @GET("users/{userId}/grapes/{grapeId}/statistics")
    Call<UserOpinion> getGrapeDeepdiveYourOpinionCall(@Path("userId") long userId, @Path("grapeId") long grapeId);

    /**
     * Returns the share link for the user's wishlist.
     */
    @GET("users/{user_id}/wishlist/share_link")
    Call<WishlistShareLink> getWishlistShareLink(@Path("user_id") long userId);

}
