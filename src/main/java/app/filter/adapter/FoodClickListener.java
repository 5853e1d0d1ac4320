/*
 * Toggles a food through the FoodListAdapter's listener on tap. It then redraws only the tapped
 * row, at its current adapter position, so the row's selected look is bound again.
 */
package app.filter.adapter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Food;
import app.garvodex.adapter.WineTypeViewHolder;

public class FoodClickListener implements View.OnClickListener {
    public final FoodListAdapter adapter;
    public final Food food;
    public final WineTypeViewHolder holder;

    public FoodClickListener(FoodListAdapter adapter, Food item, WineTypeViewHolder holder) {
        this.adapter = adapter;
        this.food = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.toggle(food);
        adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
