package ui.sections;

/**
 * What a Section sees of the list it sits in: change notices in the section's own positions.
 */
public interface BaseContext {
    void notifyItemChanged(Section<?> section, int position);

    void notifyDataSetChanged();
}
