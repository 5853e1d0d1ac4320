/*
 * Base for sections that report rows only while expanded: the item count is getContentCount(), one
 * row by default, when expanded, and zero when collapsed; sections start expanded.
 */
package app.mylog.adapters;

import androidx.recyclerview.widget.RecyclerView;

import ui.sections.BaseContext;
import ui.sections.Section;

public abstract class CollapsibleSection<T extends RecyclerView.ViewHolder> extends Section<T> {

    public boolean expanded = true;

    public CollapsibleSection(BaseContext baseContext) {
        super(baseContext);
    }

    @Override
    public int getItemCount() {
        return this.expanded ? getContentCount() : 0;
    }

    public void expand() {
        this.expanded = true;
    }

    public int getContentCount() {
        return 1;
    }
}
