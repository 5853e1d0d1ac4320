/*
 * Searches the locally stored vintages of one winery by name as the user types. onCreateView
 * starts a background job for the winery's wines and installs a search adapter. Each SearchEvent
 * cancels the previous task and runs a new AsyncTask that builds a keyword SQL query; its results
 * replace the adapter's items on the main thread. The last event is kept so that a LongValue event
 * carrying this winery id can rerun it, and events are received only between onStart and onStop.
 */
package app.search.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.WineDao;
import com.android.soltator.databasemanager.vivinomodels.WineryDao;
import com.soltator.android.usercorrections.R;

import app.db.WineDatabaseHelper;
import app.jobs.WineryWinesJob;
import app.model.holder.LongValue;
import app.search.event.SearchEvent;
import app.search.vintage.WineSearch;
import app.vintage.adapter.SearchResultsAdapter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinerySearchFragment extends BaseListFragment {
    public static final String TAG = WinerySearchFragment.class.getSimpleName();
    /**
     * At most one search runs; it is cancelled before a new one starts and in onDestroy, and
     * cleared when it finishes.
     */
    public AsyncTask<Void, Void, List<Vintage>> searchTask;
    public long wineryId;
    /**
     * Replayed when a LongValue event for this winery arrives.
     */
    public SearchEvent lastSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        wineryId = this.getArguments().getLong("arg_winery_id");
        // The winery's wines are fetched and stored; the list is searched again when they are.
        com.android.vivino.MainApplication.jobManager.addJobInBackground(new WineryWinesJob(wineryId, true));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // The adapter's second argument is true when more than one column is used.
        this.adapter = new SearchResultsAdapter(((AppCompatActivity) getActivity()), this.columnCount > 1);
        if (this.columnCount <= 1) {
            recyclerView.setAdapter(this.adapter);
        } else {
            recyclerView.setAdapter(this.adapter);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.searchTask != null) {
            // cancel(true) interrupts the worker, and AsyncTask then skips onPostExecute, so a
            // stale search cannot overwrite newer results.
            this.searchTask.cancel(true);
            this.searchTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SearchEvent event) {
        this.lastSearch = event;
        final String query = event.query.trim();
        if (this.searchTask != null) {
            this.searchTask.cancel(true);
            this.searchTask = null;
        }
        // A blank query cancels any running search but leaves the current list as it is.
        if (!TextUtils.isEmpty(query)) {
            this.searchTask = new AsyncTask<Void, Void, List<Vintage>>() {
                @Override
                protected List<Vintage> doInBackground(Void... params) {

                    // The untrimmed query is split here; extra spaces yield empty tokens, which
                    // the loop skips.
                    String keyword = event.query;
                    long wineryId = WinerySearchFragment.this.wineryId;

                    List<Vintage> vintageList;
                    if (TextUtils.isEmpty(keyword)) {
                        vintageList = Collections.emptyList();
                    } else {
                        String[] keywords = keyword.split(" ");
                        StringBuilder builder = new StringBuilder();
                        // T is the vintage table; the left joins reach the wine name and the
                        // winery id used in the final filter.
                        builder.append("left join WINE w on(")
                                .append("T.").append(VintageDao.Properties.Wine_id.columnName).append("=w.").append(WineDao.Properties.Id.columnName).append(") ")
                                .append("left join WINERY wi on(wi.").append(WineryDao.Properties.Id.columnName).append("=w.").append(WineDao.Properties.Winery_id.columnName).append(") ")
                                .append("  where ");
                        List<Object> argList = new ArrayList<Object>();
                        int keywordAdded = 0;
                        // At most 30 keywords are used, so at most 180 keyword arguments plus the
                        // winery id are bound.
                        int count = Math.min(30, keywords.length);
                        String countMsg = "keywordCount: " + count;
                        for (int i = 0; i < count; ++i) {
                            keyword = keywords[i];
                            // Accents are stripped by decomposing to NFD and deleting combining
                            // marks, then every vowel becomes ?, which in SQLite GLOB matches any
                            // one character; for example rosé becomes r?s?, which matches rose or
                            // rosé.
                            String lowerCaseKeyword = Normalizer.normalize(keyword, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                            lowerCaseKeyword = lowerCaseKeyword.replaceAll("[aeiou]", "?");
                            lowerCaseKeyword = lowerCaseKeyword.replaceAll("[AEIOU]", "?");
                            if (!TextUtils.isEmpty(lowerCaseKeyword)) {
                                // Keyword conditions are joined with AND, so a row must match
                                // every keyword.
                                if (keywordAdded != 0) {
                                    builder.append(" and ");
                                }
                                // GLOB is case-sensitive, so a variant with an upper-case first
                                // letter is tried too; LIKE with the raw keyword covers ASCII case
                                // differences.
                                String capitalized = Character.toUpperCase(lowerCaseKeyword.charAt(0)) + lowerCaseKeyword.substring(1);
                                builder.append("(w.").append(WineDao.Properties.Name.columnName).append(" like ? OR  w.").append(WineDao.Properties.Name.columnName).append(" glob ? OR  w.").append(WineDao.Properties.Name.columnName)
                                        .append(" glob ? OR T.").append(VintageDao.Properties.Name.columnName).append(" like ? OR T.").append(VintageDao.Properties.Name.columnName).append(" glob ? OR T.").append(VintageDao.Properties.Name.columnName).append(" glob ? ")
                                        .append(" )");
                                // Six arguments per keyword, in the order of the six placeholders:
                                // LIKE, GLOB, GLOB on the wine name, then the same on the vintage
                                // name; for example Rosé gives %Rosé%, *R?s?*, *R?s?*.
                                argList.add('%' + keyword + '%');
                                argList.add('*' + lowerCaseKeyword + '*');
                                argList.add('*' + capitalized + '*');
                                argList.add('%' + keyword + '%');
                                argList.add('*' + lowerCaseKeyword + '*');
                                argList.add('*' + capitalized + '*');
                                keywordAdded = 1;
                            }
                        }
                        // Bound last, to the winery placeholder that follows the keyword
                        // conditions.
                        argList.add(wineryId);
                        builder.append(" AND wi.").append(WineryDao.Properties.Id.columnName).append("  = ? ")
                                .append(" group by w.").append(WineDao.Properties.Id.columnName)
                                .append(" order by T.").append(VintageDao.Properties.Name.columnName).append(" asc limit " + 100);
                        String resultQuery = builder.toString();
                        vintageList = WineDatabaseHelper.getVintageDao().queryRawCreateListArgs(resultQuery, argList).list();
                    }
                    return vintageList;
                }

                @Override
                protected void onPostExecute(List<Vintage> vintages) {


                    // Runs on the main thread only if the task was not cancelled; the user
                    // vintage's label scan flag is passed to the adapter.
                    if (!vintages.isEmpty()) {
                        UserVintage userVintage = WineDatabaseHelper.getUserVintageDao().load(WinerySearchFragment.this.getArguments().getLong("arg_user_vintage_id"));
                        ((SearchResultsAdapter) WinerySearchFragment.this.adapter).setResults(WineSearch.wrapVintages(vintages), query, userVintage.getLabelScan() != null);
                    } else {
                        // No matches empties the list.
                        WinerySearchFragment.this.adapter.clearItems();
                    }
                    // Cleared so the next event does not try to cancel a finished task.
                    WinerySearchFragment.this.searchTask = null;
                }
            }.execute(new Void[0]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongValue event) {
        // Only a value equal to this winery's id reruns the stored search; before the first search
        // nothing is replayed.
        if (event.value == this.wineryId && this.lastSearch != null) {
            onEventMainThread(this.lastSearch);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
