/*
 * Collapsible section that shows how a vintage ranks. World and region ranks go on a stats card,
 * and one line places the user's vintage among the user's own vintages of the same style, or of
 * the same type and region. Binding picks which ranks and which line to show from the vintage's
 * local wine, then posts DelayedRankingRunnable two seconds later. getRankLabel queries wines, the
 * user's vintages and their statistics through greenDAO to get a dense rank. getRankFraction turns
 * a ranking item into a clamped fraction for the card.
 */
package app.mylog.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import com.android.soltator.databasemanager.othermodels.RankingItem;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageRanking;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.android.soltator.databasemanager.vivinomodels.VintageStatisticsDao;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.soltator.views.WineRankingStatsCard;
import com.crashlytics.android.Crashlytics;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import ui.sections.BaseContext;

import soltator.web.app.R;

public class WineRankingSection extends CollapsibleSection {

    public final UserVintage userVintage;

    public final Vintage vintage;

    public final Context context;

    /**
     * The four formats are read from resources once in the constructor. The best formats take name
     * arguments only; the nth formats take the rank label first.
     */
    public final String nthBestStyleFormat;

    public final String bestStyleFormat;

    public final String nthBestTypeRegionFormat;

    public final String bestTypeRegionFormat;

    /**
     * Unlike the other fields it is not final; binding reads its current value each time.
     */
    public VintageRanking vintageRanking;

    /**
     * The container is what gets shown or hidden; the text view receives the formatted line.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        public final WineRankingStatsCard statsCard = (WineRankingStatsCard) itemView.findViewById(R.id.wineRankingNewStatsCard);

        public final LinearLayout styleContainer = (LinearLayout) itemView.findViewById(R.id.containerStyle);

        public final TextView styleText = (TextView) itemView.findViewById(R.id.textViewStyle);

        public RankingViewHolder(View view) {
            super(view);
        }
    }

    public WineRankingSection(BaseContext baseContext, Context context, UserVintage userVintage, Vintage vintage, VintageRanking vintageRanking) {
        super(baseContext);
        this.userVintage = userVintage;
        this.vintage = vintage;
        this.context = context;
        this.nthBestStyleFormat = context.getString(R.string.this_is_the_nth_best_style_in_your_history);
        this.bestStyleFormat = this.context.getString(R.string.this_is_the_best_style_in_your_history);
        this.nthBestTypeRegionFormat = this.context.getString(R.string.this_is_the_nth_best_wine_type_region_name_in_your_history);
        this.bestTypeRegionFormat = this.context.getString(R.string.this_is_the_best_wine_type_region_name_in_your_history);
        this.vintageRanking = vintageRanking;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new RankingViewHolder(CommonHelpers.inflateView(viewGroup, R.layout.wineranking, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RankingViewHolder holder = (RankingViewHolder) viewHolder;
        Vintage vintage = this.vintage;
        // Each lookup stays null when any link in the vintage, wine, region, style or type chain
        // is null, so later branches test only the final values.
        Wine local_wine = (vintage == null || vintage.getLocal_wine() == null) ? null : this.vintage.getLocal_wine();
        WineType type_id = local_wine != null ? local_wine.getType_id() : null;
        Region local_region = (local_wine == null || local_wine.getLocal_region() == null) ? null : local_wine.getLocal_region();
        WineStyle wineStyle = (local_wine == null || local_wine.getWineStyle() == null) ? null : this.vintage.getLocal_wine().getWineStyle();
        VintageRanking ranking = this.vintageRanking;
        // This method only switches the world and region flags on, never off.
        if (ranking != null && ranking.getGlobal() != null) {
            holder.statsCard.showWorldRank(true);
        }
        VintageRanking ranking2 = this.vintageRanking;
        if (ranking2 != null && ranking2.getRegion() != null) {
            // A missing region name reaches the card as an empty string rather than null.
            String regionName = "";
            if (!(local_region == null || local_region.getName() == null)) {
                regionName = local_region.getName();
            }
            holder.statsCard.showRegionRank(true, regionName);
        }
        // Hidden first so a recycled holder does not keep a line from an earlier bind;
        // showStyleText reveals it only when a rank label is found.
        holder.styleContainer.setVisibility(View.GONE);
        // The style line is tried whenever a user vintage and a style exist. The type-and-region
        // line is tried only otherwise, and it needs a known wine type and a user vintage with no
        // local corrections.
        if (this.userVintage != null && wineStyle != null) {
            if (wineStyle.getName() != null) {
                String rankLabel = getRankLabel(this.userVintage.getVintage_id(), WineDao.Properties.Style_id.eq(wineStyle.getId()));
                if (rankLabel != null) {
                    // A label of exactly "1" selects the best wording with the style name alone;
                    // any other label is the rank with its ordinal suffix, placed before the name.
                    if (rankLabel.equals("1")) {
                        showStyleText(Html.fromHtml(String.format(this.bestStyleFormat, wrapInDarkFont(wineStyle.getName()))), holder);
                    } else {
                        showStyleText(Html.fromHtml(String.format(this.nthBestStyleFormat, wrapInDarkFont(rankLabel), wrapInDarkFont(wineStyle.getName()))), holder);
                    }
                }
            }
        } else if (this.userVintage != null && local_region != null && type_id != null && type_id != WineType.UNKNOWN
                && this.userVintage.getLocal_corrections() == null) {
            String rankLabel2 = getRankLabel(this.userVintage.getVintage_id(), WineDao.Properties.Region_id.eq(local_region.getId()));
            if (rankLabel2 != null) {
                if (rankLabel2.equals("1")) {
                    // The region name gets a leading space before wrapping and becomes an empty
                    // string when missing, so the format still receives every argument.
                    showStyleText(Html.fromHtml(String.format(this.bestTypeRegionFormat, wrapInDarkFont(common.util.ModelConverter.getWineTypeName(type_id, this.context)), local_region.getName() != null ? wrapInDarkFont(CommonHelpers.newBuilderWith(" ").append(local_region.getName()).toString()) : "")), holder);
                } else {
                    showStyleText(Html.fromHtml(String.format(this.nthBestTypeRegionFormat, wrapInDarkFont(rankLabel2), wrapInDarkFont(common.util.ModelConverter.getWineTypeName(type_id, this.context)), local_region.getName() != null ? wrapInDarkFont(CommonHelpers.newBuilderWith(" ").append(local_region.getName()).toString()) : "")), holder);
                }
            }
        }
        // new Handler() uses the calling thread's looper, so the runnable runs on that thread
        // about 2000 ms after binding and holds this section and the holder until then.
        new Handler().postDelayed(new DelayedRankingRunnable(this, holder), 2000L);
    }

    /**
     * Wraps text in a font tag with a fixed colour, which Html.fromHtml renders inside the
     * formatted line.
     */
    public final String wrapInDarkFont(String str) {
        return CommonHelpers.concat("<font color=\"#1e1e1e\">", str, "</font>");
    }

