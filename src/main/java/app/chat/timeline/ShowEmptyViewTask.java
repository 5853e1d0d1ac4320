/*
 * Shows the picker's empty-results view and hides the options list when a search finds nothing.
 */
package app.chat.timeline;

import android.view.View;

import app.common.task.Task;
import app.support.form.ViewUpdater;

public class ShowEmptyViewTask extends Task {
  public final SearchQueryListener owner;

  public ShowEmptyViewTask(SearchQueryListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PickerView picker = owner.view;
    if (picker != null) {
      ViewUpdater updater = (ViewUpdater) ((TimelineView) picker).screen;
      // Each view changes only when it is in the other state. UpdateOptionsListTask calls
      // showBottomList when results return.
      if (!updater.newMessageBanner.isShown()) {
        updater.newMessageBanner.setVisibility(View.VISIBLE);
      }
      if (updater.bottomList.isShown()) {
        updater.bottomList.setVisibility(View.GONE);
      }
    }
  }
}
