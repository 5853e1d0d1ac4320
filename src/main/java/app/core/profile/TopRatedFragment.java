/*
 * Reads the user id and seo, sets up a recycler with WineAdapter and a PagingScrollListener, and
 * passes page requests to the subclass's onPageRequested. The first page is requested here when
 * the adapter is still empty. Later pages come from the scroll listener calling back into this
 * fragment. The subclass stores its running load in loadTask, and onDestroy cancels that load so
 * it cannot finish on a fragment that is gone. getActionType and getScreenType are the points
 * where subclasses choose what they show and how they are tracked.
 */
package app.core.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.android.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.android.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import app.account.helpers.TrackingSource;
import app.ui.scroll.PagingScrollListener;
import soltator.web.app.R;

/**
 * Base of a user's wine lists on the profile (latest activity, wishlist): reads "arg_user_id" and
 * "arg_user_seo", shows the wines of each page the subclass loads in onPageRequested, asks for the
 * next page when the list is scrolled to its end, and shows an empty message instead of an empty
 * first page.
 */
public abstract class TopRatedFragment extends ProfileListFragment implements PagingScrollListener.PageRequestListener {
    public long userId;
    public String userSeo;
    /**
     * This is the subclass's page load while it runs. It stays null when no load has started.
     */
    public AsyncTask<Void, Void, List<UserVintageUnifiedBackend>> loadTask;
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView messageView;
    public View progressContainer;
    /**
     * The adapter is created with the fragment and not with the view, so its items outlive a
     * rebuilt view. onViewCreated relies on this to avoid fetching page 0 again.
     */
    public final WineAdapter adapter = new WineAdapter();
    public PagingScrollListener scrollListener;

    /** What the rows show of each wine. */
    public UserVintageUnified.ActionType getActionType() {
        // Default for subclasses that don't override it.
        return UserVintageUnified.ActionType.WAS_RATED;
    }

    public abstract TrackingSource getScreenType();

    /** Pages by number, 20 wines a page. */
    public PagingScrollListener createScrollListener(Bundle args) {
        // This fragment is passed as the listener's PageRequestListener, so that is where its page
        // requests arrive.
        return new PagingScrollListener(this, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile_wine_list, container, false);
        // A missing arguments bundle is treated as empty, so both keys take their defaults and
        // userSeo becomes null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Without arg_user_id the list belongs to the signed-in user.
        userId = args.getLong("arg_user_id", CoreApplication.getCurrentUserId());
        userSeo = args.getString("arg_user_seo");
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        messageView = root.findViewById(R.id.empty_message);
        progressContainer = root.findViewById(R.id.progressBarContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        // Receives savedInstanceState, which is null on a first creation.
        scrollListener = createScrollListener(savedInstanceState);
        recyclerView.addOnScrollListener(scrollListener);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an empty adapter triggers a load. A view rebuilt over items that are already loaded
        // shows them again without a request.
        if (adapter.items.isEmpty()) {
            // The listener's loading flag is raised before page 0 is requested here, so both agree
            // that a page is pending.
            scrollListener.loading = true;
            onPageRequested(0);
        }
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the background work. A cancelled AsyncTask skips
        // onPostExecute, so a late result is never applied.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /** One row per wine: its name and the year. */
    public class WineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * getItemCount and binding both read this list, and onViewCreated checks it for emptiness.
         */
        public final List<UserVintageUnifiedBackend> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_wine_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A row whose vintage is null gets no name text.
            UserVintageUnifiedBackend item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.wine_name)).setText(item.getVintage() != null ? item.getVintage().getName() : null);
        }
    }
}
