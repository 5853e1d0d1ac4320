package app.filter;

import g.v.a.h_2;

import java.util.List;

/**
 * Diffs two lists by equality for identity and by string form for content.
 */
public class ItemDiffCallback extends h_2.b {
    public final List newItems;
    public final List oldItems;

    public ItemDiffCallback(OverrideTweaksAdapter overrideTweaksAdapter, List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int a() {
        return this.newItems.size();
    }

    @Override
    public int b() {
        return this.oldItems.size();
    }

    @Override
    public boolean a(int i, int i5) {
        return this.oldItems.get(i).equals(this.newItems.get(i5));
    }

    @Override
    public boolean b(int i, int i5) {
        // Items whose toString matches are treated as unchanged, so no rebind happens for them.
        return this.oldItems.get(i).toString().equals(this.newItems.get(i5).toString());
    }
}
