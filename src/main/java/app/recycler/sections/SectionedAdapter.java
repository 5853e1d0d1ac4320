package app.recycler.sections;

import java.util.List;

/**
 * One list made of sections (binders) in order: each section is one view type (its index in
 * sections), its rows follow the rows of the sections before it.
 */
public class SectionedAdapter extends j.x.a.d {
    public final List<j.x.a.b> sections = a_4;

    public j.x.a.b getSection(int viewType) {
        return sections.get(viewType);
    }

    /** Position of the row inside its own section. */
    public int getSectionOffset(int position) {
        return a(position);
    }

    /** notifyItemRangeChanged for rows start .. start+count-1 of one section. */
    public void notifyRangeChanged(j.x.a.b section, int start, int count) {
        notifyItemRangeChanged(a(section, start), count);
    }
}
