/*
 * Writes backend wine data into the local greenDAO store and derives display values from stored or
 * backend models. saveVintageBackend stores one backend vintage with its wine, image, reviews,
 * awards, facts, grape links, rankings, statistics, price and drinking window. It joins a running
 * transaction or opens its own, and toVintages runs it over a list and loads each stored Vintage
 * back. The other methods do not write to the database. They pick image URIs by falling back
 * through size variations, preferring smaller or larger ones through isLowEndDevice, which
 * combines screen density with a heap size cached in cachedMaxMemoryMb. They also resolve names,
 * regions, countries, years and rating text, using 8888 and 9999 for non-vintage and unknown
 * vintage.
 */
package app.account.helpers;

import android.content.res.Resources;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.android.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.restmanager.R;
import com.android.soltator.restmanager.vivinomodels.AwardBackend;
import com.android.soltator.restmanager.vivinomodels.ExpertReviewBackend;
import com.android.soltator.restmanager.vivinomodels.ImageVariations;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.VintageToplistRankingBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;
import com.android.soltator.restmanager.vivinomodels.WineCriticReviewBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.android.CoreApplication;

import data.converters.ModelConverter;

import androidx.core.content.ContextCompat;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class VintageUtils {
    /**
     * A value of -1 means the heap size has not been computed yet. getMaxMemoryMb fills it on
     * first use.
     */
    public static long cachedMaxMemoryMb = -1;

    /**
     * Saves each backend vintage and returns the stored Vintage entities in input order. A
     * transaction is opened only when none is running, so a caller's outer transaction covers the
     * whole batch. The nested saveVintageBackend calls then see a running transaction and open
     * none of their own. An empty list returns an empty result without writing anything.
     */
    public static List<Vintage> toVintages(List<VintageBackend> vintageBackendList) {
        List<Vintage> range = new ArrayList<>(vintageBackendList.size());
        boolean isDbTransaction = WineDatabaseHelper.isInTransaction();

        if (!isDbTransaction) {
            WineDatabaseHelper.beginTransaction();
        }
        try {
            for (VintageBackend vintageBackend : vintageBackendList) {
                saveVintageBackend(vintageBackend);
                // Reads each vintage back by id after saving, so the list holds database entities
                // rather than the backend objects. greenDAO's load gives null if no row exists for
                // that id.
                range.add(WineDatabaseHelper.getVintageDao().load(vintageBackend.getId()));
            }
            // Only the call that opened the transaction marks it successful and ends it. An
            // exception in the loop skips the mark, but the finally block still ends the
            // transaction.
            if (!isDbTransaction) {
                WineDatabaseHelper.markTransactionSuccessful();
            }
        } finally {
            if (!isDbTransaction) {
                WineDatabaseHelper.endTransaction();
            }
        }
        return range;
    }

    /**
     * Screen density from the application's display metrics, for example 160 on an mdpi screen or
     * 480 on xxhdpi.
     */
    public static int getDensityDpi() {
        return CoreApplication.instance.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Returns the first region name found, in this order: the wine's region, the light winery's
     * region text if non-empty, then the winery's region name. Returns null when wineBackend is
     * null or no branch applies. Only the light winery branch tests for empty text.
     */
    public static String getRegionName(WineBackend wineBackend) {
        if (wineBackend == null) {
            return null;
        }
        String nameString = null;
        if (wineBackend.region != null && wineBackend.region.getName() != null) {
            nameString = wineBackend.region.getName();
        } else if (wineBackend.light_winery != null && !TextUtils.isEmpty(wineBackend.light_winery.getRegion())) {
            nameString = wineBackend.light_winery.getRegion();
        } else if (wineBackend.winery != null && wineBackend.winery.region != null) {
            nameString = wineBackend.winery.region.getName();
        }
        return nameString;
    }

    /**
     * Low-end devices try the medium label, the large label, the vintage image's smallest
     * variation, then the wine image's smallest variation. Other devices try the large label, the
     * medium label, the largest variation, then the wine image's largest variation. The wine's
     * image is used only when the vintage image yields nothing. A null vintage or all-empty
     * sources give null.
     */
    public static Uri getVintageImageUri(Vintage vintage) {
        Uri result = null;
        if (vintage != null) {

            if (isLowEndDevice()) {
                WineImage image = vintage.getWineImage();
                if (image != null) {
                    result = VintageUtils.getLabelUri(image);
                    if (result == null) {
                        result = VintageUtils.getSmallVariationUri(image);
                    }
                }
                if (result == null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWineImage() != null) {
                    result = VintageUtils.getSmallVariationUri(vintage.getLocal_wine().getWineImage());
                }
            } else {
                WineImage image = vintage.getWineImage();
                if (image != null) {
                    if (VintageUtils.getLabelLargeUri(image) != null) {
                        result = VintageUtils.getLabelLargeUri(image);
                    } else {
                        result = VintageUtils.getLargeVariationUri(image);
                    }
                }
                if (result == null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWineImage() != null) {
                    result = VintageUtils.getLargeVariationUri(vintage.getLocal_wine().getWineImage());
                }
            }
        }
        return result;
    }

    /**
     * Stores one backend vintage and its related rows. Foreign rows are written before the vintage
     * row so that the wine_id, image_id and verified_price_id set on the backend object are saved
     * with it. Rows keyed by the vintage id use vintageBackend.getId(), which must already be set.
     * Like toVintages, it opens, commits and ends a transaction only when none is active.
     */
    public static void saveVintageBackend(final VintageBackend vintageBackend) {
        if (ApiClient.debugMode) {
            new StringBuilder("methodName: ").append(Thread.currentThread().getStackTrace()[3].getMethodName()).toString();
        }

        boolean isInTransaction = WineDatabaseHelper.isInTransaction();
        if (!isInTransaction) {
            WineDatabaseHelper.beginTransaction();
        }
        try {
            if (vintageBackend.wine != null) {
                ModelConverter.saveWine(vintageBackend.wine);
                vintageBackend.setWine_id(vintageBackend.wine.getId());
            }
            // An image without variations is neither saved nor linked. When saved, its location
            // serves as the vintage's image id.
            if (vintageBackend.image != null && vintageBackend.image.variations != null) {
                ModelConverter.saveWineImage(vintageBackend.image);
                vintageBackend.setImage_id(vintageBackend.image.getLocation());
            }
            if (vintageBackend.expert_reviews != null) {
                for (ExpertReviewBackend expertReview : vintageBackend.expert_reviews) {
                    // The reviewer is stored first so its id can be put on the review. A review
                    // without a reviewer is still stored, but its expert and vintage ids stay as
                    // received.
                    if (expertReview.expert_reviewer != null) {
                        WineDatabaseHelper.getExpertReviewerDao().insertOrReplace((expertReview.expert_reviewer));
                        expertReview.setExpertId(expertReview.expert_reviewer.getId());
                        expertReview.setVintageId(vintageBackend.getId());
                    }
                    WineDatabaseHelper.getExpertReviewDao().insertOrReplace((expertReview));
                }
            }
            if (vintageBackend.wine_critic_reviews != null) {
                for (WineCriticReviewBackend wineCriticReviewBackend : vintageBackend.wine_critic_reviews) {
                    // A vintage id of 0 counts as unset and is filled from the parent vintage. A
                    // non-zero id is kept; awards follow the same rule.
                    if (wineCriticReviewBackend.getVintage_id() == 0) {
                        wineCriticReviewBackend.setVintage_id(vintageBackend.getId());
                    }
                    WineDatabaseHelper.daoSession.getWineCriticReviewDao().insertOrReplace(wineCriticReviewBackend);
                }
            }
            if (vintageBackend.awards != null) {
                for (AwardBackend award : vintageBackend.awards) {
                    if (award.getVintage_id() == 0) {
                        award.setVintage_id(vintageBackend.getId());
                    }
                    // Awards that already carry a wine id, or that come when no wine is present,
                    // keep the wine id they have.
                    if (award.getWine_id() == 0 && vintageBackend.wine != null) {
                        award.setWine_id(vintageBackend.wine.getId());
                        // Awards that still lack a year take the vintage's
                        if (award.getYear() == null || award.getYear() == 0) {
                            try {
                                // Example: the year "2014" gives 2014. A non-numeric year such as
                                // "N.V." throws, and continue then skips the insert below, so that
                                // award is not stored.
                                award.setYear(Integer.parseInt(vintageBackend.getYear()));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                        }
                    }
                    WineDatabaseHelper.daoSession.getAwardDao().insertOrReplace(award);
                }
            }
            if (vintageBackend.wine_facts != null) {
                // Facts are tied to this vintage by setting their vintage id before the write.
                vintageBackend.wine_facts.setVintage_id(vintageBackend.getId());
                WineDatabaseHelper.daoSession.getWineFactsDao().insertOrReplace(vintageBackend.wine_facts);
            }

            if (vintageBackend.grape_composition != null) {
                try {
                    // Existing grape links for this vintage are deleted first, so the stored links
                    // match the map. Any exception from the delete is swallowed, and the inserts
                    // still run.
                    QueryBuilder<GrapeToVintage> grapeQueryBuilder = WineDatabaseHelper.getGrapeToVintageDao().queryBuilder();
                    grapeQueryBuilder.where(GrapeToVintageDao.Properties.VintageId.eq(vintageBackend.getId()));
                    WineDatabaseHelper.getGrapeToVintageDao().deleteInTx(grapeQueryBuilder.list());
                } catch (Exception ignore) {
                }
                for (Map.Entry<Long, Integer> entry : vintageBackend.grape_composition.entrySet()) {
                    try {
                        // Each map entry becomes one row: the key, the vintage id and the value
                        // fill the fields in that order. The null first argument lets the DAO
                        // assign the row id.
                        GrapeToVintage grapeToVintagbe = new GrapeToVintage(null, entry.getKey(), vintageBackend.getId(), entry.getValue());
                        WineDatabaseHelper.getGrapeToVintageDao().insertOrReplace(grapeToVintagbe);
                    } catch (NumberFormatException e) {
                    }
                }
            }

            if (vintageBackend.top_list_rankings != null) {
                for (VintageToplistRankingBackend vintageToplistRankingBackend : vintageBackend.top_list_rankings) {
                    // The top list is saved before the ranking that points to it. Each ranking
                    // must carry a non-null top_list, since its id is read here.
                    ModelConverter.saveTopList(vintageToplistRankingBackend.top_list);
                    vintageToplistRankingBackend.setTopListId(vintageToplistRankingBackend.top_list.getId());
                    vintageToplistRankingBackend.setVintageId(vintageBackend.getId());
                    WineDatabaseHelper.getVintageTopListRankingDao().insertOrReplace(vintageToplistRankingBackend);
                }
            }

            if (vintageBackend.statistics != null) {
                // Statistics use the vintage id as their own key, so insertOrReplace overwrites
                // this vintage's earlier statistics.
                vintageBackend.statistics.setId(vintageBackend.getId());
                WineDatabaseHelper.getVintageStatisticsDao().insertOrReplace(vintageBackend.statistics);
            }

            // insertOrReplace below rewrites the whole vintage row, so a missing ratings
            // distribution is copied from the stored row to avoid wiping it. A vintage not yet
            // stored keeps null.
            if (vintageBackend.getRatings_distribution() == null) {
                Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageBackend.getId());
                if (vintage != null) {
                    vintageBackend.setRatings_distribution(vintage.getRatings_distribution());
                }
            }
            if (vintageBackend.verified_price != null) {
                // With a verified price, the existing vintage row is deleted before the price is
                // saved and linked. The insertOrReplace that follows writes the row again.
                WineDatabaseHelper.getVintageDao().deleteByKey(vintageBackend.getId());
                ModelConverter.saveVerifiedPrice(vintageBackend.verified_price);
                vintageBackend.setVerified_price_id(vintageBackend.verified_price.getId());
            }
            // The vintage row is written here, after every foreign id above has been set on it.
            WineDatabaseHelper.getVintageDao().insertOrReplace(vintageBackend);

            if (vintageBackend.ranking != null) {
                // The ranking is keyed by the vintage id and written after the vintage row.
                vintageBackend.ranking.setId(vintageBackend.getId());
                WineDatabaseHelper.getVintageRankingDao().insertOrReplace(vintageBackend.ranking);
            }

            // Detaching removes the backend object from the DAO's identity scope. The query below
            // therefore loads a fresh Vintage from the stored row instead of returning this same
            // instance.
            WineDatabaseHelper.getVintageDao().detach(vintageBackend);
            QueryBuilder<Vintage> vintageQueryBuilder = WineDatabaseHelper.getVintageDao().queryBuilder();
            vintageQueryBuilder.where(VintageDao.Properties.Id.eq(vintageBackend.getId()));
            Vintage vintage = vintageQueryBuilder.unique();
            if (vintageBackend.drinking_window != null) {
                if (vintage != null) {
                    // Reusing the stored drinking window id makes insertOrReplace overwrite that
                    // row instead of adding a second one. For a vintage not yet stored, the
                    // incoming id is kept.
                    vintageBackend.drinking_window.setId(vintage.getDrinking_window_id());
                }
                WineDatabaseHelper.getDrinkingWindowDao().insertOrReplace(vintageBackend.drinking_window);
                vintageBackend.setDrinkingWindow(vintageBackend.drinking_window);
                // Writes the vintage again so its link to the just-saved drinking window is
                // stored.
                vintageBackend.update();
            } else if (vintage != null && vintage.getDrinkingWindow() != null) {
                // When the backend sends no drinking window, a previously stored one is deleted.
                vintage.getDrinkingWindow().delete();
            }
            if (vintage != null) {
                // Clears the entity's cached grape list so its next read picks up the links
                // rewritten above.
                vintage.resetGrapeList();
            }
            if (!isInTransaction) {
                WineDatabaseHelper.markTransactionSuccessful();
            }
        } finally {
            if (!isInTransaction) {
                WineDatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Chooses by density alone. Below 480 dpi it takes the smallest available variation, and at
     * 480 or above the largest. Example: 420 dpi gives the small-first order, while 560 dpi gives
     * the large-first order.
     */
    public static Uri getDensityImageUri(WineImage wineImage) {
        Uri imageUri;
        if (getDensityDpi() < 480) {
            imageUri = getSmallVariationUri(wineImage);
        } else {
            imageUri = getLargeVariationUri(wineImage);
        }
        return imageUri;
    }

    /**
     * Joins the wine name and the year through appendYearName. vintage must be non-null; a missing
     * wine passes a null name on.
     */
    public static String getVintageDisplayName(Vintage vintage) {
        String wineName = vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null;
        String yearName = vintage.getYear();
        return appendYearName(wineName, yearName);
    }

    /**
     * A light winery name is used only when the wine has no winery id; otherwise the winery is
     * loaded by id from its DAO. Returns an empty string, never null, when no non-empty name is
     * found or the wine is missing. vintage itself must be non-null.
     */
    public static String getWineryName(final Vintage vintage) {
        Winery winery = null;
        if (vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getWinery_id() == null &&
                    vintage.getLocal_wine().getLightWinery() != null &&
                    !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getName())) {
                return vintage.getLocal_wine().getLightWinery().getName();
            }
            if (vintage.getLocal_wine().getWinery_id() != null) {
                winery = WineDatabaseHelper.getWineryDao().load(vintage.getLocal_wine().getWinery_id());
            }
            if (winery != null && !TextUtils.isEmpty(winery.getName())) {
                return winery.getName();
            }
        }
        return "";
    }

    /**
     * Only the exact strings "9999" and "U.V." count, so "u.v." gives false, unlike in parseYear.
     * A null vintage also gives false.
     */
    public static boolean isUnknownYear(Vintage vintage) {
        return vintage != null && ("9999".equals(vintage.getYear()) || "U.V.".equals(vintage.getYear()));
    }

    /**
     * Returns a country, tried in this order: the wine's region, a non-empty light winery country,
     * then the winery's region. Returns null when none applies. The first branch does not check
     * whether the country itself is null.
     */
    public static String getVintageCountry(final Vintage vintage) {
        String nameString = null;
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getLocal_region() != null) {
                nameString = vintage.getLocal_wine().getLocal_region().getCountry();
            } else if (vintage.getLocal_wine().getLightWinery() != null && !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getCountry())) {
                nameString = vintage.getLocal_wine().getLightWinery().getCountry();
            } else if (vintage.getLocal_wine().getLocal_winery() != null && vintage.getLocal_wine().getLocal_winery().getLocal_region() != null) {
                nameString = vintage.getLocal_wine().getLocal_winery().getLocal_region().getCountry();
            }
        }
        return nameString;
    }

    // "N.V." (non-vintage) maps to 8888, "U.V." (unknown vintage) to 9999
    public static Integer parseYear(final Vintage vintage) {
        // Examples: "2015" gives 2015, "n.v." or "8888" gives 8888, and "U.V." gives 9999. An
        // empty, null or non-numeric year such as "NV" gives null.
        if (vintage == null || TextUtils.isEmpty(vintage.getYear())) {
            return null;
        }
        if ("N.V.".equalsIgnoreCase(vintage.getYear()) || "8888".equals(vintage.getYear())) {
            return 8888;
        }
        if ("U.V.".equalsIgnoreCase(vintage.getYear()) || "9999".equals(vintage.getYear())) {
            return 9999;
        }
        try {
            return Integer.parseInt(vintage.getYear(), 10);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Prefers the medium label and falls back to the large one, which may also be null.
     */
    public static Uri getLabelUri(WineImage wineImage) {
        Uri imageUri = null;
        if (wineImage != null) {
            if (wineImage.getLabel_medium() != null) {
                imageUri = wineImage.getLabel_medium();
            } else {
                imageUri = wineImage.getLabel_large();
            }
        }
        return imageUri;
    }

    /**
     * Picks a label for a backend vintage: medium first on low-end devices, large first otherwise.
     * A null image on the vintage yields null.
     */
    public static Uri getBackendImageUri(final VintageBackend vintage) {
        Uri uri = null;
        if (vintage != null) {
            if (isLowEndDevice()) {
                uri = getBackendLabelMediumUri(vintage.image);
            } else {
                uri = getBackendLabelUri(vintage.image);
            }
        }
        return uri;
    }

    /**
     * Returns the region's country first, then a non-empty light winery country, then the winery
     * region's country. Null input or no match gives null.
     */
    public static String getBackendCountry(final WineBackend wineBackend) {
        String countryName = null;
        if (wineBackend == null) {
            return null;
        }
        if (wineBackend.region != null && wineBackend.region.getCountry() != null) {
            countryName = wineBackend.region.getCountry();
        } else if (wineBackend.light_winery != null && !TextUtils.isEmpty(wineBackend.light_winery.getCountry())) {
            countryName = wineBackend.light_winery.getCountry();
        } else if (wineBackend.winery != null && wineBackend.winery.region != null) {
            countryName = wineBackend.winery.region.getCountry();
        }
        return countryName;
    }

    /**
     * Returns medium first, then large, and null when the variations object is null.
     */
    public static Uri getMediumOrLargeUri(ImageVariations image) {
        Uri imageUri = null;
        if (image != null) {
            if (image.medium != null) {
                imageUri = image.medium;
            } else {
                imageUri = image.large;
            }
        }
        return imageUri;
    }

    /**
     * Tries large, then medium, then small. Returns null if the image is null or all three are
     * missing.
     */
    public static Uri getLargeVariationUri(WineImage wineImage) {
        Uri imageUri = null;
        if (wineImage != null) {
            if (wineImage.getVariation_large() != null) {
                imageUri = wineImage.getVariation_large();
            } else if (wineImage.getVariation_medium() != null) {
                imageUri = wineImage.getVariation_medium();
            } else if (wineImage.getVariation_small() != null) {
                imageUri = wineImage.getVariation_small();
            }
        }
        return imageUri;
    }

    // Low density screens or a small heap get the smaller images
    public static boolean isLowEndDevice() {
        // A device is low-end with a screen of 160 dpi or less, or a maximum heap of 200 MB or
        // less. Example: a 480 dpi screen with a 256 MB heap is not low-end, but the same screen
        // with a 192 MB heap is.
        return (getDensityDpi() <= 160) || (getMaxMemoryMb() <= 200);
    }

    /**
     * Reverse of getLargeVariationUri: tries small, then medium, then large.
     */
    public static Uri getSmallVariationUri(WineImage wineImage) {
        Uri imageUri = null;
        if (wineImage != null) {
            if (wineImage.getVariation_small() != null) {
                imageUri = wineImage.getVariation_small();
            } else if (wineImage.getVariation_medium() != null) {
                imageUri = wineImage.getVariation_medium();
            } else if (wineImage.getVariation_large() != null) {
                imageUri = wineImage.getVariation_large();
            }
        }
        return imageUri;
    }

    /**
     * When the vintage's statistics are BELOW_THRESHOLD and the wine has a ratings average, the
     * wine-wide average and count are used and the status is copied. That status later makes
     * setRatingsText show the all-vintages text. Otherwise the vintage's own values are used and
     * status is not assigned. A null vintage or missing statistics returns the new, unfilled
     * Statistics object rather than null.
     */
    public static Statistics getStatistics(final Vintage vintage) {
        Statistics statistics = new Statistics();
        if (vintage != null) {
            VintageStatistics local_statistics = vintage.getLocal_statistics();
            Wine local_wine = vintage.getLocal_wine();
            if (local_statistics != null) {
                if (local_wine != null && local_wine.getLocal_statistics() != null && local_wine.getLocal_statistics().getRatings_average() != null && StatisticsStatus.BELOW_THRESHOLD.equals(local_statistics.getStatus())) {
                    statistics.ratingsAverage = local_wine.getLocal_statistics().getRatings_average();
                    statistics.ratingsCount = local_wine.getLocal_statistics().getRatings_count();
                    statistics.status = local_statistics.getStatus();
                } else {
                    statistics.ratingsAverage = local_statistics.getRatings_average();
                    statistics.ratingsCount = local_statistics.getRatings_count();
                }
            }
        }
        return statistics;
    }

    /**
     * Tries the large label first, then the medium one.
     */
    public static Uri getLabelLargeUri(WineImage wineImage) {
        Uri imageUri = null;
        if (wineImage != null) {
            if (wineImage.getLabel_large() != null) {
                imageUri = wineImage.getLabel_large();
            } else {
                imageUri = wineImage.getLabel_medium();
            }
        }
        return imageUri;
    }

    /**
     * Tries label large, then label medium, then the large-first general variation via
     * getLargeUri. Returns null when the image or its variations are missing.
     */
    public static Uri getBackendLabelUri(WineImageBackend image) {
        Uri uri = null;
        if (image != null) {
            if (image.variations != null) {
                if (image.variations.label_large != null) {
                    uri = image.variations.label_large;
                } else if (image.variations.label_medium != null) {
                    uri = image.variations.label_medium;
                } else {
                    uri = getLargeUri(image.variations);
                }
            }
        }
        return uri;
    }

    /**
     * Makes the same device-dependent label choice as getBackendImageUri, applied to a wine's
     * image.
     */
    public static Uri getWineImageUri(final WineBackend vintage) {
        Uri uri = null;
        if (vintage != null) {
            if (isLowEndDevice()) {
                uri = getBackendLabelMediumUri(vintage.image);
            } else {
                uri = VintageUtils.getBackendLabelUri(vintage.image);
            }
        }
        return uri;
    }

    /**
     * Low-end devices get medium before large; other devices get large before medium.
     */
    public static Uri getAdaptiveVariationUri(ImageVariations image) {
        if (isLowEndDevice()) {
            return getMediumOrLargeUri(image);
        }
        return getLargeUri(image);
    }

    /**
     * The preferred label depends on the device class. Low-end devices take label_medium and other
     * devices take label_large, each falling back to the other.
     */
    public static Uri getLabelMediumUri(ImageVariations image) {
        Uri imageUri = null;
        if (image != null) {
            if (isLowEndDevice()) {
                if (image.label_medium != null) {
                    imageUri = image.label_medium;
                } else {
                    imageUri = image.label_large;
                }
            } else {
                if (image.label_large != null) {
                    imageUri = image.label_large;
                } else {
                    imageUri = image.label_medium;
                }
            }
        }
        return imageUri;
    }

    /**
     * Tries large, then medium; the small variation is not considered.
     */
    public static Uri getLargeUri(ImageVariations image) {
        Uri imageUri = null;
        if (image != null) {
            if (image.large != null) {
                imageUri = image.large;
            } else {
                imageUri = image.medium;
            }
        }
        return imageUri;
    }

    /**
     * Builds the same text as getVintageDisplayName from backend fields. vintageBackend must be
     * non-null.
     */
    public static String getBackendDisplayName(final VintageBackend vintageBackend) {
        String wineName = vintageBackend.wine != null ? vintageBackend.wine.getName() : null;
        String yearName = vintageBackend.getYear();
        return appendYearName(wineName, yearName);
    }

    /**
     * Tries label medium, then label large, then the medium-first general variation via
     * getMediumOrLargeUri.
     */
    public static Uri getBackendLabelMediumUri(WineImageBackend image) {
        Uri uri = null;
        if (image != null) {
            if (image.variations != null) {
                if (image.variations.label_medium != null) {
                    uri = image.variations.label_medium;
                } else if (image.variations.label_large != null) {
                    uri = image.variations.label_large;
                } else {
                    uri = getMediumOrLargeUri(image.variations);
                }
            }
        }
        return uri;
    }

    /**
     * Low-end devices try the small, medium, then large bottle image; others try large, medium,
     * then small. Returns null when the vintage or its image is missing.
     */
    public static Uri getBottleUri(Vintage vintage) {
        Uri imageUri = null;
        if (vintage != null) {
            WineImage wineImage = vintage.getWineImage();
            if (wineImage != null) {
                if (isLowEndDevice()) {
                    if (wineImage.getBottle_small() != null) {
                        imageUri = wineImage.getBottle_small();
                    } else {
                        if (wineImage.getBottle_medium() != null) {
                            imageUri = wineImage.getBottle_medium();
                        } else {
                            imageUri = wineImage.getBottle_large();
                        }
                    }
                } else {
                    if (wineImage.getBottle_large() != null) {
                        imageUri = wineImage.getBottle_large();
                    } else {
                        if (wineImage.getBottle_medium() != null) {
                            imageUri = wineImage.getBottle_medium();
                        } else {
                            imageUri = wineImage.getBottle_small();
                        }
                    }
                }
            }
        }
        return imageUri;
    }

    /**
     * Makes the same choice as getStatistics for a backend vintage. vintageBackend and its
     * statistics must both be non-null, because status and values are read from statisticsLocal
     * without a check.
     */
    public static Statistics getBackendStatistics(final VintageBackend vintageBackend) {
        Statistics statistics = new Statistics();
        VintageStatistics statisticsLocal = vintageBackend.statistics;
        WineBackend wineBackend = vintageBackend.wine;
        if (wineBackend != null && wineBackend.statistics != null && wineBackend.statistics.getRatings_average() != null && StatisticsStatus.BELOW_THRESHOLD.equals(statisticsLocal.getStatus())) {
            statistics.ratingsAverage = wineBackend.statistics.getRatings_average();
            statistics.ratingsCount = wineBackend.statistics.getRatings_count();
            statistics.status = statisticsLocal.getStatus();
        } else {
            statistics.ratingsAverage = statisticsLocal.getRatings_average();
            statistics.ratingsCount = statisticsLocal.getRatings_count();
        }
        return statistics;
    }

    /**
     * Computed once, then cached; synchronized so that concurrent first calls share one result.
     * Example: a maxMemory of 268435456 bytes divided by 1048576 gives 256.
     */
    public static synchronized long getMaxMemoryMb() {
        if (cachedMaxMemoryMb == -1) {
            cachedMaxMemoryMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        }
        return cachedMaxMemoryMb;
    }

    /**
     * Uses the same bottle order as getBottleUri but reads backend variations. The early returns
     * give the first non-null size. Null comes back only when the vintage, image or variations is
     * missing, or when every size is null.
     */
    public static Uri getBackendBottleUri(VintageBackend vintage) {
        Uri imageUri = null;
        if (vintage != null) {
            WineImageBackend wineImage = vintage.image;
            if (wineImage != null) {
                ImageVariations variations = wineImage.variations;
                if (variations != null) {
                    if (isLowEndDevice()) {
                        if (variations.bottle_small != null) {
                            return variations.bottle_small;
                        }
                        if (variations.bottle_medium != null) {
                            return variations.bottle_medium;
                        }
                        return variations.bottle_large;
                    } else {
                        if (variations.bottle_large != null) {
                            return variations.bottle_large;
                        }

                        if (variations.bottle_medium != null) {
                            return variations.bottle_medium;
                        }

                        return variations.bottle_small;
                    }
                }
            }
        }
        return imageUri;
    }

    /**
     * Examples: ("Reserva", "2015") gives "Reserva 2015", and ("Reserva", "n.v.") gives "Reserva "
     * followed by the localized n_v string. ("Reserva", "U.V.") returns the name unchanged,
     * possibly null. A null name with "2015" gives " 2015", and a null year gives "Reserva " with
     * a trailing space.
     */
    public static String appendYearName(final String wine_name, final String yearName) {
        String result = wine_name;
        if ("N.V.".equalsIgnoreCase(yearName)) {
            result = (wine_name == null ? "" : wine_name) + " " + CoreApplication.instance.getString(R.string.n_v);
        } else if (!"U.V.".equalsIgnoreCase(yearName)) {
            result = (wine_name == null ? "" : wine_name) + " " + (yearName == null ? "" : yearName);
        }
        return result;
    }

    /**
     * Turns stored codes into display text: "8888" becomes the literal "N.V." and "9999" the
     * localized unknown string. Any other value, including null, is returned as is.
     */
    public static String formatYear(String year) {
        if ("8888".equals(year)) {
            return "N.V.";
        } else if ("9999".equals(year)) {
            return CoreApplication.instance.getString(R.string.localized_unknown);
        }
        return year;
    }

    public static void setRatingsText(final TextView ratingsCountTextView, final Statistics statistics) {
        // The color is reset to grey first, so a view left in the interactive color by an earlier
        // call does not keep it.
        int colorId = R.color.grey_text;
        ratingsCountTextView.setTextColor(ContextCompat.getColor(ratingsCountTextView.getContext(), colorId));
        // A null count clears the text and returns, leaving only the grey color set.
        if (statistics.ratingsCount == null) {
            ratingsCountTextView.setText(null);
            return;
        }

        int ratingsCount;
        Resources resources = ratingsCountTextView.getResources();
        ratingsCount = Math.round(statistics.ratingsCount);

        // In this class, the status is set only when wine-wide values replaced the vintage's.
        // Example: a count of 3 shows the only_x_rating plural for 3, while a count of 40 shows
        // the based_on_all_vintages string. Both strings are parsed as HTML.
        if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
            if (statistics.ratingsCount <= 10) {
                ratingsCountTextView.setText(Html.fromHtml(resources.getQuantityString(R.plurals.only_x_rating, statistics.ratingsCount, statistics.ratingsCount)));
            } else {
                ratingsCountTextView.setText(Html.fromHtml(resources.getString(R.string.based_on_all_vintages)));
            }
        } else {
            // Without that status, more than 10 ratings use the ratings_count plural. Ten or fewer
            // use ratings_count_low and switch the text to the interactive color. Example: 25
            // gives ratings_count, and 7 gives ratings_count_low.
            if (statistics.ratingsCount > 10) {
                ratingsCountTextView.setText(resources.getQuantityString(R.plurals.ratings_count, ratingsCount, ratingsCount));
            } else {
                ratingsCountTextView.setText(resources.getQuantityString(R.plurals.ratings_count_low, ratingsCount, ratingsCount));
                ratingsCountTextView.setTextColor(ContextCompat.getColor(ratingsCountTextView.getContext(), R.color.interactive_text));
            }
        }
    }

    /**
     * Returns a region name with the same fallback order as getVintageCountry, or null when no
     * branch applies.
     */
    public static String getVintageRegion(final Vintage vintage) {
        String nameString = null;
        if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine() != null) {
            if (vintage.getLocal_wine().getLocal_region() != null) {
                nameString = vintage.getLocal_wine().getLocal_region().getName();
            } else if (vintage.getLocal_wine().getLightWinery() != null && !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getRegion())) {
                nameString = vintage.getLocal_wine().getLightWinery().getRegion();
            } else if (vintage.getLocal_wine().getLocal_winery() != null && vintage.getLocal_wine().getLocal_winery().getLocal_region() != null) {
                nameString = vintage.getLocal_wine().getLocal_winery().getLocal_region().getName();
            }
        }
        return nameString;
    }

    /**
     * Works like getDensityImageUri but chooses through isLowEndDevice, which also weighs heap
     * size, rather than density alone.
     */
    public static Uri getScreenImageUri(WineImage image) {
        Uri imageUri;
        if (isLowEndDevice()) {
            imageUri = getSmallVariationUri(image);
        } else {
            imageUri = getLargeVariationUri(image);
        }
        return imageUri;
    }

}
