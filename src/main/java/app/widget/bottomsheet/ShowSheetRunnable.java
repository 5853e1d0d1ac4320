/*
 * Wraps a single showSheet call on the given BottomSheetViews as a Runnable, so it can be handed
 * to code that runs it later.
 */
package app.widget.bottomsheet;

/** Shows the sheet once its anchor view has been laid out. */
public class ShowSheetRunnable implements Runnable {
    public final BottomSheetViews sheet;

    public ShowSheetRunnable(BottomSheetViews sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        sheet.showSheet();
    }
}
