/*
 * Holds a wine id and two vintages set by the constructor, plus grape, price, type and style
 * fields that the constructor leaves unset.
 */
package app.model.holder;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;
import java.util.List;

public class VintageComparison {
    public long wineId;
    public Vintage first;
    public Vintage second;
    public List<Long> grapeIds;
    /**
     * Boxed Float lets each price bound stay null until a value is assigned.
     */
    public Float priceFrom = null;
    public Float priceTo = null;
    public ArrayList<WineType> wineTypes;
    public List<Long> wineStyleIds;

    public VintageComparison(long wineId, Vintage first, Vintage second) {
        this.wineId = wineId;
        this.first = first;
        this.second = second;
    }
}
