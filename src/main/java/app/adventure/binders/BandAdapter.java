/*
 * Base for the band binders: holds the shared context, fragment manager, tracking settings and
 * host adapter, plus the item list that subclasses cast and bind by position. Visibility is a flag
 * rather than a change to the list, so hide and show only switch what getItemCount reports while
 * items keeps its contents.
 */
package app.adventure.binders;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.restmanager.vivinomodels.ReviewBackend;

import androidx.collection.LongSparseArray;

import app.account.helpers.TrackingSource;

import java.util.ArrayList;
import java.util.List;

import soltator.com.wine_adventure.models.ChapterContentItemBase;

public abstract class BandAdapter<T extends RecyclerView.ViewHolder> extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<T> {
    public final Context        context;
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final TrackingSource settings;
    public final List<ChapterContentItemBase> items;
    public boolean visible = true;
    /**
     * Saved vintage ids, passed unchanged to the nested result adapters that ExploreBinder builds.
     */
    public List<Long> ids = new ArrayList<>();
    /**
     * Reviews are cached in a LongSparseArray with a capacity of 10 and passed down to the nested adapters.
     */
    public LongSparseArray<ReviewBackend> reviewCache = new LongSparseArray<>(10);
    public final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource;

    public BandAdapter(final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final TrackingSource settings) {
        super(adapterSource);

        // Starts empty with room for 50; subclasses fill it and cast each entry to their own band
        // type.
        this.items           = new ArrayList<>(50);
        this.fragmentManager = fragmentManager;
        this.adapterSource   = adapterSource;
        this.context         = context;
        this.settings        = settings;
    }

    public void hide() {
        visible = false;
    }

    @Override
    public int getItemCount() {
        // A hidden band reports zero rows (3 items while hidden count as 0), so the host skips it
        // until show is called.
        return visible ? items.size() : 0;
    }

    public void show() {
        visible = true;
    }
}
