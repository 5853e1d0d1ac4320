/*
 * Holds one reassignable boolean flag, set through the constructor.
 */
package app.model.holder;

import com.android.vivino.restmanager.vivinomodels.PriceRange;

public class RangeFlag {
    public boolean flag;

    public RangeFlag(boolean flag, PriceRange range) {
        this.flag = flag;
    }
}
