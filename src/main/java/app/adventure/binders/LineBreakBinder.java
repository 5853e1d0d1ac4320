/*
 * Shows a fixed line-break row: newViewHolder inflates line_break_binder_item, and bindViewHolder
 * only casts the holder, because the row takes no data from its band.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import soltator.com.wine_adventure.R;

public class LineBreakBinder extends BandAdapter
{
  public LineBreakBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen) {
    super(baseContext, context, fragmentManager, sourceScreen);
  }

  @Override
  public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
    final View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.line_break_binder_item, parent, false);
    return new LineBreakHolder(view);
  }

  /**
   * Nothing to bind, since every row looks the same; a recycled holder needs no reset.
   */
  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LineBreakHolder lineBreakHolder = (LineBreakHolder) holder;
  }

  /**
   * Holder with no view references, because nothing in the row changes per band.
   */
  public static class LineBreakHolder extends RecyclerView.ViewHolder
  {

    public LineBreakHolder(final View itemView) {
      super(itemView);
    }
  }
}
