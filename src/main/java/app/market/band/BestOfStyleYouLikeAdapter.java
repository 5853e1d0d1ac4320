/*
 * Fills the best-of-style band with styles the user already rates well, then hands off to the
 * shared loading in BestOfStyleAdapter. handleError reads up to five qualifying user styles from
 * the local database and passes their ids on. The heading is built from the loaded style's name.
 */
package app.market.band;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;
import app.tracking.EventTracker;
import app.db.WineDatabaseHelper;
import app.account.helpers.TrackingSource;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BestOfStyleYouLikeAdapter extends BestOfStyleAdapter {

    /**
     * Returning null means the wine adapters built for this band carry no fixed style id.
     */
    @Override public Long getStyleId() {
        return null;
    }

    public BestOfStyleYouLikeAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity, EventTracker.AnalyticsEvent trackingSource) {
        super(viewContext, activity, trackingSource);
    }

    @Override public String getBandName() {
        return "Best of the style you like";
    }

    @Override public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.BEST_OF_THE_STYLE_YOU_LIKE;
    }

    @Override public TrackingSource getMarketType() {
        return TrackingSource.MARKET_BEST_OF_THE_STYLE_YOU_LIKE;
    }

    /**
     * A missing style name gives a null heading instead of a sentence with an empty name.
     */
    @Override public String buildHeading(String styleName) {
        final String heading;
        if (!TextUtils.isEmpty(styleName)) {
            heading = this.activity.getString(R.string.because_you_like_wine, styleName);
        } else {
            heading = null;
        }
        return heading;
    }

    /**
     * A style qualifies with more than three ratings, an average above 3.8 and a style id that is
     * neither null nor zero. For example, four ratings averaging 3.9 pass, but three ratings do
     * not. loadWineStyles shuffles the list built here; an empty result reports onError without
     * loading anything.
     */
    @Override public synchronized void handleError(final LoadCallback callback) throws IOException {
        final QueryBuilder<UserWineStyle> preferredStylesBuilder =
                WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
        preferredStylesBuilder.where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                UserWineStyleDao.Properties.Style_id.notEq(0),
                UserWineStyleDao.Properties.Style_id.isNotNull(),
                UserWineStyleDao.Properties.Ratings_count.gt(3),
                UserWineStyleDao.Properties.Ratings_average.gt(3.8f));
        preferredStylesBuilder.limit(5);
        List<UserWineStyle> wineStyleList = preferredStylesBuilder.list();

        if (!wineStyleList.isEmpty()) {
            List<Long> styleIds = new ArrayList<>();
            for (UserWineStyle wineStyle : wineStyleList) {
                styleIds.add(wineStyle.getStyle_id());
            }
            loadWineStyles(callback, styleIds);
        } else {
            callback.onError();
        }
    }
}
