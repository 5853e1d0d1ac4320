/*
 * Shows grapes as rows, with a checkmark on those the listener reports as checked, and builds a
 * letter index for fast scrolling. The constructor maps each upper-cased first letter to the first
 * position where it occurs and sorts the letters into the section array; getPositionForSection
 * looks a section up in that map.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.lists.ListType;

import com.android.soltator.databasemanager.vivinomodels.Grape;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import soltator.web.app.R;

public class GrapeListAdapter extends BaseAdapter implements SectionIndexer {
    public Context context;
    public LayoutInflater inflater;
    public List<Grape> grapes;
    public String[] sections;
    public HashMap<String, Integer> sectionPositions;
    public GrapeSelectionListener listener;

    public interface GrapeSelectionListener {
        boolean isChecked(Grape grape);

        void toggleGrape(Grape grape);

        ArrayList<Grape> getGrapesFor(ListType type);
    }

    /**
     * Every grape name must be non-empty, since its first character is taken. Rows are expected in
     * name order so that each letter's grapes sit together; otherwise a letter points only to its
     * first occurrence. For example, Barbera, cabernet, Chardonnay gives B at 0 and C at 1, and
     * sections B, C.
     */
    public GrapeListAdapter(Context context, List<Grape> grapes, GrapeSelectionListener listener) {
        super();

        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.grapes = grapes;
        this.listener = listener;

        sectionPositions = new HashMap<String, Integer>();

        int size = this.grapes.size();

        for (int i = 0; i < size; i++) {
            String char1 = this.grapes.get(i).getName().substring(0, 1).toUpperCase();

            if (!sectionPositions.containsKey(char1)) {
                sectionPositions.put(char1, i);
            }
        }

        ArrayList<String> tempList = new ArrayList<String>(sectionPositions.keySet());
        Collections.sort(tempList);
        sections = new String[tempList.size()];
        sections = tempList.toArray(sections);
    }

    public int getCount() {
        return grapes.size();
    }

    public Object getItem(int position) {
        return grapes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The checkmark is redrawn on each bind from the listener, so a toggle only shows on rows that
     * are bound again afterwards.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        GrapeViewHolder holder;

        if (convertView == null || convertView.getTag() == null) {
            // Inflated with no parent, so the layout attributes on the item's root are not
            // applied.
            convertView = inflater.inflate(R.layout.select_grapes_item, null);
            holder = new GrapeViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.txtgrapetype);
            holder.divider1 = convertView.findViewById(R.id.divider1);
            holder.divider2 = convertView.findViewById(R.id.divider2);
            convertView.setTag(holder);
        } else {
            holder = (GrapeViewHolder) convertView.getTag();
        }

        Grape grape = grapes.get(position);
        String grapetype = grape.getName();
        holder.name.setText(grapetype);

        if (listener.isChecked(grape)) {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dialog_checkmark, 0);
        } else {
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The last row shows the second divider, and every other row shows the first.
        if (position == grapes.size() - 1) {
            holder.divider1.setVisibility(View.GONE);
            holder.divider2.setVisibility(View.VISIBLE);
        } else {
            holder.divider1.setVisibility(View.VISIBLE);
            holder.divider2.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class GrapeViewHolder {
        public TextView name;
        public View divider1;
        public View divider2;
    }

    /**
     * i must be a valid index into sections. The map has an entry for every section because both
     * are built from the same keys.
     */
    public int getPositionForSection(int i) {
        return sectionPositions.get(sections[i]);
    }

    public int getSectionForPosition(int i) {
        return 0;
    }

    public Object[] getSections() {
        return sections;
    }
}
