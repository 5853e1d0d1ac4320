/*
 * Shows a list of foods as filter rows, each with an icon looked up from the food's id, its name
 * and a selection mark. The mark's state comes from the FoodListener passed in. Clicks are handed
 * to a FoodClickListener, built on each bind with this adapter, the food and the holder.
 */
package app.filter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.modules.explorer.filter.holder.FilterItemViewHolder;
import app.ui.main.explorer.holders.FoodViewHolder;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;

public class FoodListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so changes to the list only show after the owner notifies the adapter.
     */
    public ArrayList<Food> foods;
    public FoodViewHolder.FoodListener listener;

    public FoodListAdapter(ArrayList<Food> foods, FoodViewHolder.FoodListener listener) {
        this.foods = foods;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) holder;
        final Food food = foods.get(position);
        filterItemViewHolder.icon.setImageResource(ViewUtils.getFoodDrawableMedium(food.getId()));
        filterItemViewHolder.itemView.setOnClickListener(new FoodClickListener(this, food, filterItemViewHolder));
        filterItemViewHolder.name.setText(food.getName());
        // Visibility is set in both branches because holders are recycled; without the else a row
        // would keep a stale mark from a previously bound food.
        if (listener.isSelected(food)) {
            filterItemViewHolder.selectionIcon.setVisibility(View.VISIBLE);
        } else {
            filterItemViewHolder.selectionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FilterItemViewHolder(layoutInflater.inflate(R.layout.filter_binder_item, parent, false));
    }
}
