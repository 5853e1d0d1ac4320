/*
 * Lays sections end to end and maps list positions to sections on every call by walking the list
 * and adding up item counts, so counts are read live and each lookup is linear in the number of
 * sections. For example, with sections of 3 and 2 rows, list position 4 falls in the second
 * section at its position 1.
 */
package ui.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter made of sections shown one after the other.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseContext {

    /**
     * After changing this list or a section's row count, notify the adapter, since RecyclerView
     * relies on those notices.
     */
    public final List<Section<?>> sections = new ArrayList<>();
    /** Each section shown so far; a row's view type is its section's index here. */
    private final List<Section<?>> viewTypes = new ArrayList<>();

    @Override
    public int getPosition(Section<?> section, int position) {
        return offsetOf(section) + position;
    }

    /** The adapter position of the section's first row. */
    public int offsetOf(Section<?> section) {
        int offset = 0;
        for (Section<?> s : sections) {
            if (s == section) {
                return offset;
            }
            offset += s.getItemCount();
        }
        // -1 when the section is not in the list.
        return -1;
    }

    /** The row's position within its own section. */
    public int getSectionOffset(int position) {
        return position - offsetOf(sectionAt(position));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section<?> s : sections) {
            count += s.getItemCount();
        }
        return count;
    }

    /** The section that shows the row. */
    public Section<?> sectionAt(int position) {
        for (Section<?> s : sections) {
            int count = s.getItemCount();
            if (position < count) {
                return s;
            }
            position -= count;
        }
        // Positions at or past getItemCount() end here.
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    /** Stays the same when sections are inserted before the row's own, so recycled rows keep their kind. */
    @Override
    public int getItemViewType(int position) {
        Section<?> section = sectionAt(position);
        // Section does not override equals, so indexOf matches the very same section object;
        // entries are never removed.
        int type = viewTypes.indexOf(section);
        if (type < 0) {
            viewTypes.add(section);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index handed out by getItemViewType, so this is the section that
        // getItemViewType saw.
        return viewTypes.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section<?> section = sectionAt(position);
        section.onBindViewHolder(holder, position - offsetOf(section));
    }

    @Override
    public void notifyItemChanged(Section<?> section, int position) {
        int offset = offsetOf(section);
        // Notices for a section not in the list, or for a negative position, are dropped.
        if (offset >= 0 && position >= 0) {
            notifyItemChanged(offset + position);
        }
    }
}
