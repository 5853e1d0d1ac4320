/*
 * On a tap, asks the food listener to toggle the food, then rebinds the food's row, found by its
 * index in the binder's food list. The calls must stay in this order, or the row would be redrawn
 * with the old selection state.
 */
package app.explorer.filter;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Food;

public class FoodClickListener implements View.OnClickListener {
    public final FoodAdapter.FoodViewHolder viewHolder;
    public final Food food;

    public FoodClickListener(FoodAdapter.FoodViewHolder viewHolder, Food food) {
        this.viewHolder = viewHolder;
        this.food = food;
    }

    @Override
    public void onClick(View v) {
        viewHolder.adapter.listener.toggle(food);
        viewHolder.adapter.notifyBinderItemChanged(viewHolder.adapter.foods.indexOf(food));
    }
}
