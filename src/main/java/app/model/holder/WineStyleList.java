/*
 * Immutable pairing of a user wine style list with a long id; the list is stored by reference.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;

import java.util.List;

public class WineStyleList {
    public final List<UserWineStyle> wineStyles;
    public final long id;

    public WineStyleList(List<UserWineStyle> styles, long id) {
        this.wineStyles = styles;
        this.id = id;
    }
}
