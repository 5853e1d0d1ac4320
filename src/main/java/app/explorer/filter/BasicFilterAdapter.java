/*
 * Supplies a single filter row whose content is a price filter view; the row is present while
 * shown is true, which reset clears and release sets again. The recycler calls newViewHolder,
 * whose holder builds a PriceFilterView over the inflated layout, binds it to this binder's search
 * and vintage flag, and stores it on this binder; bindViewHolder then only touches the optional
 * title. load does no work and reports success at once.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.fragments.LoadListener;
import app.market.bands.BandTask;
import app.account.helpers.ExploreFilters.FilterMarker;
import app.garvodex.filter.PriceFilterView;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.garvodex.R;

public class BasicFilterAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder implements BandTask {

    /**
     * Read only in the holder constructor, so a holder sees the value this field held when that
     * holder was created.
     */
    public GarvoDexSearch search;
    public final boolean showVintages;
    /**
     * Overwritten each time a holder is created, so it refers to the filter view of the most
     * recently created holder.
     */
    public PriceFilterView filterController;
    public final String title;
    /**
     * Drives getItemCount: true gives one row, false gives none.
     */
    public boolean shown = true;
    public FilterMarker host;

    public BasicFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, GarvoDexSearch search,
                              boolean showVintages) {
        super(context);
        this.search = search;
        this.title = null;
        this.showVintages = showVintages;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .wine_explorer_filter_basic, parent, false);
        return new BasicFilterViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BasicFilterViewHolder holder = (BasicFilterViewHolder) viewHolder;
        if (title != null) {
            holder.titleView.setText(title);
            holder.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return shown ? 1 : 0;
    }

    @Override
    public void load(LoadListener loadListener) {
        loadListener.onSuccess();
    }

    @Override
    public void reset() {
        this.shown = false;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void release() {
        this.shown = true;
    }

    public class BasicFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public BasicFilterViewHolder(View view) {
            super(view);
            FilterMarker host = BasicFilterAdapter.this.host;
            // Each new holder builds its own PriceFilterView, binds it to the outer search and
            // vintage flag, and only then attaches its touch listener.
            BasicFilterAdapter.this.filterController = new PriceFilterView(view);
            BasicFilterAdapter.this.filterController.bindSearch(search, showVintages);
            BasicFilterAdapter.this.filterController.attachTouchListener();
            FilterMarker boundHost = BasicFilterAdapter.this.host;
            this.titleView = view.findViewById(R.id.title);
        }
    }
}
