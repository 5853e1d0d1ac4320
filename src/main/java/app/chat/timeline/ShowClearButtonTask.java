/*
 * Shows the picker's clear button through the view's ViewUpdater screen when the listener has a
 * view and the button isn't showing.
 */
package app.chat.timeline;

import android.view.View;

import app.common.task.Task;
import app.support.form.ViewUpdater;

public class ShowClearButtonTask extends Task {
  public final SearchQueryListener owner;

  public ShowClearButtonTask(SearchQueryListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PickerView picker = owner.view;
    if (picker != null) {
      ViewUpdater updater = (ViewUpdater) ((TimelineView) picker).screen;
      if (!updater.pinButton.isShown()) {
        updater.pinButton.setVisibility(View.VISIBLE);
      }
    }
  }
}
