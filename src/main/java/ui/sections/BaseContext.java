/*
 * Implemented by SectionedAdapter; sections report rows by their own positions and the implementer
 * maps them onto list positions.
 */
package ui.sections;

/**
 * What a Section sees of the list it sits in: change notices in the section's own positions.
 */
public interface BaseContext {
    void notifyItemChanged(Section<?> section, int position);

    void notifyDataSetChanged();

    /** The list position of a row of the section. */
    int getPosition(Section<?> section, int position);
}
