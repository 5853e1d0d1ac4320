/*
 * Joins ordered binders into one RecyclerView list. Each binder's index in sections is its view
 * type, and its rows come after all rows of the binders before it. Bands from ui.sections are
 * wrapped in BandBinder, and the BaseContext calls they make are mapped back to their binder.
 */
package app.recycler.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One list made of sections (binders) in order: each section is one view type (its index in
 * sections), its rows follow the rows of the sections before it. A band of the shop's section
 * framework (ui.sections, such as the profile's shop bands) joins it as one binder through add.
 */
public class SectionedAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.ListBindAdapter implements ui.sections.BaseContext {
    /**
     * This is the same list object as the library's binderList, not a copy, so adding to it adds a
     * view type and its rows to this adapter.
     */
    public final List<com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder> sections = binderList;

    public com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder getSection(int viewType) {
        // View type equals list index, so a view type outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return sections.get(viewType);
    }

    /** Position of the row inside its own section. */
    public int getSectionOffset(int position) {
        return getBinderPosition(position);
    }

    /** notifyItemRangeChanged for rows start .. start+count-1 of one section. */
    public void notifyRangeChanged(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder section, int start, int count) {
        // For example, when the sections before this one hold 5 rows, start 2 maps to adapter
        // position 7, and count rows from there are marked changed.
        notifyItemRangeChanged(getPosition(section, start), count);
    }

    /** Adds a ui.sections band after the sections already here. */
    public void add(ui.sections.Section<?> band) {
        // No notify call is made here, so a RecyclerView already on screen learns of the band's
        // rows only through a later notify.
        sections.add(new BandBinder(this, band));
    }

    public com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder binderOf(ui.sections.Section<?> band) {
        for (com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder binder : sections) {
            // Matching is by identity, so a band added twice resolves to its first binder, and a
            // band never added gives null.
            if (binder instanceof BandBinder && ((BandBinder) binder).band == band) {
                return binder;
            }
        }
        return null;
    }

    @Override
    public void notifyItemChanged(ui.sections.Section<?> band, int position) {
        com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder binder = binderOf(band);
        // A band that was never added is ignored rather than raising an error.
        if (binder != null) {
            binder.notifyBinderItemChanged(position);
        }
    }

    @Override
    public int getPosition(ui.sections.Section<?> band, int position) {
        // Translates a band's own row index into an adapter position through the binder that wraps
        // it.
        return getPosition(binderOf(band), position);
    }

    /** The binder that shows a ui.sections band's rows. */
    public static class BandBinder extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<RecyclerView.ViewHolder> {
        public final ui.sections.Section<?> band;

        public BandBinder(SectionedAdapter adapter, ui.sections.Section<?> band) {
            super(adapter);
            this.band = band;
        }

        @Override
        public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
            return band.onCreateViewHolder(parent);
        }

        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            band.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // The count is read from the band on every call, so it always matches the band's
            // current data.
            return band.getItemCount();
        }
    }
}
