/*
 * Lists the other wines of one winery, relative to the user's saved vintage, optionally limited to
 * one wine type or excluding a set of types. onCreateView reads the winery id, the user vintage id
 * and the optional type from the arguments. onViewCreated runs after it: it loads the user
 * vintage, builds a raw SQL tail for the vintage DAO and hands the matching vintages to the
 * adapter created by the base class.
 */
package app.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;

import app.db.WineDatabaseHelper;
import app.search.vintage.WineSearch;

import java.util.ArrayList;
import java.util.List;

public class RelatedWinesFragment extends BaseListFragment {
    public static final String TAG = RelatedWinesFragment.class.getSimpleName();
    public long wineryId;
    public WineType wineType;
    public long userVintageId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are required here: getArguments() is used without a null check, and missing
        // long keys read as 0.
        wineryId = this.getArguments().getLong("arg_winery_id");
        userVintageId = this.getArguments().getLong("arg_user_vintage_id");
        // Null when the key is absent; it is only dereferenced in the branch that checks for this
        // key.
        wineType = (WineType)this.getArguments().getSerializable("arg_wine_type");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound in order to the ? placeholders: the user's wine id (excluded), then the winery id,
        // then the type number in the type branch only.
        List<Object> argList = new ArrayList<Object>();
        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(userVintageId);
        argList.add(userVintage.getLocal_vintage().getWine_id());
        argList.add(wineryId);
        String resultQuery;

        // A single wine type takes precedence over an exclusion list when both arguments are
        // present.
        if (this.getArguments().containsKey("arg_wine_type"))
        {
            // T is the vintage table the DAO selects from; joining WINE and grouping by wine id
            // gives one row per wine, sorted by wine name.
            resultQuery = new StringBuilder()
                    .append(" JOIN WINE W ")
                    .append(" ON W.").append(WineDao.Properties.Id.columnName).append(" = T.").append(VintageDao.Properties.Wine_id.columnName)
                    .append(" WHERE W.").append(WineDao.Properties.Id.columnName).append(" <> ? ")
                    .append(" AND W.").append(WineDao.Properties.Winery_id.columnName).append(" = ? ")
                    .append(" AND W.").append(WineDao.Properties.Type_id.columnName).append(" = ? ")
                    .append(" GROUP BY W.").append(WineDao.Properties.Id.columnName)
                    .append(" ORDER BY W.").append(WineDao.Properties.Name.columnName)
                    .toString();
            // Appended last so it binds to the third placeholder.
            argList.add(wineType.number());
        }
        else if (this.getArguments().containsKey("arg_excluded_wine_types"))
        {
            // The argument string is inserted verbatim into the NOT IN list, so it must be a
            // comma-separated list of type numbers; for example "1,2" produces NOT IN (1,2).
            resultQuery = new StringBuilder()
                    .append(" JOIN WINE W ")
                    .append(" ON W.").append(WineDao.Properties.Id.columnName).append(" = T.").append(VintageDao.Properties.Wine_id.columnName)
                    .append(" WHERE W.").append(WineDao.Properties.Id.columnName).append(" <> ? ")
                    .append(" AND W.").append(WineDao.Properties.Winery_id.columnName).append(" = ? ")
                    .append(" AND W.").append(WineDao.Properties.Type_id.columnName).append(" NOT IN (").append(this.getArguments().getString("arg_excluded_wine_types")).append(')')
                    .append(" GROUP BY W.").append(WineDao.Properties.Id.columnName)
                    .append(" ORDER BY W.").append(WineDao.Properties.Name.columnName)
                    .toString();
        }
        else
        {
            // No type filter: every other wine of the same winery.
            resultQuery = new StringBuilder()
                    .append(" JOIN WINE W ")
                    .append(" ON W.").append(WineDao.Properties.Id.columnName).append(" = T.").append(VintageDao.Properties.Wine_id.columnName)
                    .append(" WHERE W.").append(WineDao.Properties.Id.columnName).append(" <> ? ")
                    .append(" AND W.").append(WineDao.Properties.Winery_id.columnName).append(" = ? ")
                    .append(" GROUP BY W.").append(WineDao.Properties.Id.columnName)
                    .append(" ORDER BY W.").append(WineDao.Properties.Name.columnName)
                    .toString();
        }


        String logMsg = "loadVintages: SQL ->   " + resultQuery;
        VintageDao vintageDao = WineDatabaseHelper.getVintageDao();
        List<Vintage> vintageList = vintageDao.queryRawCreateListArgs(resultQuery, argList).list();
        String sizeMsg = "loadVintages: size -> " + vintageList.size();
        // The second argument is true when the user vintage has a label scan.
        this.adapter.setItems(WineSearch.wrapVintages(vintageList), userVintage.getLabelScan() != null);
    }
}
