/*
 * Base for collapsible sections whose row holds a tab layout above a horizontally snapping inner
 * RecyclerView. Every holder this section creates shares the section's one SectionedAdapter and
 * gets a TabScrollListener tied to the parent view group. It is then handed to the subclass's
 * setupHolder for tab-specific wiring. The layout a subclass supplies must contain the tabs and
 * recycler_view ids.
 */
package app.mylog.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.CustomTabLayout;

import androidx.recyclerview.widget.PagerSnapHelper;

import ui.sections.BaseContext;
import app.recycler.sections.SectionedAdapter;

import soltator.web.app.R;

public abstract class TabbedSection extends CollapsibleSection {

    public SectionedAdapter sectionedAdapter = new SectionedAdapter();

    public final FragmentActivity activity;

    public static class TabbedViewHolder extends RecyclerView.ViewHolder {

        public final CustomTabLayout tabs = ((CustomTabLayout) itemView.findViewById(R.id.tabs));

        public final RecyclerView recyclerView = ((RecyclerView) itemView.findViewById(R.id.recycler_view));

        public TabbedViewHolder(View view) {
            super(view);
            // PagerSnapHelper makes the inner list settle on one item at a time, like a pager.
            new PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        }
    }

    public TabbedSection(BaseContext baseContext, FragmentActivity fragmentActivity) {
        super(baseContext);
        this.activity = fragmentActivity;
    }

    public abstract int getLayoutId();

    public abstract void setupHolder(TabbedViewHolder tabbedViewHolder, ViewGroup viewGroup);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        TabbedViewHolder holder = new TabbedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false));
        // Nested scrolling is off, so the inner list's scrolling is not passed on to an enclosing
        // scrolling parent.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setAdapter(this.sectionedAdapter);
        holder.recyclerView.addOnScrollListener(new TabScrollListener(this, viewGroup));
        // Runs last, so subclasses find the adapter and scroll listener already in place.
        setupHolder(holder, viewGroup);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((TabbedViewHolder) viewHolder, position);
    }

    /**
     * Does nothing by default; subclasses override it to bind per-position data.
     */
    public void bindItem(TabbedViewHolder tabbedViewHolder, int position) {
    }
}
