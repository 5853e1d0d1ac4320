/*
 * Builds a personalised storefront band from one wine style the user rates highly. load reads up
 * to five qualifying user-style rows from the local database, shuffles them and keeps one, then
 * runs a WineExploreTask for that style with the user as focus and default price limits. If
 * vintages remain, it sets up the wine adapter, logs a band-shown event and reports success
 * through the inherited callback. No styles, no vintages or an IOException from the task report an
 * error instead.
 */
package j.v.b.f.cart.upselling;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.db.WineDatabaseHelper;
import app.account.helpers.TrackingSource;
import app.jobs.WineExploreTask;
import app.cart.fragments.LoadListener;
import app.market.bands.BestOfSection;
import app.market.bands.BestOfSectionImpl;
import app.tracking.EventTracker;
import ui.sections.BaseContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BestStyleBand extends BestOfSectionImpl {
    /**
     * Stored here and also passed to the base band; setupAdapter receives it as the click event.
     */
    public final EventTracker.AnalyticsEvent clickEvent;
    public TrackingSource resultListener;
    public final long userId;

    public BestStyleBand(BaseContext baseContext, FragmentActivity fragmentActivity, androidx.fragment.app.FragmentManager fragmentManager, long userId, EventTracker.AnalyticsEvent analyticsEvent, TrackingSource trackingSource) {
        super(baseContext, fragmentActivity, fragmentManager, analyticsEvent);
        this.userId = userId;
        this.resultListener = trackingSource;
        this.clickEvent = analyticsEvent;
    }

    @Override
    public void load(LoadListener loadListener) throws IOException {
        // Resets cancellation and keeps the listener so the notifySuccess or notifyError calls
        // below report to it.
        this.canceled = false;
        this.callback = loadListener;
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition userCondition = CommonHelpers.propertyCondition(UserWineStyleDao.Properties.User_id);
        // A style qualifies only with a real id (not null, not 0), at least 3 ratings and an
        // average of 3.8 or more. For example, 4 ratings averaging 3.9 pass, but 2 ratings
        // averaging 4.5 do not.
        org.greenrobot.greendao.query.WhereCondition[] whereConditions = {UserWineStyleDao.Properties.Style_id.notEq(0), UserWineStyleDao.Properties.Style_id.isNotNull(), UserWineStyleDao.Properties.Ratings_count.ge(3), UserWineStyleDao.Properties.Ratings_average.ge(3.8f)};
        queryBuilder.where(userCondition, whereConditions);
        queryBuilder.limit(5);
        // The query runs on the calling thread. An empty result goes straight to notifyError.
        List<UserWineStyle> styles = queryBuilder.list();
        if (!styles.isEmpty()) {
            WineExploreTask exploreTask = new WineExploreTask(null, null, null, null);
            exploreTask.setFocusId(Long.valueOf(this.userId));
            // Shuffling before taking the first row lets repeated loads pick a different style
            // from the five at most.
            Collections.shuffle(styles);
            Iterator<UserWineStyle> iterator = styles.iterator();
            // only the first style of the shuffled list is used
            if (iterator.hasNext()) {
                UserWineStyle userWineStyle = iterator.next();
                CommonHelpers.startBuilder("style id: ").append(userWineStyle.getStyle_id()).toString();
                exploreTask.setRegionId(userWineStyle.getStyle_id());
                PriceRange buildPriceRange = BestOfSection.buildPriceRange();
                // Price defaults are applied only when buildPriceRange returns a range.
                if (buildPriceRange != null) {
                    exploreTask.applyPriceDefaults(buildPriceRange);
                }
                exploreTask.setPaging(0, 50, 5);
                try {
                    // onRun runs on the calling thread before getVintages is read. Its IOException
                    // is caught below and ends in notifyError instead of leaving load.
                    exploreTask.onRun();
                    List<Vintage> foundVintages = exploreTask.getVintages();
                    filterOutCartVintages(foundVintages);
                    // The null and empty checks come after the filterOutCartVintages call, so the
                    // band succeeds only if vintages remain once that call has handled the list.
                    if (foundVintages != null && !foundVintages.isEmpty()) {
                        this.vintages = foundVintages;
                        this.likedWineName = userWineStyle.getWineStyle().getName();
                        setupAdapter(this.vintages, this.activity, this.fragmentManager, this.clickEvent, this.resultListener);
                        this.wineAdapter.bandType = "Best you like";
                        this.wineAdapter.focusId = this.userId;
                        this.wineAdapter.highlighted = true;
                        this.wineAdapter.personalized = true;
                        this.wineAdapter.styleId = userWineStyle.getStyle_id();
                        this.wineAdapter.priceTier = exploreTask.getExploreStats();
                        // The analytics event is logged only on the success path, before
                        // notifySuccess.
                        trackBandShown(userWineStyle.getWineStyle().getId());
                        notifySuccess();
                        return;
                    }
                    notifyError();
                    return;
                } catch (IOException e) {
                    notifyError();
                    return;
                }
            }
        } else {
            notifyError();
        }
    }

    @Override
    public TrackingSource getSource() {
        return this.resultListener;
    }

    /**
     * The properties alternate name and value. The layout value is read from wineAdapter, so
     * setupAdapter must have run first.
     */
    public void trackBandShown(Long styleId) {
        Serializable[] properties = {"Band type", "Best you like", "Style_id", styleId, "Position of the band", getBandPosition(), "Layout", getTitle(this.wineAdapter)};
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND, properties);
    }
}
