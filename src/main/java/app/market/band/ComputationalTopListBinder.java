/*
 * Builds the market band that shows computed top lists in up to four price levels, each chosen
 * with a radio button. handleError runs a blocking request for the lists of the stored country and
 * state, files each list into topLists by its 1-based level, and reports success or failure
 * through the LoadCallback. onCreateViewHolder then labels the level buttons with currency signs
 * for five countries, shows only the buttons whose level came back, attaches a LevelChangeListener
 * and clicks the button for the stored level, which starts loading that level's wines. The fields
 * topLists, country, bandAdapter and expandedLevels are shared with LevelChangeListener,
 * TopListCallback and PriceAvailabilityCallback. If handleError has not run, topLists is null, so
 * every button stays hidden and nothing is clicked.
 */
package app.market.band;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.TopList;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import g.b0.j_2;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.account.helpers.TrackingSource;
import app.cart.fragments.LoadCallback;
import app.explore.results.PerfectBottleAdapter;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.market.bands.VintageListAdapter;

import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import retrofit2.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ComputationalTopListBinder extends VintageListAdapter {
    public final FragmentActivity activity;
    /**
     * Country code read from preferences in handleError. It drives the currency labels and the
     * chart title, and it starts out null.
     */
    public String country;
    /**
     * Indexed by level minus one, so slot 0 holds level 1. Slots stay null for levels the backend
     * did not return, and the whole array stays null until handleError gets a non-empty list.
     */
    public TopListBackend[] topLists = null;
    /**
     * Replaced by TopListCallback on each successful level load, and refreshed by
     * PriceAvailabilityCallback once prices arrive.
     */
    public PerfectBottleAdapter bandAdapter;
    public boolean bandLoaded;

    /**
     * The switch in onCreateViewHolder has a case for each of these five codes, so every country
     * in this list gets a currency label.
     */
    public List<String> currencyCountries = Arrays.asList("us", "nl", "de", "gb", "fr");
    public int levelIndex = 0;
    /**
     * Keyed by level index. PriceAvailabilityCallback stores true here for a level once its prices
     * have arrived.
     */
    public SparseBooleanArray expandedLevels = new SparseBooleanArray();

    public ComputationalTopListBinder(EnumMapBindAdapter context, FragmentActivity activity) {
        super(context);
        this.activity = activity;
    }

    /**
     * Static bridge that lets the callbacks re-enable the level buttons through a binder instance.
     */
    public static void setGroupEnabledFor(ComputationalTopListBinder binder, RadioGroup radioGroup, boolean enabled) {
        binder.setGroupEnabled(radioGroup, enabled);
    }

    /**
     * Under this key the 0-based level index (0 to 3) is stored. LevelChangeListener writes it;
     * onCreateViewHolder and onBindViewHolder read it with a default of 1.
     */
    public String getLevelPrefKey() {
        return "market_toplist_level";
    }

    @Override public BandType getBandType() {
        return BandType.COMPUTATIONAL_TOP_LISTS;
    }

    @Override public String getBandName() {
        return "Computational top list";
    }

    /**
     * Sent as the band position in the show-band analytics event that TopListCallback sends.
     */
    public final Serializable getBandPosition() {
        return 0;
    }

    public String getUpdatedEveryText() {
        return activity.getString(R.string.updated_every_);
    }

    /**
     * For the US the title names the stored state. For any other country, the country code is
     * looked up in the local database and that country's name is used; an empty string is returned
     * when no Country row has that code.
     */
    public String getTopChartsTitle() {
        if ("us".equals(country)) {
            return activity.getString(R.string.top_charts_in, j_2.displayStateCode(ApiClient.getInstance().getPreferences().getString("pref_key_state", "")));
        }
        Country countryEntity = WineDatabaseHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(country)).unique();
        if (countryEntity != null) {
            return activity.getString(R.string.top_charts_in, countryEntity.getName());
        }
        return "";
    }

    public TrackingSource getMarketSection() {
        return TrackingSource.MARKET_COMPUTATIONAL_TOP_LIST;
    }

    /**
     * Only reports the band as shown, because the level's data is bound by the listener attached
     * in onCreateViewHolder. The stored index is 0-based, so one is added to report levels 1 to 4;
     * for example, a stored 2 is tracked as Level 3.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopListViewHolder viewHolder = (TopListViewHolder)holder;
        int level = MainApplication.getPreferences().getInt(this.getLevelPrefKey(), 1);
        trackBandShown(position, "Level", level + 1);
    }

    /**
     * LevelChangeListener calls this with the chosen list and holder before it fills the title
     * views.
     */
    public void bindLevel(TopListBackend topListBackend, TopListViewHolder viewHolder) {

    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TopListViewHolder viewHolder = new TopListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_top_lists, parent, false));

        // Only the listed countries get currency labels. For any other country, including a null
        // one, the buttons keep the look and text from the layout.
        if (this.currencyCountries.contains(this.country)) {
            viewHolder.level1Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_pricerange_empty));
            viewHolder.level2Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_pricerange_empty));
            viewHolder.level3Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_pricerange_empty));
            viewHolder.level4Button.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_pricerange_empty));

            switch (this.country) {
                case "us":
                    viewHolder.level1Button.setText("$");
                    viewHolder.level2Button.setText("$$");
                    viewHolder.level3Button.setText("$$$");
                    viewHolder.level4Button.setText("$$$$");
                    break;
                case "gb":
                    viewHolder.level1Button.setText("\u00A3");
                    viewHolder.level2Button.setText("\u00A3\u00A3");
                    viewHolder.level3Button.setText("\u00A3\u00A3\u00A3");
                    viewHolder.level4Button.setText("\u00A3\u00A3\u00A3\u00A3");
                    break;
                case "nl":
                case "de":
                case "fr":
                    viewHolder.level1Button.setText("\u20AC");
                    viewHolder.level2Button.setText("\u20AC\u20AC");
                    viewHolder.level3Button.setText("\u20AC\u20AC\u20AC");
                    viewHolder.level4Button.setText("\u20AC\u20AC\u20AC\u20AC");
                    break;
            }
        }

        // All four buttons start hidden, and then each level present in topLists shows its own
        // button. A level missing from the response therefore leaves no button for the user to
        // pick.
        viewHolder.level1Button.setVisibility(View.GONE);
        viewHolder.level2Button.setVisibility(View.GONE);
        viewHolder.level3Button.setVisibility(View.GONE);
        viewHolder.level4Button.setVisibility(View.GONE);

        if (this.topLists != null) {
            for (TopList topList : topLists) {
                if (topList != null) {
                    if (topList.getLevel() == 1) {
                        viewHolder.level1Button.setVisibility(View.VISIBLE);
                    } else if (topList.getLevel() == 2) {
                        viewHolder.level2Button.setVisibility(View.VISIBLE);
                    } else if (topList.getLevel() == 3) {
                        viewHolder.level3Button.setVisibility(View.VISIBLE);
                    } else if (topList.getLevel() == 4) {
                        viewHolder.level4Button.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        viewHolder.winesList.addOnScrollListener(new LoadMoreScrollListener(this, viewHolder));

        // The listener is removed before clearCheck, so clearing does not fire a level change with
        // no button checked. The new listener is attached afterwards so that the performClick
        // below does fire it.
        viewHolder.levelGroup.setOnCheckedChangeListener(null);
        viewHolder.levelGroup.clearCheck();
        viewHolder.levelGroup.setOnCheckedChangeListener(new LevelChangeListener(this, viewHolder));
        Integer level = null;
        if (topLists != null) {
            // The stored index picks a slot in topLists, and an empty slot falls back to 0, the
            // first level. For example, a stored 2 gives 2 when topLists[2] is set, and 0 when
            // topLists[2] is null.
            level = topLists[MainApplication.getPreferences().getInt(this.getLevelPrefKey(), 1)] == null ?
                     0 :
                     MainApplication.getPreferences().getInt(this.getLevelPrefKey(), 1);

        }

        // Indices map to buttons one apart: 0 to level1Button through 3 to level4Button. Clicking
        // checks the button and fires LevelChangeListener, which loads that level. A null level,
        // when topLists is null, clicks nothing.
        if (level !=  null) {
            switch (level) {
                case 3:
                    viewHolder.level4Button.performClick();
                    break;
                case 2:
                    viewHolder.level3Button.performClick();
                    break;
                case 1:
                    viewHolder.level2Button.performClick();
                    break;
                case 0:
                    viewHolder.level1Button.performClick();
                    break;
            }
        }

        return viewHolder;
    }


    /**
     * Holds the views of market_top_lists: the title texts, the four level radio buttons in their
     * group, and the nested wines list that TopListCallback fills.
     */
    public static class TopListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public TextView subtitleView;
        public RadioGroup levelGroup;
        public RadioButton level1Button;
        public RadioButton level2Button;
        public RadioButton level3Button;
        public RadioButton level4Button;
        public RecyclerView winesList;
        public ImageView image;
        public ImageView overlay;

        public TopListViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.title);
            descriptionView = (TextView)itemView.findViewById(R.id.description);
            subtitleView = (TextView)itemView.findViewById(R.id.subtitle);
            levelGroup = (RadioGroup)itemView.findViewById(R.id.levels);
            level1Button = (RadioButton)itemView.findViewById(R.id.level1);
            level2Button = (RadioButton)itemView.findViewById(R.id.level2);
            level3Button = (RadioButton)itemView.findViewById(R.id.level3);
            level4Button = (RadioButton)itemView.findViewById(R.id.level4);
            winesList = (RecyclerView)itemView.findViewById(R.id.wines);
            image = (ImageView)itemView.findViewById(R.id.image);
            overlay = (ImageView)itemView.findViewById(R.id.overlay);
        }
    }



    public static String getLogTag() {
        return "b0";
    }

    /**
     * Enables or disables the radio buttons while a radio button is being checked
     */
    public final void setGroupEnabled(RadioGroup radioGroup, boolean enabled) {
        // Each direct child of the group is toggled. The level buttons therefore stay disabled
        // from a level change until TopListCallback or PriceAvailabilityCallback turns them back
        // on.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * This method performs the load itself. It runs the top-list request with execute, blocking
     * the calling thread until the response arrives; a network error is thrown as IOException. It
     * is synchronized, so two loads never fill topLists at the same time.
     */
    @Override
    public synchronized  void handleError( LoadCallback callback) throws IOException {
        // The country is re-read from preferences on each load and kept in the field for
        // onCreateViewHolder and the title.
        country = ApiClient.getInstance().getPreferences().getString("pref_key_country", "");
        Response<List<TopListBackend>> apiResponse = ApiClient.getInstance().getGoRestInterface()
                .getTopLists(CoreApplication.getCurrentUserId(), "computational", country, ApiClient.getInstance().getPreferences().getString("pref_key_state", null), false).execute();

        if (apiResponse.isSuccessful()) {
            List<TopListBackend> topListBackends = apiResponse.body();

            // An unsuccessful response, a null body or an empty list all end in the onError call
            // below.
            if (topListBackends != null && !topListBackends.isEmpty()) {
                int levelCount = 0;
                // Each list with a positive level goes into slot level minus one. For example,
                // levels 1 and 3 fill slots 0 and 2 and leave slots 1 and 3 null. A later list
                // with the same level replaces the earlier one.
                topLists = new TopListBackend[4];
                for (TopListBackend topListBackend : topListBackends) {
                    if (topListBackend.getLevel() != null && topListBackend.getLevel() > 0) {
                        topLists[topListBackend.getLevel() - 1] = topListBackend;
                        levelCount++;
                    }
                }

                // When no list had a positive level there is nothing to show, so the load fails,
                // although topLists has already been replaced by the new all-null array.
                if (levelCount == 0) {
                    callback.onError();
                } else {
                    TopListsHolder topListsHolder = new TopListsHolder(topLists);
                    callback.execute(topListsHolder);
                }
                return;
            }
        }

        callback.onError();
    }

    public static class TopListsHolder {
        public TopListsHolder(TopListBackend[] topLists) {
        }
    }

}
