/*
 * Shows foods as selectable rows with an icon looked up by food id, the name and a selection mark.
 * Selection state lives behind FoodListener: binding asks isSelected, and FoodClickListener calls
 * toggle and then has this binder rebind that one row. Each holder keeps a reference to the binder
 * that created it. That reference is how the click listener reaches the listener and the food
 * list.
 */
package app.explorer.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.views.ViewUtils;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.List;

public class FoodAdapter extends app.view.Section {

    /**
     * Row order for this section; bindViewHolder indexes it by position.
     */
    public List<Food> foods = new ArrayList<>();
    public FoodListener listener;

    public FoodAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, FoodListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return foods != null ? foods.size() : 0;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodViewHolder viewHolder = (FoodViewHolder) holder;
        Food food = foods.get(position);
        viewHolder.iconView.setImageResource(
                ViewUtils.getFoodDrawableMedium(food.getId()));
        // A fresh listener on every bind ties the row to the food it now shows, since holders are
        // recycled across positions.
        viewHolder.itemView.setOnClickListener(new FoodClickListener(viewHolder, food));
        viewHolder.nameView.setText(food.getName());
        // Reads the listener through the holder's own binder, which is this instance for holders
        // created here.
        if (getListener(viewHolder.adapter).isSelected(food)) {
            viewHolder.selectionView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectionView.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessor for the given binder's listener field; it throws NullPointerException if the
     * binder is null.
     */
    public static FoodAdapter.FoodListener getListener(FoodAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new FoodViewHolder(parent);
    }

    public interface FoodListener {

        boolean isSelected(Food food);

        /**
         * Called by FoodClickListener on each tap, before the row is rebound.
         */
        void toggle(Food food);
    }

    public class FoodViewHolder extends RecyclerView.ViewHolder {
        // Binder that created this holder; read by the click listener.
        final FoodAdapter adapter = FoodAdapter.this;

        public ImageView iconView;
        public TextView nameView;
        public ImageView selectionView;

        public FoodViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.filter_binder_item, parent, false));
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            selectionView = itemView.findViewById(R.id.selection);
        }
    }
}
