/*
 * Shows one collapsible row whose content is a nested RecyclerView, backed by a
 * StableIdBinderAdapter that holds a VintageLogAdapter and a CurrentUserReviewAdapter. Callers
 * pass the review in through setReview and remove log rows by action type with the remove methods.
 * They call notifyDataChanged to refresh both binders' section adapters. The header text shows
 * only while the combined binder reports at least one item.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.binder.StableIdBinderAdapter;
import app.helpers.CommonHelpers;

import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Collections;
import java.util.List;

import soltator.web.app.R;

public class LogEntryAdapter extends CollapsibleSection {

    /**
     * Both child binders are built with this adapter, and it becomes the nested list's adapter in
     * onCreateViewHolder, so every created row shows the same combined content.
     */
    public StableIdBinderAdapter binderAdapter = new StableIdBinderAdapter();
    public VintageLogAdapter logAdapter;
    public CurrentUserReviewAdapter reviewAdapter;

    public LogEntryAdapter(ui.sections.BaseContext baseContext, AppCompatActivity baseActivity, Vintage vintage) {
        super(baseContext);


        // The log binder is added to binderList before the review binder.
        logAdapter = new VintageLogAdapter(binderAdapter, baseActivity);
        binderAdapter.binderList.add(logAdapter);

        reviewAdapter = new CurrentUserReviewAdapter(binderAdapter, baseActivity, vintage);
        binderAdapter.binderList.add(reviewAdapter);
    }

    @Override
    public int getContentCount() {
        // The section adds a single row; all log and review entries live inside that row's nested
        // list.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogEntryViewHolder logEntryViewHolder = (LogEntryViewHolder) holder;
        // The header is checked only when this row is bound, so a change in the binders shows up
        // only after a rebind. With zero items the header uses GONE, so it takes no space.
        logEntryViewHolder.headerText.setVisibility(binderAdapter.getItemCount() > 0
            ? View.VISIBLE
            : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogEntryViewHolder viewHolder = new LogEntryViewHolder(CommonHelpers.inflateView(parent, R.layout.log_entry_v2, parent, false));
        viewHolder.recyclerView.setAdapter(binderAdapter);
        // The size is not fixed because the nested list grows and shrinks as binders add or remove
        // rows.
        viewHolder.recyclerView.setHasFixedSize(false);

        return viewHolder;
    }

    public void setReview(Review review) {
        // Wraps the one review in an immutable one-element list; a null review still gives a list
        // of size one.
        final List<Review> singleReviewList = Collections.singletonList(review);
        reviewAdapter.setReviews(singleReviewList);
    }

    public class LogEntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final RecyclerView recyclerView;

        public LogEntryViewHolder(View v) {
            super(v);
            headerText = (TextView) itemView.findViewById(R.id.header_text);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    public void removePersonalNoteRows() {
        // Each remove method hands one WineLogAction.ActionType to the log binder and leaves the
        // review rows alone.
        logAdapter.removeRowsOfType(WineLogAction.ActionType.PERSONAL_NOTE);
    }

    public void removePlaceRows() {
        logAdapter.removeRowsOfType(WineLogAction.ActionType.PLACE);
    }

    public void removePriceRows() {
        logAdapter.removeRowsOfType(WineLogAction.ActionType.PRICE);
    }

    public void notifyDataChanged() {
        // Both section adapters are notified so that log and review rows redraw together.
        logAdapter.sectionAdapter.notifyDataSetChanged();
        reviewAdapter.sectionAdapter.notifyDataSetChanged();
    }
}
