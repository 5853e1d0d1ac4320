/*
 * Searches wineries by name for the user vintage whose local id arrives in the intent. Submitting
 * a query of at least three characters runs a background task. That task calls the remote winery
 * search, saves every result to the local database in one transaction, and reloads the saved rows.
 * The results then go to WinerySearchAdapter together with the query. Queries that return wineries
 * are added to a search history kept in shared preferences and shown as suggestions, and tapping a
 * suggestion copies it into the search box. A new submit cancels any search still running, so at
 * most one task is tracked in searchTask.
 */
package com.soltator.android.usercorrections.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.restmanager.vivinomodels.WineryBackend;
import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.usercorrections.R;

import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.vintage.adapter.SearchHistoryAdapter;
import app.vintage.adapter.WinerySearchAdapter;
import wine.correction.WineryAnimationEndListener;

import data.converters.ModelConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ChangeWineryActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public View loadingProgressView;
    /**
     * Holds the search in flight. It is cancelled and replaced on each valid submit and cleared
     * when the background work ends.
     */
    public AsyncTask<Void, Void, List<Winery>> searchTask;
    public SearchView searchView;
    /**
     * Its searchTerms set and allItems list are rebuilt together in onPostExecute when a new term
     * is remembered.
     */
    public SearchHistoryAdapter suggestionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_winery);

        searchView = (SearchView) findViewById(R.id.searchView);
        loadingProgressView = findViewById(R.id.list_loadingProgress);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter gets whatever the DAO returns for the intent's vintage id, which defaults to
        // 0 when the extra is missing.
        recyclerView.setAdapter(new WinerySearchAdapter(this, WineDatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0))));

        suggestionAdapter = new SearchHistoryAdapter(this);
        searchView.setAdapter(suggestionAdapter);
        // Tapping the input opens the search overlay so the history suggestions become visible.
        searchView.findViewById(R.id.editText_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.open();
            }
        });

        suggestionAdapter.itemClickListener = new SearchAdapter.OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(View view, int position) {
                // Copies the tapped suggestion's text into the search box.
                String pressedText = ((TextView) view.findViewById(R.id.textView_item_text)).getText().toString();
                searchView.setQuery(pressedText);
            }
        };

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {

                // Shorter queries such as "ab" return false, so no request is made and the view
                // handles the submit itself.
                if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                    // The overlay is closed so the results list underneath can be seen.
                    if (searchView.isSearchOpen()) {
                        searchView.close();
                    }

                    // Reset the search task
                    if (searchTask != null) {
                        // cancel(true) may interrupt the previous task's running request, and its
                        // results are then not delivered to onPostExecute.
                        searchTask.cancel(true);
                        searchTask = null;
                    }

                    // Show loading indicator
                    loadingProgressView.setVisibility(View.VISIBLE);
                    // Fades the progress view in; onPostExecute fades it back out.
                    loadingProgressView.animate().alpha(1.0f);

                    searchTask = new AsyncTask<Void, Void, List<Winery>>() {
                        @Override
                        public List<Winery> doInBackground(Void... params) {
                            try {
                                // execute() runs the Retrofit call synchronously, which is allowed
                                // because doInBackground runs off the main thread.
                                Response<List<WineryBackend>> response = ApiClient.getInstance().getGoRestInterface().searchWineries(query).execute();
                                // An unsuccessful HTTP response and an IOException both return
                                // null, while a successful empty body returns an empty list.
                                if (response.isSuccessful()) {
                                    List<WineryBackend> backends = response.body();
                                    List<Winery> returnedWineries = new ArrayList<Winery>();

                                    if (backends != null && !backends.isEmpty()) {
                                        // All results are saved in one transaction. The finally
                                        // block always ends it, and it is marked successful only
                                        // if every save completes.
                                        WineDatabaseHelper.beginTransaction();
                                        try {
                                            for (WineryBackend returnedWinery : backends) {
                                                ModelConverter.saveWinery(returnedWinery);
                                            }
                                            WineDatabaseHelper.markTransactionSuccessful();
                                        } finally {
                                            WineDatabaseHelper.endTransaction();
                                        }
                                        // Rows are reloaded after the transaction ends, looked up
                                        // by each backend id in the order the server returned
                                        // them.
                                        for (WineryBackend returnedWinery : backends) {
                                            returnedWineries.add(WineDatabaseHelper.getWineryDao().load(returnedWinery.getId()));
                                        }
                                    }

                                    return returnedWineries;
                                }

                                return null;
                            } catch (IOException e) {
                                return null;
                            } finally {
                                // The field is cleared when the background work finishes, whether
                                // it returns normally or through the IOException path.
                                searchTask = null;
                            }
                        }

                        @Override
                        public void onPostExecute(List<Winery> wineries) {
                            // Fades the progress view out. Whatever the list is, including null or
                            // empty, it is then handed to the results adapter with the query.
                            loadingProgressView.animate().alpha(0.0f).setListener(new WineryAnimationEndListener(ChangeWineryActivity.this));

                            // Remember the search term and rebuild the history suggestions
                            if (wineries != null && !wineries.isEmpty()) {
                                SearchHistoryAdapter adapter = suggestionAdapter;
                                // A repeated term such as "Chateau" is stored only once. Only new
                                // terms are persisted, and apply() writes the preferences
                                // asynchronously.
                                if (!adapter.searchTerms.contains(query)) {
                                    adapter.searchTerms.add(query);
                                    ApiClient.getInstance().getPreferences().edit().putStringSet("wineries_search_terms", adapter.searchTerms).apply();
                                    // The suggestion items are rebuilt from the whole term set, in
                                    // the set's iteration order, so they match what was saved.
                                    adapter.allItems.clear();
                                    for (String term : adapter.searchTerms) {
                                        adapter.allItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            ((WinerySearchAdapter) recyclerView.getAdapter()).setWineries(wineries, query);
                        }
                    }.execute();

                    // Returning true tells the view this listener has handled the submit.
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never starts a search; only a submit does.
                return false;
            }
        });

        searchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // The search bar's menu button closes the screen.
                supportFinishAfterTransition();
            }
        });

        // Turns off the search view's voice input.
        searchView.setVoice(false);
    }
}
