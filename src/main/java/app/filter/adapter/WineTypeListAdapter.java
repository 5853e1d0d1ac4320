/*
 * Shows wine types as a row of toggle chips, each drawn from a WineTypeItem whose selected flag is
 * the only selection state. getSelectedWineTypes collects the flagged types in list order. Binding
 * sets side margins, background, icon and checked text. It also attaches a WineTypeClickListener
 * that reads selectedNumbers and touchListener from this adapter. The first and last chips get a
 * wider outer margin than the rest.
 */
package app.filter.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.garvodex.winetype.WineTypeItem;

import shared.format.ModelConverter;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.views.WhitneyCheckedTextView;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

public class WineTypeListAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, which lets every type be toggled until other code fills it with wine type
     * numbers.
     */
    public List<Integer> selectedNumbers = new ArrayList();
    /**
     * Optional; WineTypeClickListener calls it with a synthetic ACTION_UP after each toggle.
     */
    public View.OnTouchListener touchListener;
    /**
     * Held by reference; the click listener changes each item's selected flag in place.
     */
    public ArrayList<WineTypeItem> wineTypes;

    public static class WineTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public WhitneyCheckedTextView name;

        public WineTypeViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.image_view_wine_type);
            this.name = (WhitneyCheckedTextView) itemView.findViewById(R.id.text_view_wine_type);
        }
    }

    public WineTypeListAdapter(ArrayList<WineTypeItem> arrayList) {
        this.wineTypes = arrayList;
    }

    /**
     * Converts through the view's display metrics and rounds to the nearest pixel.
     */
    public final int dpToPx(int dp, View view) {
        // 15 dp gives 30 px at density 2.0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, view.getResources().getDisplayMetrics()));
    }

    /**
     * Builds a new list on each call, in the order of wineTypes.
     */
    public ArrayList<WineType> getSelectedWineTypes() {
        ArrayList<WineType> selectedWineTypes = new ArrayList<>();
        for (WineTypeItem wineType : this.wineTypes) {
            if (wineType.selected) {
                selectedWineTypes.add(wineType.wineType);
            }
        }
        return selectedWineTypes;
    }

    @Override
    public int getItemCount() {
        return this.wineTypes.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        WineTypeViewHolder wineTypeViewHolder = (WineTypeViewHolder) holder;
        WineTypeItem wineTypeItem = this.wineTypes.get(position);
        // Outer chips get 15 dp on their outer side and 4 dp inside, while inner chips get 4 dp on
        // each side. A one-item list takes this first branch, so its single chip gets 15 dp left
        // and 4 dp right.
        if (position == 0) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(dpToPx(15, holder.itemView), 0, dpToPx(4, holder.itemView), 0);
        } else if (position == getItemCount() - 1) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(dpToPx(4, holder.itemView), 0, dpToPx(15, holder.itemView), 0);
        } else {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).setMargins(dpToPx(4, holder.itemView), 0, dpToPx(4, holder.itemView), 0);
        }
        // Both states are written because holders are recycled.
        if (wineTypeItem.selected) {
            holder.itemView.setBackgroundResource(R.drawable.toggle_active);
            wineTypeViewHolder.icon.setSelected(true);
            wineTypeViewHolder.name.setChecked(true);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.toggle);
            wineTypeViewHolder.icon.setSelected(false);
            wineTypeViewHolder.name.setChecked(false);
        }
        WineType wineType = wineTypeItem.wineType;
        // A null type falls back to UNKNOWN so ordinal() is never called on null.
        if (wineType == null) {
            wineType = WineType.UNKNOWN;
        }
        // Icon chosen by the declaration order of WineType
        switch (wineType.ordinal()) {
            case 0:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_red_selector);
                break;
            case 1:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_white_selector);
                break;
            case 2:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_sparkling_selector);
                break;
            case 3:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_rose_selector);
                break;
            case 4:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_dessert_selector);
                break;
            case 5:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_fortified_selector);
                break;
            default:
                wineTypeViewHolder.icon.setImageResource(R.drawable.wine_type_unknown_selector);
                break;
        }
        wineTypeViewHolder.name.setText(ModelConverter.getWineTypeName(wineTypeItem.wineType, holder.itemView.getContext()));
        // A new listener is attached on each bind, so it holds the item and holder for this
        // position.
        wineTypeViewHolder.itemView.setOnClickListener(new WineTypeClickListener(this, wineTypeItem, wineTypeViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_type, parent, false));
    }
}
