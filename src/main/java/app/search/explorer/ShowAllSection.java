/*
 * Adds a single tappable show-all row below the recent searches, present only while showAllVisible
 * is true; ShowAllClickListener handles the tap.
 */
package app.search.explorer;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class ShowAllSection extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

  /**
   * Drives getItemCount between 0 and 1; SearchSuggestionsAdapter sets it for more than three
   * recents and the click listener clears it.
   */
  public boolean showAllVisible;
  public final ShowAllSection.ShowAllListener listener;

  /**
   * Has no methods; ShowAllClickListener casts the listener to SearchSuggestionsAdapter to reach
   * its binders.
   */
  public interface ShowAllListener {
  }

  public static String getLogTag() {return "p";}

  public ShowAllSection(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context, ShowAllListener listener) {
    super(context);
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
    return new ShowAllViewHolder(parent);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ShowAllViewHolder showAllViewHolder = (ShowAllViewHolder)holder;
    // A new listener is attached on every bind, replacing the one from the holder's previous use.
    showAllViewHolder.placeholder.setOnClickListener(new ShowAllClickListener(showAllViewHolder, listener));
  }

  @Override
  public int getItemCount() {
    return showAllVisible ? 1 : 0;
  }

  public static class ShowAllViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout placeholder;
    public ShowAllViewHolder(ViewGroup parent) {
      super(CommonHelpers.inflateView(parent, R.layout.show_all_filter, parent, false));
      final TextView showAll = (TextView)itemView.findViewById(R.id.show_all_TextView);
      placeholder = (LinearLayout)itemView.findViewById(R.id.show_all_placeholder);
    }
  }


}
