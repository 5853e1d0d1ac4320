/*
 * Click listener that opens or closes the held menu, animating the change only when the menu
 * itself is set to animate.
 */
package app.ui.scroll;

import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Toggles the menu when clicked.
 */
public class MenuToggleClickListener implements View.OnClickListener {

    public final FloatingActionMenu menu;

    public MenuToggleClickListener(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(final View v) {
        menu.toggle(menu.isAnimated());
    }

}
