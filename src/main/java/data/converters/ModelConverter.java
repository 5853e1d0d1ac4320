/*
 * Writes server models into local DAO tables. Each nested object is saved first and its key is
 * copied into the parent before the parent row is written. A wine stores its winery, region and
 * image and records their ids. Its light winery and statistics rows instead take the wine's own id
 * as their key. Every write is insertOrReplace, so saving the same id again overwrites the row
 * rather than failing.
 */
package data.converters;

import com.android.soltator.restmanager.vivinomodels.PriceBackend;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.android.soltator.restmanager.vivinomodels.WineryBackend;

import app.db.WineDatabaseHelper;

/**
 * Stores server models of the catalogue (wine, image, top list, price) as local rows.
 */
public class ModelConverter {

    /** Stores the wine with its winery, region, image and statistics, linked by id. */
    public static void saveWine(WineBackend wine) {
        // Each nested part is optional: a null part is skipped, and the parent's matching id field
        // keeps whatever value it already had.
        if (wine.winery != null) {
            WineDatabaseHelper.getWineryDao().insertOrReplace(wine.winery);
            wine.setWinery_id(wine.winery.getId());
        }
        if (wine.region != null) {
            util.converter.ModelConverter.convertRegion(wine.region);
            wine.setRegion_id(wine.region.getId());
        }
        // An image is stored only when it has variations, and its location, not a numeric id,
        // becomes the wine's image key.
        if (wine.image != null && wine.image.variations != null) {
            saveWineImage(wine.image);
            wine.setImage_id(wine.image.getLocation());
        }
        if (wine.light_winery != null) {
            // The light winery is keyed by the wine's id, so it is a one-to-one row of this wine
            // and a later save replaces it.
            wine.light_winery.setId(wine.getId());
            WineDatabaseHelper.daoSession.getLightWineryDao().insertOrReplace(wine.light_winery);
        }
        if (wine.statistics != null) {
            wine.statistics.setId(wine.getId());
            WineDatabaseHelper.daoSession.getWineStatisticsDao().insertOrReplace(wine.statistics);
        }
        // The wine is written last, after the id fields above are set, so the stored row carries
        // the keys of the parts saved just before it.
        WineDatabaseHelper.getWineDao().insertOrReplace(wine);
    }

    /** Stores the winery with its region and statistics (the winery search's rows). */
    public static void saveWinery(WineryBackend winery) {
        if (winery.region != null) {
            util.converter.ModelConverter.convertRegion(winery.region);
            winery.setRegion_id(winery.region.getId());
        }
        if (winery.statistics != null) {
            winery.statistics.setId(winery.getId());
            WineDatabaseHelper.daoSession.getWineryStatisticsDao().insertOrReplace(winery.statistics);
        }
        WineDatabaseHelper.getWineryDao().insertOrReplace(winery);
    }

    /**
     * Delegates to the image converter; saveWine and saveTopList call it before copying the
     * image's location into their own row.
     */
    public static void saveWineImage(WineImageBackend image) {
        util.converter.ModelConverter.convertImage(image);
    }

    /** Stores the top list with its image and author. */
    public static void saveTopList(TopListBackend topList) {
        if (topList.image != null) {
            saveWineImage(topList.image);
            topList.setImage_id(topList.image.getLocation());
        }
        if (topList.author != null) {
            // The author is stored before the list, so the list's stored author_id refers to a
            // user row that exists.
            model.convert.ModelConverter.persistUser(topList.author);
            topList.setAuthor_id(topList.author.getId());
        }
        WineDatabaseHelper.getTopListDao().insertOrReplace(topList);
    }

    /**
     * The price has no nested parts, so it is written as a single row.
     */
    public static void saveVerifiedPrice(PriceBackend price) {
        WineDatabaseHelper.getPriceDao().insertOrReplace(price);
    }
}
