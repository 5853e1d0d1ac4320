/*
 * Looks up the row's four text views once, when the holder is created, so binding can set them
 * without further findViewById calls.
 */
package app.account.helpers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/**
 * One vintage of a comparison: its name and the first merchant's price.
 */
public class VintageComparisonViewHolder extends RecyclerView.ViewHolder {
    public final TextView wineName;
    public final TextView symbolLeft;
    public final TextView price;
    public final TextView symbolRight;

    public VintageComparisonViewHolder(View itemView) {
        super(itemView);
        // An id missing from the inflated layout leaves its field null.
        wineName = itemView.findViewById(R.id.wine_name);
        symbolLeft = itemView.findViewById(R.id.symbol_left);
        price = itemView.findViewById(R.id.price);
        symbolRight = itemView.findViewById(R.id.symbol_right);
    }
}
