/*
 * Builds the search suggestion screen as an ordered list of binders: a recent searches title,
 * history rows and a show-all row when saved history exists, then a popular searches title and
 * popular rows. It is the listener for both section types and holds the callback that row clicks
 * reach.
 */
package app.search.explorer;

import com.android.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.android.soltator.databasemanager.vivinomodels.WineSearchHistoryDao;
import com.soltator.android.CoreApplication;

import app.db.WineDatabaseHelper;

import java.util.List;

import soltator.web.app.R;

public class SearchSuggestionsAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter implements ShowAllSection.ShowAllListener, SearchHistorySection.SortListener {

  public interface SearchCallback {
    void onSuggestionPicked(String term, String source);
  }

  public List<WineSearchHistory> recentSearches;
  public String[] popularSearches = CoreApplication.instance.getResources().getStringArray(R.array.search_popular_searches);
  public final SearchCallback callback;

  public SearchSuggestionsAdapter(SearchCallback callback) {
    org.greenrobot.greendao.query.QueryBuilder<WineSearchHistory> queryBuilder = WineDatabaseHelper.daoSession.getWineSearchHistoryDao().queryBuilder();
    queryBuilder.orderDesc(WineSearchHistoryDao.Properties.Id);
    // Loaded synchronously, newest first by descending Id.
    recentSearches = queryBuilder.list();
    this.callback = callback;

    if (recentSearches.size() > 0) {
      binderList.add(new SectionTitleSection(this, R.string.recent_searches));
      binderList.add(new SearchHistorySection(this, this, recentSearches, R.drawable.search_ic_history_black_24dp));
      binderList.add(new ShowAllSection(this, this));
    }

    binderList.add(new SectionTitleSection(this, R.string.popular_searches)); 
    binderList.add(new SearchHistorySection(this, this, popularSearches, R.drawable.search_ic_search_black_24dp));

    // Index 2 is the show-all binder because the recent block was added whenever this holds; a
    // fourth entry exceeds the three-row cap.
    if (recentSearches.size() > 3) {
      ((ShowAllSection)binderList.get(2)).showAllVisible = true;
    }

  }
}
