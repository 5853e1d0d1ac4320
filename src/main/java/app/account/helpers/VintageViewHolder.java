/*
 * Caches the views of one vintage row in a RecyclerView, looked up once by id when the holder is
 * created, so binding code can set the vintage, price and rating fields without searching the
 * layout again. Every lookup assumes the inflated layout contains these ids; a missing id leaves
 * the field null.
 */
package app.account.helpers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public class VintageViewHolder extends RecyclerView.ViewHolder {
    public final TextView averageRatingView;
    public final View priceContainer;
    public final TextView priceView;
    public final View ratingContainer;
    public final View shopView;
    public final TextView symbolLeftView;
    public final TextView symbolRightView;
    public final TextView totalRatingView;
    public final TextView vintageView;

    /**
     * The cast lookups throw ClassCastException if the layout declares a non-TextView under one of
     * those ids.
     */
    public VintageViewHolder(View view) {
        super(view);
        this.vintageView = (TextView) view.findViewById(R.id.vintage);
        this.priceContainer = view.findViewById(R.id.price_container);
        this.shopView = view.findViewById(R.id.shop);
        this.symbolLeftView = (TextView) view.findViewById(R.id.symbol_left);
        this.priceView = (TextView) view.findViewById(R.id.price);
        this.symbolRightView = (TextView) view.findViewById(R.id.symbol_right);
        this.ratingContainer = view.findViewById(R.id.rating_container);
        view.findViewById(R.id.star);
        this.averageRatingView = (TextView) view.findViewById(R.id.average_rating);
        this.totalRatingView = (TextView) view.findViewById(R.id.total_rating);
    }
}
