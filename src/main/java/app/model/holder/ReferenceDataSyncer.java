/*
 * Refreshes cached reference tables from the REST API into the local database, one section after
 * another in a fixed order: countries, currencies, style levels, grapes, foods, wine styles, wine
 * types, volumes, detection rules. Each section reads a "_next_update" time from shared
 * preferences and downloads when that time has passed or, except for detection rules, when its
 * table is empty. A successful download is written inside a database transaction and the time is
 * then pushed five days ahead. clearUpdateTimestamps expires every time at once, and onRun
 * finishes by posting an EmptyBox on the default EventBus.
 */
package app.model.holder;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.DetectionRules;
import com.android.soltator.databasemanager.othermodels.TasteCharacteristicData;
import com.android.soltator.databasemanager.vivinomodels.DbCurrency;
import com.android.soltator.databasemanager.vivinomodels.DetectionRule;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodToWineStyle;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.GrapeToRegion;
import com.android.soltator.databasemanager.vivinomodels.GrapeToRegionDao;
import com.android.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.Volume;
import com.android.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.android.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.android.vivino.restmanager.vivinomodels.CountryBackend;
import com.android.vivino.restmanager.vivinomodels.FoodBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleLevelBackend;
import com.android.soltator.restmanager.vivinomodels.WineTypeBackend;
import com.google.gson.stream.JsonReader;

import app.account.helpers.ColorMetadataParser;
import app.account.helpers.CountryHelper;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.jobs.Job;
import app.model.values.EmptyBox;
import util.converter.ModelConverter;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

/**
 * Every request uses Retrofit's blocking execute(), so onRun holds its calling thread until all
 * sections have finished.
 */
public class ReferenceDataSyncer extends Job {
    /**
     * Log tag for the IOExceptions that each section logs instead of rethrowing.
     */
    public static final String TAG = ReferenceDataSyncer.class.getSimpleName();

    public ReferenceDataSyncer() {
        super(2, ReferenceDataSyncer.class.getSimpleName());
    }

    /**
     * Marks the listing update timestamps on the client as expired.
     */
    public static void clearUpdateTimestamps() {
        SharedPreferences.Editor editor = MainApplication.getPreferences().edit();

        // Storing the current time minus one makes every stored time already past, so each check
        // in onRun and in the sync methods takes the download branch. For example, detection rules
        // compare the stored value against a later run's startTime, and now minus one is always
        // smaller.
        editor.putLong("winestyle_level_next_update", System.currentTimeMillis() - 1);
        editor.putLong("winestyles_next_update", System.currentTimeMillis() - 1);
        editor.putLong("wine_types_next_update", System.currentTimeMillis() - 1);
        editor.putLong("foods_next_update", System.currentTimeMillis() - 1);
        editor.putLong("grapes_next_update", System.currentTimeMillis() - 1);
        editor.putLong("volumes_next_update", System.currentTimeMillis() - 1);
        editor.putLong("currencies_next_update", System.currentTimeMillis() - 1);
        editor.putLong("countries_next_update", System.currentTimeMillis() - 1);
        editor.putLong("userstyles_next_update", System.currentTimeMillis() - 1);
        editor.putLong("detection_rules_next_update", System.currentTimeMillis() - 1);
        // apply() updates the in-memory preferences at once, so a run started right after this
        // call already sees the expired times.
        editor.apply();

    }

