package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * Immutable grouping of a vintage list, two id lists and a Class; the constructor takes idsB
 * before idsC, the reverse of the field order.
 */
public class VintageSelection {
    public final List<Vintage> vintages;
    public final List<Long> idsC;
    public final List<Long> idsB;
    public final Class type;

    public VintageSelection(List<Long> idsB, List<Long> idsC, List<Vintage> vintages, Class type) {
        this.vintages = vintages;
        this.idsC = idsC;
        this.idsB = idsB;
        this.type = type;
    }
}
