/*
 * Caches the six image views and the price text of one RecyclerView row, looking each up by
 * resource id once when the holder is built, so binding code can reuse them without further
 * lookups.
 */
package app.market.merchant.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.marketsection.R;

public class BottleViewHolder extends RecyclerView.ViewHolder {

    public final ImageView bottle1;
    public final ImageView bottle2;
    public final ImageView bottle3;
    public final ImageView bottle4;
    public final ImageView bottle5;
    public final ImageView bottle6;
    public final TextView price;

    /**
     * An id missing from the inflated layout leaves that field null, and since the fields are
     * final they stay fixed for the holder's life.
     */
    public BottleViewHolder(View itemView) {
        super(itemView);
        bottle1 = itemView.findViewById(R.id.bottle_1);
        bottle2 = itemView.findViewById(R.id.bottle_2);
        bottle3 = itemView.findViewById(R.id.bottle_3);
        bottle4 = itemView.findViewById(R.id.bottle_4);
        bottle5 = itemView.findViewById(R.id.bottle_5);
        bottle6 = itemView.findViewById(R.id.bottle_6);
        price = itemView.findViewById(R.id.price);
    }


}
