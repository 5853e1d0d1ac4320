/*
 * Adds one thing to BandAdapter: the MarketChangeCallback given at construction, which subclasses
 * pass to the nested result adapters they create.
 */
package app.adventure.binders;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;
import app.orders.MarketChangeCallback;

public abstract class FormattedBandAdapter<T extends RecyclerView.ViewHolder> extends BandAdapter<T> {
    /**
     * Final, so every bind of one binder uses the same callback.
     */
    public final MarketChangeCallback formatter;

    public FormattedBandAdapter(final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final TrackingSource settings, final MarketChangeCallback aFormatter) {
        super(adapterSource, context, fragmentManager, settings);
        this.formatter = aFormatter;
    }
}
