/*
 * Shows one heading row whose text comes from a string resource id, used above each suggestion
 * block.
 */
package app.search.explorer;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class SectionTitleSection extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

  public int titleResId;

  public SectionTitleSection(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, int titleResId) {
    super(context);
    this.titleResId = titleResId;
  }

  @Override
  public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
    return new TitleViewHolder(parent);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
    // setText with an int resolves a string resource, so titleResId must be a string id, not a
    // literal number.
    titleViewHolder.titleView.setText(titleResId);
  }

  @Override
  public int getItemCount() {
    // Always one row, so the heading shows even when the section beneath it has none.
    return 1;
  }

  public static class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public TitleViewHolder(ViewGroup parent) {
      super(CommonHelpers.inflateView(parent, R.layout.sort_filter_title, parent, false));
      titleView = (TextView)itemView.findViewById(R.id.sort_filter_title);
    }
  }
}
