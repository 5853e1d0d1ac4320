/*
 * Binds food-pairing filter rows: each WineSummary from the inherited items becomes a
 * FoodViewHolder row. That holder relies on the shared ItemViewHolder for check state, cellar
 * count and tap selection under CATEGORYTYPE_FOOD. For the icon, bind looks up the Food record in
 * the greenDAO store and picks a medium drawable by its id.
 */
package app.collection.sorting;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.FoodDao;
import com.android.soltator.views.ViewUtils;

import app.db.WineDatabaseHelper;
import ui.types.CategoryType;
import ui.image.WineSummary;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class FoodFilterAdapter extends SortFilterCallbacks {

    public FoodFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, SortFilterListener listener, String filterName) {
        super(baseContext, listener, filterName);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new FoodViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FoodViewHolder foodViewHolder = (FoodViewHolder) holder;
        WineSummary item = items.get(position);
        foodViewHolder.bind(item, position);
    }

    public static String getTag() {
        return "e";
    }

    public class FoodViewHolder extends ItemViewHolder {

        public FoodViewHolder(ViewGroup parent) {
            super(parent, CategoryType.CATEGORYTYPE_FOOD);
        }

        @Override
        public void bind(final WineSummary wineSummary, final int foodPosition) {
            super.bind(wineSummary, foodPosition);
            FoodFilterAdapter.getTag();
            String bindMessage = "bind: " + foodPosition;
            nameText.setText(wineSummary.producer);
            countText.setText(String.valueOf(wineSummary.stock));
            // The food id is carried in ratingScore. The query matches it against Food.Id, and
            // with limit(1), unique() returns that row or null.
            QueryBuilder<Food> qb = WineDatabaseHelper.getFoodDao().queryBuilder();
            WhereCondition idCondition = FoodDao.Properties.Id.eq(Integer.valueOf(wineSummary.ratingScore));
            qb.where(idCondition);
            qb.limit(1);
            Food food = qb.unique();
            // With no matching Food the image is not set here, so the row keeps whatever drawable
            // it already shows.
            if (food != null) {
                image.setImageResource(ViewUtils.getFoodDrawableMedium(food.getId()));
            }
        }
    }
}
