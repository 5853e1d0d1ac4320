/*
 * Replaces the picker adapter's rows with a new result list and makes the options list visible.
 */
package app.chat.timeline;

import java.util.List;

import app.common.task.Task;
import app.support.form.ViewUpdater;
import app.chat.picker.PickerOptionAdapter;

public class UpdateOptionsListTask extends Task {
  public final SearchQueryListener owner;
  public final List options;

  public UpdateOptionsListTask(SearchQueryListener owner, List options) {
    this.owner = owner;
    this.options = options;
  }

  @Override
  public void run() {
    PickerView picker = owner.view;
    if (picker != null) {
      List options = this.options;
      ViewUpdater updater = (ViewUpdater) ((TimelineView) picker).screen;
      // The adapter exists only after OpenPickerSheetTask has built the sheet; before that the
      // results are dropped.
      if (updater.optionsAdapter != null) {
        updater.showBottomList();
        PickerOptionAdapter adapter = updater.optionsAdapter;
        // The adapter's list is cleared and refilled in place, then one notifyDataSetChanged
        // redraws every row.
        adapter.options.clear();
        adapter.options.addAll(options);
        adapter.notifyDataSetChanged();
      }
    }
  }
}
