/*
 * Single static helper that fetches a Vintage's stored row by asking the DAO for the entity's key
 * and then loading by that key.
 */
package base.util;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;

/**
 * Reads the stored row of an entity through its DAO.
 */
public class DaoHelper {

    /** The stored vintage with the same key as the given one, or null. */
    public static Vintage load(Vintage vintage, VintageDao dao) {
        return dao.load(dao.getKey(vintage));
    }
}