    /**
     * Pushes each ranking item that is present to the card as a fraction; a null ranking or item
     * leaves that card value untouched.
     */
    public final void setRankValues(VintageRanking ranking, WineRankingStatsCard card) {
        if (ranking != null && ranking.getGlobal() != null) {
            card.setValueWorldRank(getRankFraction(ranking.getGlobal()));
        }
        if (ranking != null && ranking.getRegion() != null) {
            card.setValueRegionRank(getRankFraction(ranking.getRegion()));
        }
    }

    // Rank as a fraction of the total, clamped to [0.01, 0.99]; -1 when the ranking is invalid.
    public final float getRankFraction(RankingItem rankingItem) {
        long total = rankingItem.total;
        float fraction = -1.0f;
        // Examples: rank 3 of 200 gives 0.015, rounds to 2 and is kept; rank 1 of 200 gives 0.005,
        // rounds to 1 and becomes 0.01; rank 199 of 200 rounds to 100 and becomes 0.99. A rank
        // above total, or a total of zero, leaves -1.
        if (rankingItem.rank <= total && total > 0) {
            fraction = ((float) rankingItem.rank) / ((float) total);
            int round = Math.round(fraction * 100.0f);
            if (round <= 1) {
                fraction = 0.01f;
            } else if (round >= 99) {
                fraction = 0.99f;
            }
        }
        return fraction;
    }

