/*
 * Hides the picker's clear button, reached through the timeline view's screen as a ViewUpdater,
 * when the listener still has a view.
 */
package app.chat.timeline;

import android.view.View;

import app.common.task.Task;
import app.support.form.ViewUpdater;

public class HideClearButtonTask extends Task {
  public final SearchQueryListener owner;

  public HideClearButtonTask(SearchQueryListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PickerView picker = owner.view;
    if (picker != null) {
      ViewUpdater updater = (ViewUpdater) ((TimelineView) picker).screen;
      // Visibility is changed only when the button is shown, so repeated runs do nothing.
      if (updater.pinButton.isShown()) {
        updater.pinButton.setVisibility(View.GONE);
      }
    }
  }
}
