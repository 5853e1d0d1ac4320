/*
 * Shows a dialog with only an OK button on the holder's activity, describing the row's subject. It
 * prefers the wine style, then the merchant, then the grape. A grape row gets its name and no
 * message, and a row with none of the three gets a null title and no message.
 */
package app.search.explorer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * "Learn more" of an explorer row: shows the wine style's or merchant's name and description.
 */
public class ExplorerLearnClickListener implements View.OnClickListener {

  public final GarvoDexViewHolder holder;

  public ExplorerLearnClickListener(GarvoDexViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    String title;
    String description;
    if (holder.wineStyle != null) {
      title = holder.wineStyle.getName();
      description = holder.wineStyle.getDescription();
    } else if (holder.merchant != null) {
      title = holder.merchant.getName();
      description = holder.merchant.getDescription();
    } else {
      title = holder.grape != null ? holder.grape.getName() : null;
      description = null;
    }
    new AlertDialog.Builder(holder.activity).setTitle(title).setMessage(description).setPositiveButton(android.R.string.ok, null).show();
  }
}
