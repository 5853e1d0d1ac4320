/*
 * A collapsible section that shows a list of vintages in an inner RecyclerView. The section
 * creates one SimilarVintageAdapter over the list it is given, attaches that adapter when its row
 * is created, and tells it to rebind every time the section row binds. Each item shows the
 * vintage's display name and gives its Buy view a SimilarWinesClickListener for that vintage. The
 * list is shared with the caller, not copied, so changes the caller makes to it appear after the
 * next bind.
 */
package app.mylog.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

import app.account.helpers.VintageUtils;
import app.helpers.CommonHelpers;
import soltator.web.app.R;
import ui.sections.BaseContext;

/**
 * The wine page's similar wines (the vintages a SimilarWineJob found for the page's vintage), each with Buy,
 * which opens the quantity picker for it.
 */
public class SimilarWinesSection extends CollapsibleSection {

    public final FragmentActivity activity;

    public final SimilarVintageAdapter similarAdapter;

    public SimilarWinesSection(BaseContext baseContext, FragmentActivity activity, List<Vintage> vintages) {
        super(baseContext);
        this.activity = activity;
        // Passing this lets each item reach the section, and through it the activity, by way of
        // the adapter.
        this.similarAdapter = new SimilarVintageAdapter(this, vintages);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // section layout.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(CommonHelpers.inflateView(parent, R.layout.similar_wines_section, parent, false)) {
        };
        ((RecyclerView) holder.itemView.findViewById(R.id.recycler_view)).setAdapter(similarAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every outer bind rebinds all inner rows, so they reflect whatever the shared vintages
        // list holds at that moment.
        similarAdapter.notifyDataSetChanged();
    }

    public static class SimilarVintageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SimilarWinesSection section;
        /**
         * This is the same list instance the section was given, and getItemCount reads its size on
         * every call.
         */
        public final List<Vintage> vintages;

        public SimilarVintageAdapter(SimilarWinesSection section, List<Vintage> vintages) {
            this.section = section;
            this.vintages = vintages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(CommonHelpers.inflateView(parent, R.layout.similar_wine_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position indexes the list directly, so the list must not shrink without a
            // notify; otherwise get throws IndexOutOfBoundsException.
            Vintage vintage = vintages.get(position);
            ((TextView) holder.itemView.findViewById(R.id.similar_wine_name)).setText(VintageUtils.getVintageDisplayName(vintage));
            View buy = holder.itemView.findViewById(R.id.similar_wine_buy);
            // A new listener is set on every bind, so a recycled row's Buy always acts on the
            // vintage it currently shows.
            buy.setOnClickListener(new SimilarWinesClickListener(this, vintage));
        }

        @Override
        public int getItemCount() {
            return vintages.size();
        }
    }
}
