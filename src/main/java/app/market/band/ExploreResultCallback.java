/*
 * Receives the result of an explore request for one market guide band and fills that band's wine
 * row. A failure, an unsuccessful response, a null body or an empty match list all end in
 * MarketGuideAdapter.showTrySomethingElse. When there are matches, a background thread stores each
 * matched vintage in the local database and reads it back. It then wraps the list in a
 * PerfectBottleAdapter and records prices. Finally it hands off to the UI thread, which fades the
 * wines in, writes a subtitle from the guide selections and starts review loading.
 */
package app.market.band;

import android.view.View;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MarketGuideSelections;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.android.vivino.views.TextUtils;
import com.soltator.android.marketsection.R;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import app.explore.results.PerfectBottleAdapter;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExploreResultCallback implements retrofit2.Callback<ExploreResult> {
    public final MarketGuideAdapter owner;
    public final MarketGuideAdapter.GuideViewHolder bandHolder;
    /**
     * Guide choices that the subtitle is built from; they are read only on the UI thread after
     * results arrive.
     */
    public final MarketGuideSelections selections;

    public ExploreResultCallback(MarketGuideAdapter owner, MarketGuideAdapter.GuideViewHolder holder, MarketGuideSelections marketGuideSelections) {
        this.owner = owner;
        bandHolder = holder;
        selections = marketGuideSelections;
    }

    @Override
    public void onFailure(retrofit2.Call<ExploreResult> call, Throwable th) {
        MarketGuideAdapter.showTrySomethingElse(owner, bandHolder);
    }

    @Override
    public void onResponse(retrofit2.Call<ExploreResult> call, retrofit2.Response<ExploreResult> apiResponse) {
        if (apiResponse.isSuccessful()) {
            final ExploreResult result = apiResponse.body();
            if (result != null) {
                final List<MatchBackend> matches = result.matches;
                if (matches != null && !matches.isEmpty()) {

                    // Saving and reloading vintages is database work, so it runs on a new thread
                    // rather than on the thread that delivers the callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final List<Vintage> matchedVintages = new ArrayList<>();
                            // All saves share one transaction. The success mark is reached only
                            // when every match was saved, and endTransaction in finally closes the
                            // transaction even when a save throws.
                            WineDatabaseHelper.beginTransaction();
                            try {
                                for (final MatchBackend data : result.matches) {
                                    VintageUtils.saveVintageBackend(data.vintage);
                                    // The vintage is read back by id so that the list holds the
                                    // stored Vintage entity rather than the backend object.
                                    final Vintage vintage = WineDatabaseHelper.getVintageDao().load(data.vintage.getId());
                                    matchedVintages.add(vintage);
                                }
                                WineDatabaseHelper.markTransactionSuccessful();
                            } finally {
                                WineDatabaseHelper.endTransaction();
                            }

                            final PerfectBottleAdapter vintageListAdapter = new PerfectBottleAdapter(owner.activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_GUIDE, false, owner.activity.getSupportFragmentManager());
                            if (vintageListAdapter.vintages != null) {
                                vintageListAdapter.vintages.addAll(matchedVintages);
                                // The list is filled only when the new adapter exposes a vintages
                                // list; duplicates among the matches are then removed.
                                vintageListAdapter.removeDuplicateVintages();
                            }

                            owner.getBandName();
                            final String bandType = "Guide";
                            vintageListAdapter.bandType = bandType;

                            final List<Long> vintageIds = new ArrayList<>();
                            for (final Vintage vintage2 : matchedVintages) {
                                vintageIds.add(vintage2.getId());
                            }

                            // Prices from the explore result are recorded before the adapter is
                            // shown.
                            CheckoutPriceMapper.collectExplorePrices(result, true);
                            // Views may only be touched on the UI thread, so all holder changes
                            // are posted to the activity.
                            owner.activity.runOnUiThread(() -> {
                                try {
                                    bandHolder.flipper.setVisibility(View.GONE);
                                    // The container starts fully transparent and fades to opaque
                                    // over 400 ms once the loading flipper is hidden.
                                    bandHolder.winesContainer.setAlpha(0.0f);
                                    bandHolder.winesContainer.setVisibility(View.VISIBLE);
                                    bandHolder.winesContainer.animate().alpha(1.0f).setDuration(400L).start();
                                    // A lower bound of 0 gives the "below" wording with only the
                                    // upper bound, so (0, 20) reads as below 20. Any other pair,
                                    // such as (20, 40), gives the "between" wording with both
                                    // bounds, each formatted in the owner's currency.
                                    final String formatPriceRangeText = (selections.selectedPriceRange.first == 0) ? owner.activity.getString(R.string.your_selection_below_price_range, TextUtils.avgPriceFormatter(selections.selectedPriceRange.second, owner.currency, MainApplication.locale)) : owner.activity.getString(R.string.between_p1_and_p2, TextUtils.avgPriceFormatter(selections.selectedPriceRange.first, owner.currency, MainApplication.locale), TextUtils.avgPriceFormatter(selections.selectedPriceRange.second, owner.currency, MainApplication.locale));
                                    // At least two taste characteristics must be selected, since
                                    // indexes 0 and 1 are read; the second name is lower-cased
                                    // because it sits mid-sentence.
                                    bandHolder.subtitle.setText(owner.activity.getString(R.string.tc1_and_tc2_color_price_range, owner.activity.getString(selections.selectedTasteCharacteristics.get(0).resourceId), owner.activity.getString(selections.selectedTasteCharacteristics.get(1).resourceId).toLowerCase(Locale.getDefault()), owner.activity.getString(selections.selectedColor.resourceIdPlural), formatPriceRangeText));
                                    bandHolder.wines.setAdapter(vintageListAdapter);
                                    vintageListAdapter.notifyDataSetChanged();
                                    ReviewRepository.fetchReviewsForVintages(vintageListAdapter, matchedVintages);
                                    owner.trackBandShown(5, new String[]{"Perfect Bottles"});
                                } catch (Exception ex) {
                                }
                            });
                        }
                    }).start();

                    return;
                }
            }
            MarketGuideAdapter.showTrySomethingElse(owner, bandHolder);
        } else {
            MarketGuideAdapter.showTrySomethingElse(owner, bandHolder);
        }
    }
}
