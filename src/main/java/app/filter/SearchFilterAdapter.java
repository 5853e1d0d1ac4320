/*
 * Renders each SearchFilterKey as a chip whose text comes from name and whose look comes from the
 * subclass's layout and bindFilterItem. A tap flips the key's enabled flag in place, so the
 * caller's list sees the change; it then redraws that chip and passes the same key to
 * onWineSelected. setItems swaps the whole list and may report it through onWinesSelected. name
 * resolves the stored id or code through the local database and falls back to the raw value when
 * no row matches.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.CountryDao;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.views.R;

import java.util.List;

import app.converter.ModelConverter;
import app.db.WineDatabaseHelper;
import app.search.explorer.SearchFilterKey;

/**
 * The explore results' row of filter chips: a tap turns a chip on or off and hands it to the
 * listener; subclasses give the chip layout and bind its look.
 */
public abstract class SearchFilterAdapter extends RecyclerView.Adapter<SearchFilterAdapter.FilterViewHolder> {

    /**
     * onWineSelected reports one toggled chip, and onWinesSelected reports a whole list handed to
     * setItems.
     */
    public interface FilterListener {
        void onWineSelected(SearchFilterKey item);

        void onWinesSelected(List<SearchFilterKey> items);
    }

    public final FragmentActivity context;
    /**
     * This must be non-null, because getItemCount reads its size without a check.
     */
    public List<SearchFilterKey> items;
    public final FilterListener listener;

    public SearchFilterAdapter(FragmentActivity context, List<SearchFilterKey> items, FilterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** Shows these chips instead; with notifyListener they are also handed to the listener. */
    public void setItems(List<SearchFilterKey> items, boolean notifyListener) {
        // The list is kept by reference, not copied, so later edits to it show on the next redraw.
        this.items = items;
        notifyDataSetChanged();
        if (notifyListener) {
            listener.onWinesSelected(items);
        }
    }

    public abstract int getItemLayout();

    public abstract void bindFilterItem(FilterViewHolder holder, SearchFilterKey item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        SearchFilterKey item = items.get(position);
        holder.titleView.setText(name(item));
        bindFilterItem(holder, item);
        holder.container.setOnClickListener(v -> {
            item.enabled = !item.enabled;
            // getAdapterPosition gives the holder's current place, which can differ from the bound
            // position after items are inserted or moved.
            notifyItemChanged(holder.getAdapterPosition());
            listener.onWineSelected(item);
        });
    }

    /** The name the app stores for the chip's value: a year, or a value not stored, shows as it is. */
    public String name(SearchFilterKey item) {
        // Apart from country, which matches by code, values are numeric: "3" loads row 3, while a
        // non-numeric value makes the parse throw NumberFormatException.
        switch (item.category) {
            case CATEGORYTYPE_WINES_TYPE:
                return ModelConverter.toWineTypeName(WineType.get(Integer.parseInt(item.value)), context);
            case CATEGORYTYPE_WINES_STYLE:
                WineStyle style = WineDatabaseHelper.getWineStyleDao().load(Long.valueOf(item.value));
                return style != null ? style.getName() : item.value;
            case CATEGORYTYPE_GRAPE:
                Grape grape = WineDatabaseHelper.getGrapeDao().load(Long.valueOf(item.value));
                return grape != null ? grape.getName() : item.value;
            case CATEGORYTYPE_FOOD:
                Food food = WineDatabaseHelper.getFoodDao().load(Long.valueOf(item.value));
                return food != null ? food.getName() : item.value;
            case CATEGORYTYPE_COUNTRY:
                // A country code with no matching row falls back to the code itself.
                Country country = WineDatabaseHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(item.value)).unique();
                return country != null ? country.getName() : item.value;
            default:
                return item.value;
        }
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public final View container;
        public final TextView titleView;
        /**
         * The base class never sets an image on this view; subclasses can use it in
         * bindFilterItem.
         */
        public final ImageView imageViewLeft;

        public FilterViewHolder(View view) {
            super(view);
            container = view;
            titleView = view.findViewById(R.id.title);
            imageViewLeft = view.findViewById(R.id.image_view_left);
        }
    }
}
