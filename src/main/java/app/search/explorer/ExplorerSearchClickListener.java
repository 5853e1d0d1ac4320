/*
 * Builds an explore intent from the holder and starts it on the holder's activity. Unlike the
 * learn-more listener, it does not pick one subject. Style and grape are each passed as a
 * one-element id list and merchant as an id whenever present, and each is null otherwise.
 */
package app.search.explorer;

import android.view.View;

import java.util.ArrayList;

import app.account.helpers.ExploreFilters;

/**
 * "Explore more" of an explorer row: opens the explore results filtered on the row's grape, wine
 * style or merchant.
 */
public class ExplorerSearchClickListener implements View.OnClickListener {

  public final GarvoDexViewHolder holder;

  public ExplorerSearchClickListener(GarvoDexViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ArrayList<Long> styles = null;
    if (holder.wineStyle != null) {
      styles = new ArrayList<>();
      styles.add(holder.wineStyle.getId());
    }
    ArrayList<Long> grapes = null;
    if (holder.grape != null) {
      grapes = new ArrayList<>();
      grapes.add(holder.grape.getId());
    }
    Long merchantId = holder.merchant != null ? holder.merchant.getId() : null;
    // Only the first, fourth and last arguments carry values; every other filter is passed as
    // null.
    holder.activity.startActivity(ExploreFilters.buildExploreIntent(styles, null, null, grapes, null, null, null, null, null, null, null, merchantId));
  }
}
