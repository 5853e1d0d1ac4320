/*
 * Pairs a wine id with its list of vintages. The five-argument constructor also sets ids from its
 * last argument, backendIds, while the two-argument constructor leaves ids null.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public class VintageList {
    public final long wineId;
    public final List<Vintage> vintages;
    public List<Long> ids;

    public VintageList(long wineId, List<Vintage> list) {
        vintages = list;
        this.wineId = wineId;
    }

    public VintageList(long wineId, List<Vintage> list, List<Long> viewIds, List<Integer> colors, List<Long> backendIds) {
        vintages = list;
        this.wineId = wineId;
        this.ids = backendIds;
    }

}
