/*
 * Shows one title row per string resource id in items, inflating the section header layout and
 * setting its header TextView from the id at that position. Callers fill items directly, and the
 * row count follows its size.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.section.BaseContext;
import app.section.Section;

import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Section titles of the explorer list, one row per string resource in items.
 */
public class HeaderAdapter extends Section {
    /**
     * Values are string resource ids passed to setText(int), so a value that is not a resource id
     * throws when its row is bound.
     */
    public final List<Integer> items = new ArrayList<>();

    public HeaderAdapter(BaseContext context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_section_header, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.header)).setText(items.get(position));
    }
}
