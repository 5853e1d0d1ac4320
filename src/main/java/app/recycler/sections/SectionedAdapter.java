package app.recycler.sections;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of sections in order: each section is one view type (its index in sections), its
 * rows follow the rows of the sections before it.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Section> sections = new ArrayList<>();

    public Section getSection(int viewType) {
        return sections.get(viewType);
    }

    /** Position of the row inside its own section. */
    public int getSectionOffset(int position) {
        for (Section section : sections) {
            if (position < section.getItemCount()) {
                return position;
            }
            position -= section.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            if (position < sections.get(i).getItemCount()) {
                return i;
            }
            position -= sections.get(i).getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getItemCount();
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getSection(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getSection(getItemViewType(position)).onBindViewHolder(holder, getSectionOffset(position));
    }
}