    @Override
    public void onRun() throws Throwable {

        // Detection rules are compared against the time this run started.
        long startTime = System.currentTimeMillis();

        // ////////////////////////////////  COUNTRIES  ///////////////////////////////////////////

        long now = System.currentTimeMillis();
        // A missing key makes getLong return now, which passes <= now, so the first run always
        // downloads countries; an empty country table forces a download even when the time has not
        // yet passed.
        if (MainApplication.getPreferences().getLong("countries_next_update", now) <= now || WineDatabaseHelper.getCountryDao().count() == 0) {
            try {
                // An IOException thrown by execute() is logged below, and the run continues with
                // currencies.
                Response<CountryBackend[]> response = getGoRestInterface().getCountries(false, true).execute();

                if (response.isSuccessful()) {
                    // Countries are saved one by one in a single transaction and nothing is
                    // deleted first, so rows the response leaves out remain. If saveCountry throws
                    // anything other than an IOException, the finally ends the transaction
                    // unmarked and the exception leaves onRun.
                    WineDatabaseHelper.beginTransaction();
                    try {
                        for (CountryBackend country : response.body()) {
                            CountryHelper.saveCountry(country);
                        }
                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    // 1000 * 60 * 60 * 24 * 5 = 432,000,000 ms, which is five days. The time is
                    // written only after a successful response, so a failed request keeps the old
                    // time and the next run tries again.
                    MainApplication.getPreferences().edit().putLong("countries_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            }
        }

        // ////////////////////////////////  CURRENCIES  ///////////////////////////////////////////

        now = System.currentTimeMillis();
        if (MainApplication.getPreferences().getLong("currencies_next_update", System.currentTimeMillis()) <= now || WineDatabaseHelper.getDbCurrencyDao().count() == 0) {
            try {
                Response<List<DbCurrency>> result = getGoRestInterface().getDbCurrencies().execute();
                if (result.isSuccessful()) {
                    WineDatabaseHelper.beginTransaction();
                    try {
                        for (DbCurrency currency : result.body()) {
                            // There is no deleteAll here: insertOrReplace overwrites matching
                            // currencies and leaves any stored currency that the response does not
                            // contain.
                            WineDatabaseHelper.getDbCurrencyDao().insertOrReplace(currency);
                        }
                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    MainApplication.getPreferences().edit().putLong("currencies_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "IllegalArgumentException: " + e);
            }
        }

        ///////////////////////////////  WINE_STYLE_LEVELS   ///////////////////////////////////////

        now = System.currentTimeMillis();
        // The section is skipped only when the stored time is still ahead and the table already
        // has rows; if either condition fails, the levels are downloaded.
        if (MainApplication.getPreferences().getLong("winestyle_level_next_update", System.currentTimeMillis()) > now && WineDatabaseHelper.getWineStyleLevelDao().count() != 0) {
            String message = "Winestyle levels still valid - next update at: " + MainApplication.getPreferences().getLong("winestyle_level_next_update", System.currentTimeMillis());
        } else {
            try {
                Response<List<WineStyleLevelBackend>> response = getGoRestInterface().getWineStyleLevels().execute();

                if (response.isSuccessful()) {
                    WineDatabaseHelper.beginTransaction();
                    try {
                        for (WineStyleLevelBackend wsl : response.body()) {
                            // Copies thresholds.ratings_count into the flat stored field before
                            // insertOrReplace, so every level in the response must carry
                            // thresholds. A null here throws out of onRun, because only
                            // IOException is caught.
                            wsl.setThresholds_ratings_count(wsl.thresholds.ratings_count);
                            WineDatabaseHelper.getWineStyleLevelDao().insertOrReplace(wsl);
                        }
                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    MainApplication.getPreferences().edit().putLong("winestyle_level_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            }

        }

        // ////////////////////////////////  GRAPES  ///////////////////////////////////////////

        now = System.currentTimeMillis();
        // With a missing key getLong returns now, and now > now is false, so a first run always
        // downloads grapes.
        if (MainApplication.getPreferences().getLong("grapes_next_update", now) > now && WineDatabaseHelper.getGrapeDao().count() != 0) {
            String message = "Grapes still valid - next update at: " + MainApplication.getPreferences().getLong("grapes_next_update", System.currentTimeMillis());
        } else {
            try {
                Response<Grape[]> response = getGoRestInterface().getAllGrapes().execute();

                if (response.isSuccessful()) {
                    WineDatabaseHelper.beginTransaction();
                    try {
                        // The delete and the inserts run in one transaction. If an insert throws,
                        // the transaction ends unmarked, so the deletion does not commit without
                        // the new grapes.
                        WineDatabaseHelper.getGrapeDao().deleteAll();
                        for (Grape grape : response.body()) {
                            WineDatabaseHelper.getGrapeDao().insert(grape);
                        }

                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    MainApplication.getPreferences().edit().putLong("grapes_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            }
        }

        // ////////////////////////////////  FOODS  ///////////////////////////////////////////

        now = System.currentTimeMillis();
        if (MainApplication.getPreferences().getLong("foods_next_update", now) > now && WineDatabaseHelper.getFoodDao().count() != 0) {
            String message = "Foods still valid - next update at: " + MainApplication.getPreferences().getLong("foods_next_update", System.currentTimeMillis());
        } else {
            try {
                Response<List<FoodBackend>> response = getGoRestInterface().getFoods().execute();

                if (response.isSuccessful()) {
                    WineDatabaseHelper.beginTransaction();
                    try {
                        // Foods are fully replaced.
                        WineDatabaseHelper.getFoodDao().deleteAll();
                        for (FoodBackend food : response.body()) {
                            // Only foods whose image has variations get a background_image_id,
                            // read from the image's location after convertImage has processed it.
                            // Other foods keep background_image_id unchanged.
                            if (food.background_image != null && food.background_image.variations != null) {
                                WineImageBackend backgroundImage = food.background_image;
                                ModelConverter.convertImage(backgroundImage);
                                food.setBackground_image_id(food.background_image.getLocation());
                            }

                            WineDatabaseHelper.getFoodDao().insert(food);
                            // Detaching after the insert removes this object from the DAO's
                            // identity scope, so later queries build their own Food instances
                            // instead of returning it.
                            WineDatabaseHelper.getFoodDao().detach(food);
                        }

                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    MainApplication.getPreferences().edit().putLong("foods_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            }
        }
        // Wine styles and wine types run through their own synchronized methods, which use the
        // same expiry test with their own keys. They also run after foods and grapes, whose ids
        // their link rows hold.
        syncWineStyles();

        // ////////////////////////////////  WINE TYPES  ///////////////////////////////////////////

        syncWineTypes();

        // ////////////////////////////////  VOLUMES  ///////////////////////////////////////////

        now = System.currentTimeMillis();
        // Same skip rule as the other sections: a future time and a non-empty volume table.
        if (MainApplication.getPreferences().getLong("volumes_next_update", System.currentTimeMillis()) > now && WineDatabaseHelper.getVolumeDao().count() != 0) {
            String message = "volumes still valid - next update at: " + MainApplication.getPreferences().getLong("volumes_next_update", System.currentTimeMillis());
        } else {
            try {
                Response<List<Volume>> response = getGoRestInterface().getVolumes().execute();

                if (response.isSuccessful()) {
                    WineDatabaseHelper.beginTransaction();
                    try {
                        WineDatabaseHelper.getVolumeDao().deleteAll();
                        for (Volume volume : response.body()) {
                            WineDatabaseHelper.getVolumeDao().insert(volume);
                        }

                        WineDatabaseHelper.markTransactionSuccessful();
                        // Here the next-update time is written inside the try, after
                        // markTransactionSuccessful and before endTransaction, while most other
                        // sections write it after the finally.
                        MainApplication.getPreferences().edit().putLong("volumes_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            }
        }

        // ////////////////////////////////  DETECTION RULES  ///////////////////////////////////////////

        long detectionRulesTimestamp = MainApplication.getPreferences().getLong("detection_rules_next_update", 0);
        // The check compares against startTime rather than a fresh now, and the default of 0 means
        // a missing key always triggers a sync.
        if (detectionRulesTimestamp < startTime) {
            try {
                // On failure syncDetectionRules throws an IOException, so the next line is skipped
                // and the stored time stays past; the following run tries again.
                syncDetectionRules();
                MainApplication.getPreferences().edit().putLong("detection_rules_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
            } catch (IOException e) {
            }
        }

        // Signal that the sync is done.
        EventBus.getDefault().post(new EmptyBox());
    }

    /**
     * Insert the detection rules into the database.
     *
     * @throws IOException
     */
    public final void syncDetectionRules() throws IOException {
        // Rules are requested for ApiClient.getLocaleCode(), so the stored aliases follow the
        // locale in effect when the sync runs.
        Response<DetectionRules> tagResponse = getGoRestInterface().getDetectionRules(ApiClient.getLocaleCode()).execute();

        if (tagResponse.isSuccessful()) {
            DetectionRules tags = tagResponse.body();
            WineDatabaseHelper.beginTransaction();
            try {
                // The table is emptied and then refilled with one row per alias of every word in
                // every flavor group. For example, a group whose two words carry 3 aliases and
                // null aliases yields 3 rows, each tagged with that group's value.
                WineDatabaseHelper.getDetectionRuleDao().deleteAll();
                for (TasteCharacteristicData color : tags.flavors) {
                    for (TasteCharacteristicData.Word tag : color.words) {
                        if (tag.aliases != null) {
                            for (String alias : tag.aliases) {
                                String message = "alias: " + alias;
                                WineDatabaseHelper.getDetectionRuleDao().insertOrReplace(new DetectionRule(alias, color.group));
                            }
                        }
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();

                // Reset only after markTransactionSuccessful, so an exception during the inserts
                // leaves ColorMetadataParser.instance as it was.
                ColorMetadataParser.instance = null;

            } finally {
                WineDatabaseHelper.endTransaction();
            }
        } else {
            // A non-success status becomes an IOException carrying the HTTP code, which onRun
            // catches without advancing the timestamp.
            throw new IOException("Detection rules request failed: " + tagResponse.code());
        }
    }

    // ////////////////////////////////   WINE STYLES   ///////////////////////////////////////////

    public final synchronized void syncWineStyles() {
        // The method is synchronized on this instance, so two calls on the same syncer cannot
        // interleave their transactions; calls on a different instance are not excluded.
        long now = System.currentTimeMillis();
        if (MainApplication.getPreferences().getLong("winestyles_next_update", System.currentTimeMillis()) > now && WineDatabaseHelper.getWineStyleDao().count() != 0) {
            String message = "Winestyles still valid - next update at: " + MainApplication.getPreferences().getLong("winestyles_next_update", System.currentTimeMillis());
        } else {
            // The transaction opens before the request, so the four link-table deletes below
            // commit only if the whole stream is read and marked successful. An IOException or a
            // non-success response ends the transaction unmarked.
            WineDatabaseHelper.beginTransaction();
            try {
                WineDatabaseHelper.getWineStyleFactsDao().deleteAll();
                WineDatabaseHelper.getGrapeToWineStyleDao().deleteAll();
                WineDatabaseHelper.getWineStyleRelatedDao().deleteAll();
                WineDatabaseHelper.getFoodToWineStyleDao().deleteAll();

                Response<ResponseBody> response = getGoRestInterface().getWineStyles().execute();

                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    // Gson reads the array one WineStyleBackend at a time from the character
                    // stream, without first building the whole list.
                    JsonReader reader = new JsonReader(responseBody.charStream());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        WineStyleBackend backend = (WineStyleBackend) ApiClient.gson.fromJson(reader, WineStyleBackend.class);

                        // load grapes
                        if (backend.grapes != null) {
                            for (final WineStyleBackend.MyGrape grape : backend.grapes) {
                                // Each grape yields one link row holding its typically value, the
                                // grape id and this style's id.
                                final GrapeToWineStyle grapeToWineStyle = new GrapeToWineStyle(null, grape.typically, grape.getId(), backend.getId());
                                WineDatabaseHelper.getGrapeToWineStyleDao().insertOrReplace(grapeToWineStyle);
                            }
                        }

                        // Load interesting facts
                        if (backend.interesting_facts != null) {
                            for (String fact : backend.interesting_facts) {
                                final WineStyleFacts wineStyleFacts = new WineStyleFacts(null, backend.getId(), fact);
                                WineDatabaseHelper.getWineStyleFactsDao().insertOrReplace(wineStyleFacts);
                            }
                        }

                        // Load related wine_style ids
                        if (backend.related_wine_styles != null) {
                            for (Long wine_style_id : backend.related_wine_styles) {
                                try {
                                    WineStyleRelated related = new WineStyleRelated(backend.getId(), wine_style_id);
                                    // Any exception from a single relation insert is swallowed, so
                                    // the remaining relations and styles still load.
                                    WineDatabaseHelper.getWineStyleRelatedDao().insert(related);
                                } catch (Exception e) {
                                    // Skip relations that cannot be inserted
                                }
                            }
                        }

                        // Load food pairings
                        if (backend.food != null) {
                            for (Food food : backend.food) {
                                FoodToWineStyle foodToWineStyle = new FoodToWineStyle(null, food.getId(), backend.getId());
                                WineDatabaseHelper.getFoodToWineStyleDao().insertOrReplace(foodToWineStyle);
                            }
                        }

                        if (backend.region != null) {
                            Region model = ModelConverter.convertRegion(backend.region);
                            if (model != null) {
                                // region_id is set only when convertRegion returns a model;
                                // otherwise the style keeps whatever value was parsed.
                                backend.setRegion_id(model.getId());
                            }
                            if (backend.region.grapes != null) {
                                // GrapeToRegion is not among the bulk deletes above. Instead, only
                                // the rows for this region id are removed before its grape links
                                // are reinserted, so regions that no style in the response
                                // mentions keep their links.
                                QueryBuilder<GrapeToRegion> deleteQuery = WineDatabaseHelper.getGrapeToRegionDao().queryBuilder();
                                deleteQuery.where(GrapeToRegionDao.Properties.RegionId.eq(backend.region.getId()));
                                deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                                for (long grapeId : backend.region.grapes) {
                                    GrapeToRegion link = new GrapeToRegion(null, grapeId, backend.region.getId());
                                    WineDatabaseHelper.getGrapeToRegionDao().insertOrReplace(link);
                                }
                            }
                        }

                        if (backend.background_image != null && backend.background_image.variations != null) {
                            ModelConverter.convertImage(backend.background_image);
                            backend.setBackground_image_id(backend.background_image.getLocation());
                        }

                        WineDatabaseHelper.getWineStyleDao().insertOrReplace(backend);
                        // As with foods, detaching keeps the DAO's identity scope from holding on
                        // to the parsed backend object.
                        WineDatabaseHelper.getWineStyleDao().detach(backend);
                    }
                    WineDatabaseHelper.markTransactionSuccessful();
                    // The time is written after the transaction is marked and before endArray and
                    // close. An IOException from those two calls is logged, but by then the data
                    // is already marked successful and the new time is already stored.
                    MainApplication.getPreferences().edit().putLong("winestyles_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                    reader.endArray();
                    reader.close();

                }
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            } finally {
                WineDatabaseHelper.endTransaction();
            }
        }
    }

    // ////////////////////////////////   WINE TYPES   ///////////////////////////////////////////

    public final synchronized void syncWineTypes() {
        long now = System.currentTimeMillis();
        // Same skip rule as the other sections: a future wine_types_next_update and a non-empty
        // table.
        if (MainApplication.getPreferences().getLong("wine_types_next_update", System.currentTimeMillis()) > now && WineDatabaseHelper.getWineTypeDao().count() != 0) {
            String message = "Wine types still valid - next update at: " + MainApplication.getPreferences().getLong("wine_types_next_update", System.currentTimeMillis());
        } else {
            try {
                Response<List<WineTypeBackend>> response = getGoRestInterface().getWineTypes().execute();

                if (response.isSuccessful()) {
                    WineDatabaseHelper.beginTransaction();
                    try {

                        // Wine types are cleared and reinserted in one transaction, with
                        // background images handled as for foods.
                        WineDatabaseHelper.getWineTypeDao().deleteAll();
                        for (WineTypeBackend wineType : response.body()) {
                            if (wineType.background_image != null && wineType.background_image.variations != null) {
                                WineImageBackend backgroundImage = wineType.background_image;
                                ModelConverter.convertImage(backgroundImage);
                                wineType.setBackground_image_id(wineType.background_image.getLocation());
                            }
                            WineDatabaseHelper.getWineTypeDao().insertOrReplace(wineType);
                            WineDatabaseHelper.getWineTypeDao().detach(wineType);

                        }
                        WineDatabaseHelper.markTransactionSuccessful();
                    } finally {
                        WineDatabaseHelper.endTransaction();
                    }
                    // Advanced by five days only after a successful response and the finished
                    // transaction.
                    MainApplication.getPreferences().edit().putLong("wine_types_next_update", System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 5).apply();
                }

            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e);
            }
        }
    }
}
