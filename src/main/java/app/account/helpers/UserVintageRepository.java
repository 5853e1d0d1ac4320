/*
 * Keeps the local greenDAO rows for a user's wine entries (UserVintage) in step with backend
 * objects and answers lookups about them. saveBackendForUser does most of the work. Inside one
 * transaction, reusing an open one, it saves the nested vintage, image, review, price, place,
 * corrections and drinking window and links their ids onto the backend object. It then inserts or
 * replaces that object as the UserVintage row, keeping the local id of any row with the same
 * server id. syncNewVintage posts a local entry with no server id to the API and feeds the reply
 * back through that save path. The other methods create, copy, count and query the current user's
 * rows, and derive image, region or country from the label, corrections or vintage.
 */
package app.account.helpers;

import android.net.Uri;
import android.util.Log;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.review.repository.ReviewRepository;

import com.android.soltator.databasemanager.vivinomodels.GrapeToCorrections;
import com.android.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.ReviewDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.android.vivino.requestbodies.AddWineBody;
import com.android.vivino.requestbodies.Price;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.android.CoreApplication;

import common.util.ModelConverter;

import app.common.util.UrlUtils;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Response;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public class UserVintageRepository {
    /**
     * Saves for the given user as a normal, non-import save.
     */
    public static void saveBackend(UserVintageBackend initBackend, long userId) {
        saveBackendForUser(initBackend, userId, false);
    }

    /**
     * Same as saveBackend, but with the id of the user who is currently signed in.
     */
    public static void saveBackendForCurrentUser(UserVintageBackend backend) {
        saveBackendForUser(backend, CoreApplication.getCurrentUserId(), false);
    }

    /**
     * Low-end devices get the medium image. Without a WineImage, it falls back to the label's
     * image id, then the vintage's. With no label, or no image id, it returns null.
     */
    public static Uri getImageUri(UserVintage wine) {
        LabelScan label = wine.getLabelScan();
        if (label != null) {
            WineImage image = label.getWineImage();
            if (image != null) {
                boolean isLowEndDevice = VintageUtils.isLowEndDevice();

                if (isLowEndDevice) {
                    return image.getVariation_medium();
                } else {
                    return image.getVariation_large();
                }
            } else if (label.getImage_id() != null) {
                return Uri.parse(UrlUtils.format(label.getImage_id()));
            } else if (wine.getLocal_vintage() != null && wine.getLocal_vintage().getImage_id() != null) {
                return Uri.parse(UrlUtils.format(wine.getLocal_vintage().getImage_id()));
            }
        }

        return null;
    }

    /**
     * Corrections take priority even when their region is null: an entry whose corrections have no
     * region returns null without checking the vintage.
     */
    public static String getRegionName(UserVintage wine) {
        String region = null;
        if (wine.getLocal_corrections() != null) {
            region = wine.getLocal_corrections().getRegion_name();
        } else if (wine.getLocal_vintage() != null) {
            region = VintageUtils.getVintageRegion(wine.getLocal_vintage());
        }

        return region;
    }

    public static void saveBackendForUser(UserVintageBackend initBackend, long userId, boolean imported) {
        // When a caller already has a transaction open, this call joins it and neither commits nor
        // ends it, so the outer caller's commit or rollback covers these writes.
        boolean inTransaction = WineDatabaseHelper.isInTransaction();
        UserVintage newWine;
        if (!inTransaction) {
            WineDatabaseHelper.beginTransaction();
        }

        try {
            // Only for non-import saves of the current user: every local entry for the same server
            // vintage gets the backend's cellar count and wishlist time. This keeps several
            // entries of one wine consistent, and it happens before the backend row itself is
            // written.
            if (!imported && initBackend.vintage != null && userId == CoreApplication.getCurrentUserId()) {
                QueryBuilder userVintageQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                userVintageQuery.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(initBackend.vintage.getId())});

                for (UserVintage userVintage : (List<UserVintage>) userVintageQuery.list()) {
                    userVintage.setCellar_count(initBackend.getCellar_count());
                    userVintage.setWishlisted_at(initBackend.getWishlisted_at());
                    userVintage.update();
                }
            }

            if (initBackend.vintage != null) {
                // The vintage is saved first so its server id can be set as this entry's
                // vintage_id.
                VintageUtils.saveVintageBackend(initBackend.vintage);
                initBackend.setVintage_id(initBackend.vintage.getId());
            }

            if (initBackend.image != null) {
                ModelConverter.saveWineImage(initBackend.image);
            }

            // A review with a null or zero id counts as no review; for example id 0 sets review to
            // null, and no review is saved.
            if (initBackend.review != null && (initBackend.review.getId() == null || initBackend.review.getId() == 0L)) {
                initBackend.review = null;
            }

            if (initBackend.review != null) {
                Long wineId = null;
                if (initBackend.vintage != null && initBackend.vintage.wine != null) {
                    wineId = initBackend.vintage.wine.getId();
                }

                // Links the review to this entry's server id, to the vintage and to the user
                // before saving it.
                initBackend.review.setUser_vintage_id(initBackend.getId());
                if (initBackend.vintage != null) {
                    initBackend.review.setVintageId(initBackend.vintage.getId());
                }

                initBackend.review.setUserId(userId);
                // For non-import saves, the activity id of the stored review with the same id is
                // copied onto the incoming one, so saving it keeps that value.
                if (!imported) {
                    QueryBuilder reviewQuery = WineDatabaseHelper.getReviewDao().queryBuilder();
                    reviewQuery.where(ReviewDao.Properties.Id.eq(initBackend.review.getId()), new WhereCondition[0]);
                    Review existingReview = (Review) reviewQuery.unique();
                    if (existingReview != null && existingReview.getActivityId() != null) {
                        initBackend.review.setActivityId(existingReview.getActivityId());
                    }
                }

                ReviewRepository.saveReview(initBackend.review, userId, wineId, imported);

                // Any exception from update is swallowed, so a failure here does not stop the rest
                // of the save.
                try {
                    initBackend.review.update();
                } catch (Exception ignored) {
                }

                initBackend.setLocal_review(initBackend.review);
            }

            if (initBackend.price != null) {
                QueryBuilder priceQuery;
                UserVintage existingVintage;
                // For non-import saves, the stored entry with this server id loses its old price
                // row before the new price is saved, so replacing prices leaves no orphan rows;
                // imports skip this lookup.
                if (!imported) {
                    priceQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                    priceQuery.where(UserVintageDao.Properties.Id.eq(initBackend.getId()), new WhereCondition[0]);
                    existingVintage = (UserVintage) priceQuery.unique();
                    if (existingVintage != null && existingVintage.getLocal_price() != null) {
                        existingVintage.getLocal_price().delete();
                    }
                }

                // The value that savePrice returns becomes this entry's price_id.
                initBackend.setPrice_id(ModelConverter.savePrice(initBackend.price));
            }

            if (initBackend.scan_location != null) {
                // The place is saved first, and its local id is used as the scan location link.
                ModelConverter.savePlace(initBackend.scan_location, false);
                initBackend.setScan_location_id(initBackend.scan_location.getLocal_id());
            }

            // Looks up an existing row by server id. When one exists, its local id is reused so
            // that insertOrReplace overwrites that row rather than adding a second one, and its
            // label link is kept. Its drinking window is also kept, but only when no vintage id is
            // set.
            QueryBuilder existingQuery = WineDatabaseHelper.getUserVintageDao().queryBuilder();
            existingQuery.where(UserVintageDao.Properties.Id.eq(initBackend.getId()), new WhereCondition[0]);
            newWine = (UserVintage) existingQuery.unique();
            if (newWine != null) {
                initBackend.setLocal_id(newWine.getLocal_id());
                if (initBackend.getVintage_id() == null) {
                    initBackend.setDrinkingWindow(newWine.getDrinkingWindow());
                }

                initBackend.setLocal_label_id(newWine.getLocal_label_id());
            } else {
                // A new entry gets a LabelScan built from label_id, the user and the image
                // location. Any failure is only logged and leaves the local label id unset.
                try {
                    LabelScan labelScan = new LabelScan();
                    labelScan.setId(initBackend.label_id);
                    labelScan.setUser_id(userId);
                    if (initBackend.image != null) {
                        labelScan.setImage_id(initBackend.image.getLocation());
                    }

                    WineDatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);
                    initBackend.setLocal_label_id(labelScan.getLocal_id());
                } catch (Exception e) {
                    Log.e("g2", "Exception: " + e);
                }
            }
            initBackend.setUser_id(userId);
            // greenDAO sets the key on insert, so from here getLocal_id holds the row's local id
            // even for a new entry.
            WineDatabaseHelper.getUserVintageDao().insertOrReplace(initBackend);
            // Corrections are keyed by the entry's local id. A grape link is inserted only when
            // its count is zero, so re-saving adds no duplicates: grapes [5, 7] with 5 already
            // linked inserts only 7.
            if (initBackend.corrections != null) {
                initBackend.corrections.setUserVintageId(initBackend.getLocal_id());
                if (initBackend.corrections.grapes != null) {
                    for (Long grapeId : initBackend.corrections.grapes) {
                        QueryBuilder grapeQuery = WineDatabaseHelper.getGrapeToCorrectionsDao().queryBuilder();
                        grapeQuery.where(GrapeToCorrectionsDao.Properties.GrapeId.eq(grapeId), new WhereCondition[]{GrapeToCorrectionsDao.Properties.CorrectionsId.eq(initBackend.getLocal_id())});
                        long grapeCount = grapeQuery.count();
                        if (grapeCount == 0L) {
                            GrapeToCorrections grapeToCorrections = new GrapeToCorrections(null, grapeId, initBackend.getLocal_id());
                            WineDatabaseHelper.getGrapeToCorrectionsDao().insert(grapeToCorrections);
                        }
                    }
                }

                WineDatabaseHelper.getCorrectionsDao().insertOrReplace(initBackend.corrections);
            }

            // Reusing the existing row's drinking window id makes insertOrReplace overwrite that
            // window instead of adding a new one; update then writes the link onto the entry.
            if (initBackend.drinking_window != null) {
                if (newWine != null) {
                    initBackend.drinking_window.setId(newWine.getDrinking_window_id());
                }
                WineDatabaseHelper.getDrinkingWindowDao().insertOrReplace(initBackend.drinking_window);
                initBackend.setDrinkingWindow(initBackend.drinking_window);
                initBackend.update();
            }
            // Commits only when this call opened the transaction. An exception skips this step, so
            // endTransaction in finally rolls the writes back.
            if (!inTransaction) {
                WineDatabaseHelper.markTransactionSuccessful();
            }
        } finally {
            if (!inTransaction) {
                WineDatabaseHelper.endTransaction();
            }

        }

        // Detaches the object from the DAO identity scope, so later loads return fresh entities,
        // not this backend instance.
        WineDatabaseHelper.getUserVintageDao().detach(initBackend);
    }

    /**
     * As with the region, corrections take priority over the vintage even when their country is
     * null.
     */
    public static String getCountry2(UserVintage wine) {
        String country = null;
        if (wine.getLocal_corrections() != null) {
            country = wine.getLocal_corrections().getCountry();
        } else if (wine.getLocal_vintage() != null) {
            country = VintageUtils.getVintageCountry(wine.getLocal_vintage());
        }

        return country;
    }

    /**
     * Loads the row by local id and returns an unexecuted query for all of the current user's
     * entries of the same vintage. It returns null when the row is missing or has no vintage id.
     */
    public static QueryBuilder<UserVintage> queryUserVintagesForVintage(long localVintageId) {
        UserVintage localVintage = WineDatabaseHelper.getUserVintageDao().load(localVintageId);
        if (localVintage != null) {
            Long vintageId = localVintage.getVintage_id();
            if (vintageId != null) {
                QueryBuilder qb2 = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                qb2.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
                return qb2;
            }
        }

        return null;
    }

    /**
     * Inserts a new entry for the current user at once, with a fresh LabelScan built from the
     * loaded vintage and a creation time of now.
     */
    public static UserVintage createUserVintage(long vintageId) {
        long user_id = CoreApplication.getCurrentUserId();
        Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);
        UserVintage userVintage1 = new UserVintage();
        userVintage1.setUser_id(user_id);
        userVintage1.setVintage_id(vintageId);
        userVintage1.setCreated_at(new Date());
        LabelScan label = ModelConverter.createLabelScan(user_id, vintage, null, null);
        userVintage1.setLocal_label_id(label.getLocal_id());
        WineDatabaseHelper.getUserVintageDao().insert(userVintage1);
        return userVintage1;
    }

    /**
     * Returns the current user's first entry for this vintage, or null when there is none.
     */
    public static UserVintage findUserVintage(long vintageId) {
        QueryBuilder qb2 = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        qb2.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
        qb2.limit(1);
        List userVintages = qb2.list();
        return userVintages.isEmpty() ? null : (UserVintage) userVintages.get(0);
    }

    /**
     * Returns null when no row has this local id. A row that already has a server id is returned
     * unchanged, with no network call.
     */
    public static UserVintage syncNewVintage(long localVintageId, long userId) {
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(localVintageId);
        if (userVintage == null) {
            return null;
        } else {
            if (userVintage.getId() == null) {
                Response backendTry = null;
                Price price = null;
                if (userVintage.getLocal_price() != null) {
                    price = new Price(userVintage.getLocal_price());
                }

                Long scanId = userVintage.getLabelScan() != null ? userVintage.getLabelScan().getId() : null;

                try {
                    // execute runs the request synchronously, so this method must not run on the
                    // main thread. An IOException is ignored, and the row is then returned still
                    // without a server id.
                    backendTry = ApiClient.getInstance().getGoRestInterface().addWine(ApiClient.getInstance().getUserId(), userId, new AddWineBody(userVintage.getPlace(), scanId, price, userVintage.getPersonal_note())).execute();
                } catch (IOException e) {
                    // ignored
                }

                if (backendTry != null && backendTry.isSuccessful()) {
                    UserVintageBackend newBackend = (UserVintageBackend) backendTry.body();
                    // The reply takes over the local id, review and drinking window, so the save
                    // overwrites the same row and keeps its local links; refresh then reloads the
                    // returned entity from the database.
                    newBackend.setLocal_id(userVintage.getLocal_id());
                    newBackend.setLocal_review(userVintage.getLocal_review());
                    newBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                    saveBackendForCurrentUser(newBackend);
                    userVintage.refresh();
                }
            }

            return userVintage;
        }
    }

    /**
     * Copies only the fields assigned below; the id, user id, cellar count and wishlist time are
     * not carried over.
     */
    public static UserVintageUnifiedBackend toUnifiedBackend(UserVintageBackend backend) {
        UserVintageUnifiedBackend unifiedBackend = new UserVintageUnifiedBackend();
        unifiedBackend.vintage = backend.vintage;
        unifiedBackend.image = backend.image;
        unifiedBackend.review = backend.review;
        unifiedBackend.price = backend.price;
        unifiedBackend.scan_location = backend.scan_location;
        unifiedBackend.corrections = backend.corrections;
        unifiedBackend.drinking_window = backend.drinking_window;
        unifiedBackend.label_scan = backend.label_scan;
        unifiedBackend.setUpdated_at(backend.getUpdated_at());
        unifiedBackend.deleted_at = backend.deleted_at;
        unifiedBackend.label_id = backend.label_id;
        unifiedBackend.setLocal_label_id(backend.getLocal_label_id());
        return unifiedBackend;
    }

    /**
     * Uses the scan's own vintage id.
     */
    public static UserVintage createVintageFromScan(LabelScan scan) {
        return createVintage(scan, scan.getVintage_id());
    }

    public static UserVintage createVintage(LabelScan scan, Long vintageId) {
        long userId = CoreApplication.getCurrentUserId();
        UserVintage newVintage = new UserVintage();
        newVintage.setUser_id(userId);
        newVintage.setCreated_at(new Date());
        // The label scan is copied, so the new entry owns its own LabelScan instead of sharing the
        // scan passed in.
        newVintage.setLocal_label_id(ModelConverter.copyLabelScan(scan).getLocal_id());
        newVintage.setVintage_id(vintageId);
        WineDatabaseHelper.getUserVintageDao().insert(newVintage);
        return newVintage;
    }

    /**
     * With an entry given, only its wishlist time counts. Otherwise the current user's wishlisted
     * entries for the vintage are counted and, when any exist, fetched again through
     * getWishlistedAt. Both arguments null gives false.
     */
    public static boolean isWishlisted(UserVintage userVintage, Vintage vintage) {
        boolean isWishListed = false;
        if (userVintage == null) {
            if (vintage != null) {
                QueryBuilder<UserVintage> builder = WineDatabaseHelper.getUserVintageDao().queryBuilder();
                builder.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{CommonHelpers.vintageCondition(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                long count = builder.count();
                if (count > 0L) {
                    Date value = getWishlistedAt(vintage);
                    isWishListed = value != null;
                } else {
                    isWishListed = false;
                }
            }
        } else if (userVintage.getWishlisted_at() != null) {
            isWishListed = true;
        }

        return isWishListed;
    }

    public static Date getWishlistedAt(Vintage vintage) {
        QueryBuilder qb2 = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        qb2.where(CommonHelpers.userCondition(UserVintageDao.Properties.User_id), new WhereCondition[]{CommonHelpers.vintageCondition(vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
        qb2.limit(1);
        // With limit(1), unique sees at most one row, so several wishlisted entries do not make it
        // throw.
        UserVintage uv = (UserVintage) qb2.unique();
        return uv != null ? uv.getWishlisted_at() : null;
    }

    public static int countUserVintages(long userId) {
        QueryBuilder qb2 = WineDatabaseHelper.getUserVintageDao().queryBuilder();
        qb2.where(UserVintageDao.Properties.User_id.eq(userId), new WhereCondition[0]);
        // Counts every row with this user id, with no other filter; the long count is cast to int.
        return (int) qb2.count();
    }

    /**
     * The new entry for the current user takes only a fresh copy of the label and the vintage id.
     * Cellar count, review, price and wishlist time are not carried over.
     */
    public static UserVintage duplicateVintage(UserVintage oldUserVintage) {
        long userId = CoreApplication.getCurrentUserId();
        UserVintage newUserVintage = new UserVintage();
        newUserVintage.setUser_id(userId);
        newUserVintage.setCreated_at(new Date());
        LabelScan label = ModelConverter.copyLabelScan(oldUserVintage.getLabelScan());
        newUserVintage.setLocal_label_id(label.getLocal_id());
        newUserVintage.setVintage_id(oldUserVintage.getVintage_id());
        WineDatabaseHelper.getUserVintageDao().insert(newUserVintage);
        return newUserVintage;
    }
}