    // Ordinal position of the vintage among the user's vintages of the matching wines, ranked by average rating.
    public final String getRankLabel(Long vintageId, WhereCondition whereCondition) {
        // A null vintage id, no matching wines, no user vintages of them, or a vintage missing
        // from the statistics all give null, and the bind step then shows no line.
        if (vintageId == null) {
            return null;
        }
        QueryBuilder<Wine> queryBuilder = WineDatabaseHelper.getWineDao().queryBuilder();
        queryBuilder.where(whereCondition);
        List<Wine> wines = queryBuilder.list();
        if (wines != null) {
            int size = wines.size();
            // Records the matching wine count as a Crashlytics custom key that accompanies later
            // crash reports.
            Crashlytics.setInt("listWineSize", size);
            if (size > 0) {
                List<Long> wineIds = new ArrayList<>(wines.size());
                for (Wine wine : wines) {
                    wineIds.add(Long.valueOf(wine.getId()));
                }
                QueryBuilder<Vintage> vintageQuery = WineDatabaseHelper.getVintageDao().queryBuilder();
                // Joining UserVintage on vintage id keeps only vintages that have a user-vintage
                // row.
                vintageQuery.join(UserVintage.class, UserVintageDao.Properties.Vintage_id);
                // Only the first 999 matching wines are used, so this IN clause never exceeds 999
                // ids.
                vintageQuery.where(VintageDao.Properties.Wine_id.in(wineIds.subList(0, Math.min(wineIds.size(), 999))));
                List<Vintage> vintages = vintageQuery.list();
                if (vintages != null && vintages.size() > 0) {
                    List<VintageStatistics> statisticsList = new ArrayList<>(vintages.size());
                    int start = 0;
                    // Statistics are fetched in chunks of at most 999 vintage ids; each chunk is
                    // ordered by average rating, highest first, and appended in chunk order.
                    // Example: 2,100 vintages give chunks starting at 0, 999 and 1,998, the last
                    // holding 102.
                    while (vintages.size() > start) {
                        List<Vintage> chunk = vintages.subList(start, Math.min(vintages.size() - start, 999) + start);
                        start += 999;
                        List<Long> vintageIds = new ArrayList<>(chunk.size());
                        for (Vintage vintage : chunk) {
                            vintageIds.add(Long.valueOf(vintage.getId()));
                        }
                        QueryBuilder<VintageStatistics> statisticsQuery = WineDatabaseHelper.getVintageStatisticsDao().queryBuilder();
                        statisticsQuery.where(VintageStatisticsDao.Properties.Id.in(vintageIds));
                        statisticsQuery.orderDesc(VintageStatisticsDao.Properties.Ratings_average);
                        statisticsList.addAll(statisticsQuery.list());
                    }
                    Iterator<VintageStatistics> iterator = statisticsList.iterator();
                    Integer lastRating = null;
                    long rank = 1;
                    VintageStatistics statistics;
                    Float ratingsAverage;
                    // Walks the statistics in order and gives equal ratings the same rank:
                    // averages 4.50, 4.50, 4.20 give ranks 1, 1, 2. Ratings are compared as the
                    // average times 100 cut to an int, and null averages neither set nor change
                    // the rank. The loop stops at the entry whose id is the target vintage, or
                    // returns null if the list runs out first.
                    do {
                        if (!iterator.hasNext()) {
                            return null;
                        }
                        statistics = iterator.next();
                        ratingsAverage = statistics.getRatings_average();
                        if (ratingsAverage != null) {
                            int rating = (int) (ratingsAverage.floatValue() * 100.0f);
                            if (lastRating == null) {
                                lastRating = Integer.valueOf(rating);
                            } else if (lastRating.intValue() != rating) {
                                lastRating = Integer.valueOf(rating);
                                rank++;
                            }
                        }
                    } while (vintageId.longValue() != statistics.getId());
                    // A label is produced only when the target entry itself has an average; rank 1
                    // comes back as the bare string "1", which the bind step checks for.
                    if (lastRating != null && ratingsAverage != null) {
                        if (rank == 1) {
                            return Long.toString(rank);
                        }
                        String string = this.context.getString(R.string.th);
                        if (rank == 1) {
                            StringBuilder append = new StringBuilder().append(rank);
                            string = append.append(this.context.getString(R.string.st)).toString();
                        } else {
                            // Last two digits 11, 12 or 13 take the th resource; otherwise a last
                            // digit of 1, 2 or 3 takes st, nd or rd, and the rest take th.
                            // Example: 12 gives th, 22 nd, 101 st, 113 th.
                            long lastTwoDigits = rank % 100;
                            if (lastTwoDigits == 11 || lastTwoDigits == 12 || lastTwoDigits == 13) {
                                StringBuilder append2 = new StringBuilder().append(rank);
                                string = append2.append(this.context.getString(R.string.th)).toString();
                            } else if (rank != 0) {
                                long lastDigit = rank % 10;
                                if (lastDigit == 1) {
                                    StringBuilder append3 = new StringBuilder().append(rank);
                                    string = append3.append(this.context.getString(R.string.st)).toString();
                                } else if (lastDigit == 2) {
                                    StringBuilder append4 = new StringBuilder().append(rank);
                                    string = append4.append(this.context.getString(R.string.nd)).toString();
                                } else if (lastDigit == 3) {
                                    StringBuilder append5 = new StringBuilder().append(rank);
                                    string = append5.append(this.context.getString(R.string.rd)).toString();
                                } else {
                                    StringBuilder append6 = new StringBuilder().append(rank);
                                    string = append6.append(this.context.getString(R.string.th)).toString();
                                }
                            }
                        }
                        return string;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The only place in this section that makes the style container visible.
     */
    public final void showStyleText(Spanned spanned, RankingViewHolder holder) {
        holder.styleText.setText(spanned);
        holder.styleContainer.setVisibility(View.VISIBLE);
    }
}
