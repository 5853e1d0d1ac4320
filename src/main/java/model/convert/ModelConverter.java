/*
 * Writes server user and wine models into the local database through WineDatabaseHelper's DAOs.
 * Child records such as statistics and relationship are written before the parent row and take the
 * parent's id as their own, so each parent has at most one of each. Every write is
 * insert-or-replace, so persisting the same model again overwrites it rather than adding a
 * duplicate.
 */
package model.convert;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.restmanager.vivinomodels.WineBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import app.db.WineDatabaseHelper;

/**
 * Stores server models met inside reviews and feed items (their authors and wines) as local rows.
 */
public class ModelConverter {

    /** Stores the user with its images, statistics and relationship; returns the stored user. */
    public static User persistUser(UserBackend user) {
        // An image is converted and attached only when it has a location. Otherwise no image
        // setter is called for the user.
        if (user.image != null && user.image.getLocation() != null) {
            util.converter.ModelConverter.convertImage(user.image);
            user.setWineImage(user.image);
        }
        if (user.background_image != null && user.background_image.getLocation() != null) {
            util.converter.ModelConverter.convertImage(user.background_image);
            user.setBackgroundImage(user.background_image);
        }
        if (user.statistics != null) {
            user.statistics.setId(user.getId());
            WineDatabaseHelper.getUserStatisticsDao().insertOrReplace(user.statistics);
        }
        if (user.relationship != null) {
            user.relationship.setId(user.getId());
            WineDatabaseHelper.getUserRelationshipDao().insertOrReplace(user.relationship);
        }
        // Detaching after the write keeps the returned user out of the objects the DAO tracks.
        WineDatabaseHelper.getUserDao().insertOrReplace(user);
        WineDatabaseHelper.getUserDao().detach(user);
        return user;
    }

    /**
     * Stores the wine with its image and statistics. Its winery and region are the caller's to
     * link; they are not written here.
     */
    public static void persistWine(WineBackend wine) {
        // Unlike the user case, a wine image qualifies when it has variations, and its location
        // after conversion becomes the stored image id.
        if (wine.image != null && wine.image.variations != null) {
            util.converter.ModelConverter.convertImage(wine.image);
            wine.setImage_id(wine.image.getLocation());
        }
        if (wine.statistics != null) {
            wine.statistics.setId(wine.getId());
            WineDatabaseHelper.daoSession.getWineStatisticsDao().insertOrReplace(wine.statistics);
        }
        WineDatabaseHelper.getWineDao().insertOrReplace(wine);
    }
}
