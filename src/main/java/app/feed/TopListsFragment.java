/*
 * Shows top lists in a ListView built from row items. onCreateView attaches RowAdapter and starts
 * LoadTask. Its background step fetches the editorial lists and then the computational charts,
 * saving each list and its author locally, and its result step rebuilds rows on the main thread.
 * RowAdapter answers count, view type, enabled state and views from rows, and each row item draws
 * itself.
 */
package app.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.vivino.MainApplication;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import data.converters.ModelConverter;
import j.c.c.w.topLists.ListRowItem;
import j.c.c.w.topLists.MoreTopListsItem;
import j.c.c.w.topLists.TopChartsComputationalItem;
import j.c.c.w.topLists.TopChartsUnregisteredItem;
import j.c.c.w.topLists.TopListEditorialItem;
import j.c.c.w.topLists.TopListHeaderItem;
import j.c.c.w.topLists.ViewType;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The first main tab when the market is off: the editorial top lists of the user's country (the
 * first one featured) and the computed top charts, which unregistered users see as a sign-up row.
 */
public class TopListsFragment extends Fragment {
    public static final String TAG = TopListsFragment.class.getSimpleName();

    /**
     * Rebuilt in full by each LoadTask and read by RowAdapter; only onPostExecute writes it, so it
     * changes on the main thread.
     */
    public final List<ListRowItem> rows = new ArrayList<>();
    public final RowAdapter adapter = new RowAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_lists_fragment, container, false);
        ((ListView) view.findViewById(R.id.top_lists)).setAdapter(adapter);
        // A new load starts on every onCreateView, so the list shows nothing until it finishes and
        // fetches again when the view is recreated.
        new LoadTask().execute();
        return view;
    }

    /** Fetches and stores the editorial lists and the charts; an empty list when a fetch fails. */
    public class LoadTask extends AsyncTask<Void, Void, List<List<TopListBackend>>> {
        @Override
        protected List<List<TopListBackend>> doInBackground(Void... voids) {
            // Always ends with two entries, editorial at index 0 and computational at 1, which
            // onPostExecute reads by position.
            List<List<TopListBackend>> result = new ArrayList<>();
            // The two fetches run one after the other, and a failure in the first does not stop
            // the second.
            for (String filter : new String[]{"editorial", "computational"}) {
                List<TopListBackend> lists = new ArrayList<>();
                try {
                    // execute() is Retrofit's blocking call, which is acceptable here because
                    // doInBackground runs off the main thread.
                    Response<List<TopListBackend>> response = ApiClient.getInstance().getGoRestInterface()
                            .getTopLists(CoreApplication.getCurrentUserId(), filter, ApiClient.getCountry(), ApiClient.getStateCode(), false)
                            .execute();
                    // A failed status or an empty body leaves this filter's list empty and logs
                    // nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        for (TopListBackend topList : response.body()) {
                            // A list without an author is still saved and shown; only the user
                            // save is skipped.
                            if (topList.author != null) {
                                model.convert.ModelConverter.persistUser(topList.author);
                            }
                            ModelConverter.saveTopList(topList);
                            lists.add(topList);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while saving, is logged and ends this
                    // filter's loop; lists added before it are kept.
                    Log.e(TAG, "top lists: " + filter, e);
                }
                // Added even when empty, so both indexes exist.
                result.add(lists);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<List<TopListBackend>> result) {
            // Cleared first so a second load replaces the rows rather than adding to them.
            rows.clear();
            List<TopListBackend> editorial = result.get(0);
            // With three editorial lists this gives the featured header, list 0 as an editorial
            // item, the "more" header, then lists 1 and 2. One list gives no "more" header, and
            // none gives no editorial section at all.
            for (int i = 0; i < editorial.size(); i++) {
                if (i == 0) {
                    rows.add(new TopListHeaderItem(R.string.featured_top_list));
                    rows.add(new TopListEditorialItem(null, editorial.get(0)));
                } else {
                    if (i == 1) {
                        rows.add(new TopListHeaderItem(R.string.more_top_lists));
                    }
                    rows.add(new MoreTopListsItem(null, editorial.get(i)));
                }
            }
            // The charts header is always added, even when no charts came back.
            rows.add(new TopListHeaderItem(R.string.top_charts));
            // As the feed tells its register prompt apart: a user who has not modified a profile.
            if (MainApplication.getPreferences().getBoolean("profile_modified", false)) {
                // Only the last chart row gets true for its flag: with 4 charts, only i == 3.
                List<TopListBackend> charts = result.get(1);
                for (int i = 0; i < charts.size(); i++) {
                    rows.add(new TopChartsComputationalItem(null, i == charts.size() - 1, charts.get(i)));
                }
            } else {
                // Without the preference, one sign-up row replaces any fetched charts.
                rows.add(new TopChartsUnregisteredItem(null));
            }
            adapter.notifyDataSetChanged();
        }
    }

    public class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public ListRowItem getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Every ViewType constant counts as a type, so each row's getViewType must stay below
            // this count, as ListView requires.
            return ViewType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            // Items give their own type, so ListView hands a recycled convertView only to a row of
            // the same type.
            return rows.get(position).getViewType();
        }

        @Override
        public boolean isEnabled(int position) {
            // Each item decides whether it is enabled, and ListView does not treat a row that
            // answers false as clickable.
            return rows.get(position).isEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row item inflates a view or reuses convertView itself.
            return rows.get(position).getView(LayoutInflater.from(parent.getContext()), convertView, parent);
        }
    }
}
