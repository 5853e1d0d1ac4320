package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * Holds a timestamp and a vintage list; both stay null until assigned directly.
 */
public class VintageListHolder {
    public Long timestamp;
    public List<Vintage> vintages;

    public VintageListHolder(long id) {

    }
}
