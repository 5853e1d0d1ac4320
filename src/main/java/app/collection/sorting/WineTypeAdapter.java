/*
 * Binds wine-type summaries into a sorting and filter list. The adapter makes one kind of holder
 * and binds each entry of the inherited items list by its position. The holder then fills in its
 * name, its count and an icon, and the icon is chosen from the ordinal of the wine type.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.WineType;

import app.helpers.CommonHelpers;
import ui.types.CategoryType;
import ui.image.WineSummary;

import soltator.web.app.R;

public class WineTypeAdapter extends SortFilterCallbacks
{
    public static final String TAG = RegionalFilterAdapter.class.getSimpleName();
    
    /**
     * Passes the binding adapter, the listener and the parent id straight to the superclass, which
     * holds the shared state such as items.
     */
    public WineTypeAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, SortFilterCallbacks.SortFilterListener listener, String parentId)
    {
        super(context, listener, parentId);
    }
    
    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent)
    {
        return new WineTypeViewHolder(parent);
    }
    
    /**
     * position must be a valid index into items, or get throws IndexOutOfBoundsException. The cast
     * assumes every holder came from newViewHolder.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((WineTypeViewHolder)holder).bind(this.items.get(position), position);
    }
    
    /**
     * Maps ordinals 0 to 5 to fixed drawables and any other ordinal to the generic one. For
     * example, ordinal 3 picks winetype_rose and ordinal 7 picks winetype_other, so adding or
     * reordering WineType constants changes which icon shows.
     */
    public final void setWineTypeIcon(WineType type, ImageView view)
    {
        try
        {
            // ordinals follow the declaration order of WineType
            switch (type.ordinal())
            {
                case 0:
                    view.setImageResource(R.drawable.winetype_red);
                    break;
                case 1:
                    view.setImageResource(R.drawable.winetype_white);
                    break;
                case 2:
                    view.setImageResource(R.drawable.winetype_sparkling);
                    break;
                case 3:
                    view.setImageResource(R.drawable.winetype_rose);
                    break;
                case 4:
                    view.setImageResource(R.drawable.winetype_dessert);
                    break;
                case 5:
                    view.setImageResource(R.drawable.winetype_fortified);
                    break;
                default:
                    view.setImageResource(R.drawable.winetype_other);
                    break;
            }
        }
        catch (NumberFormatException e)
        {
        }
    }
    
    
    /**
     * This is an inner class, not a static one, so bind can call setWineTypeIcon on the enclosing
     * adapter.
     */
    public class WineTypeViewHolder extends ItemViewHolder
    {
        
        public WineTypeViewHolder(ViewGroup parent) {
            // Tags the holder with the wine-type category before any item is bound.
            super(parent, CategoryType.CATEGORYTYPE_WINES_TYPE);
        }
        
        @Override
        public void bind(WineSummary item, int position) {
            // Runs the superclass binding first, so its common setup happens before this holder
            // sets its own text and icon.
            super.bind(item, position);
            
            CommonHelpers.logConcat("bind: ", position);
            
            this.nameText.setText(item.imageUrl);
            this.countText.setText(String.valueOf(item.bottleSize));
            
            setWineTypeIcon(item.type, this.image);
        }
    }
}
