/*
 * Header item typed WINERY_SPONSOR_HEADER that holds one final Winery, set only through the
 * constructor.
 */
package soltator.com.wine_adventure.models;

import com.android.soltator.databasemanager.vivinomodels.Winery;

public class WinerySponsorHeaderBand extends ChapterContentItemBase {

    public final Winery winery;

    public WinerySponsorHeaderBand(Winery winery) {
        this.type = Type.WINERY_SPONSOR_HEADER;
        this.winery = winery;
    }
}
