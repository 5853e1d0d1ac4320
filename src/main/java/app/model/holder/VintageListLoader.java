package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

/**
 * Stateless type whose constructor takes a list of user vintages.
 */
public class VintageListLoader {
    public VintageListLoader(List<UserVintage> userVintages) {

    }
}
