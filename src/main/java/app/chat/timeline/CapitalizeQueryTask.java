package app.chat.timeline;

import android.text.TextUtils;
import app.common.task.Task;

/**
 * Fills an empty search box with the query, first letter upper-cased.
 */
public class CapitalizeQueryTask extends Task {
  public final QueryController owner;
  public final String query;

  public CapitalizeQueryTask(QueryController owner, String query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public void run() {
    // Both checks must pass: an empty query would make substring(0, 1) throw, and a non-empty box
    // is never overwritten. Example: "blue" becomes "Blue".
    if (TextUtils.isEmpty(owner.searchBox.getText()) && !TextUtils.isEmpty(query)) {
      String res = query.substring(0, 1).toUpperCase() + query.substring(1);
      owner.searchBox.setText(res);
    }
  }
}
