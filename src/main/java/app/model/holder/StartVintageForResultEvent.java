/*
 * Immutable request to open a matched wine's page from a given activity. Unlike StartVintageEvent
 * it carries boxed vintage and wine ids, an optional promo coupon and no int source. All values
 * are stored exactly as passed, with no checks and no copies.
 */
package app.model.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.android.models.VCPromoCoupon;

/** A scanned wine was matched: its page is to be opened from the given screen. */
public class StartVintageForResultEvent {
    public final FragmentActivity activity;
    public final UserVintage vintage;
    /**
     * vintageId, labelScanId and wineId are boxed Longs, so any of them may be null, and unboxing
     * a null one throws NullPointerException.
     */
    public final Long vintageId;
    public final Long labelScanId;
    public final View sharedView;
    public final String wineName;
    public final boolean skipServerLoad;
    public final Long wineId;
    public final boolean useTransition;
    /**
     * The coupon is stored as given, and null is accepted when there is no promo to show.
     */
    public final VCPromoCoupon promoCoupon;

    public StartVintageForResultEvent(FragmentActivity activity, UserVintage vintage, Long vintageId, Long labelScanId,
                                      View sharedView, String wineName, boolean skipServerLoad, Long wineId,
                                      boolean useTransition, VCPromoCoupon promoCoupon) {
        this.activity = activity;
        this.vintage = vintage;
        this.vintageId = vintageId;
        this.labelScanId = labelScanId;
        this.sharedView = sharedView;
        this.wineName = wineName;
        this.skipServerLoad = skipServerLoad;
        this.wineId = wineId;
        this.useTransition = useTransition;
        this.promoCoupon = promoCoupon;
    }
}
