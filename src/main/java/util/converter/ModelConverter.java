/*
 * Stores server objects directly as database rows through WineDatabaseHelper's DAOs and returns
 * the same object, so the backend types must be the stored entity types.
 */
package util.converter;

import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.restmanager.vivinomodels.ImageVariations;
import com.android.soltator.restmanager.vivinomodels.RegionBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;

import app.db.WineDatabaseHelper;

/**
 * Turns server models into stored rows.
 */
public class ModelConverter {

    /** Copies the size variations onto the image and stores it. */
    public static WineImageBackend convertImage(WineImageBackend image) {
        // image must not be null; only its variations may be missing, and then the variation
        // fields are stored as they were.
        ImageVariations variations = image.variations;
        if (variations != null) {
            image.setVariation_large(variations.large);
            image.setVariation_medium(variations.medium);
            image.setVariation_medium_square(variations.medium_square);
            image.setVariation_small_square(variations.small_square);
        }
        // insertOrReplace overwrites a row with the same key, so converting the same image again
        // replaces it.
        WineDatabaseHelper.getWineImageDao().insertOrReplace(image);
        return image;
    }

    /** Stores the region and returns the stored row. */
    public static Region convertRegion(RegionBackend region) {
        if (region == null) {
            return null;
        }
        WineDatabaseHelper.getRegionDao().insertOrReplace(region);
        // Returning a RegionBackend as a Region compiles only because it is a Region.
        return region;
    }
}
