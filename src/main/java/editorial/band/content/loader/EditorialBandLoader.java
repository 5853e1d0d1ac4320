package editorial.band.content.loader;

import android.app.Activity;

import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;

import java.util.ArrayList;

import app.adventure.ChapterContentAdapter;
import app.adventure2.BandLists;
import app.api.ApiClient;
import retrofit2.Response;
import soltator.com.wine_adventure.models.Explore;
import soltator.com.wine_adventure.models.ExploreBand;
import soltator.com.wine_adventure.models.OneVintage;
import soltator.com.wine_adventure.models.TopListBand;

/**
 * Loads a chapter's editorial bands from the server, off the main thread, and refreshes their
 * binders on the UI thread. Explore and wine bands run their explore query; single-vintage, top
 * list and explore-list bands are marked done without a load (their backend-to-entity
 * conversions are not written yet).
 */
public class EditorialBandLoader {

    /** Runs the band's explore query; limited to the band's number of wines unless all are wanted. */
    public static void loadWineBand(ExploreBand band, boolean all) {
        try {
            Response<ExploreResult> response = (all || band.numberOfWines <= 0
                    ? ApiClient.getInstance().getGoRestInterface().explore(band.exploreQuery)
                    : ApiClient.getInstance().getGoRestInterface().explore(band.exploreQuery, band.numberOfWines)).execute();
            if (response.isSuccessful() && response.body() != null && response.body().matches != null) {
                band.vintageBackendList = new ArrayList<>();
                for (MatchBackend match : response.body().matches)
                    band.vintageBackendList.add(match.vintage);
            }
        } catch (Exception e) {
            // the band stays empty
        }
        band.callComplete = true;
    }

    public static void loadExploreBands(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (ExploreBand band : contents.exploreBands)
            loadWineBand(band, false);
        refresh(activity, adapter.exploreBandAdapter);
    }

    public static void loadOneVintages(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (OneVintage band : contents.oneVintages)
            band.callComplete = true;
        refresh(activity, adapter.oneVintageAdapter);
    }

    public static void loadTopLists(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (TopListBand band : contents.topListBands)
            band.callComplete = true;
        refresh(activity, adapter.topListAdapter);
    }

    public static void loadExplores(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (Explore band : contents.explores)
            band.callComplete = true;
        refresh(activity, adapter.exploreAdapter);
    }

    private static void refresh(Activity activity, j.x.a.b binder) {
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(binder::c);
    }
}
