/*
 * Change notices from a section, with positions counted from the section's first row; the
 * implementation turns them into list positions, for example by adding the section's offset.
 */
package app.sections;

/**
 * What a Section sees of the list it sits in: change notices in the section's own positions.
 */
public interface BaseContext {
    void notifyItemChanged(Section section, int position);

    void notifyItemRangeInserted(Section section, int start, int count);

    void notifyItemRangeRemoved(Section section, int start, int count);

    void notifyDataSetChanged();
}
