package ui.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter made of sections shown one after the other; the view type of a row is
 * the index of its section.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseContext {

    public final List<Section<?>> sections = new ArrayList<>();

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
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section<?> s : sections) {
            count += s.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int count = sections.get(i).getItemCount();
            if (position < count) {
                return i;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return sections.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section<?> section = sections.get(getItemViewType(position));
        section.onBindViewHolder(holder, position - offsetOf(section));
    }

    @Override
    public void notifyItemChanged(Section<?> section, int position) {
        int offset = offsetOf(section);
        if (offset >= 0 && position >= 0) {
            notifyItemChanged(offset + position);
        }
    }
}
