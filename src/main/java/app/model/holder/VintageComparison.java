package app.model.holder;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

/**
 * Only wineId and the two vintages are set by the constructor.
 */
public class VintageComparison {
    public long wineId;
    public Vintage first;
    public Vintage second;
    public ArrayList<Long> yearsA;
    /**
     * Prices stay null until set, so null means no bound is known.
     */
    public Float minPrice = null;
    public Float maxPrice = null;
    public ArrayList<WineType> types;
    public ArrayList<Long> yearsB;

    public VintageComparison(long wineId, Vintage first, Vintage second) {
        this.wineId = wineId;
        this.first = first;
        this.second = second;
    }
}
