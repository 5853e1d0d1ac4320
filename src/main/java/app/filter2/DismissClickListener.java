/*
 * Shared, stateless dialog click handler that dismisses the clicked dialog whatever button was
 * pressed; use the single INSTANCE.
 */
package app.filter2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private DismissClickListener() {
    }
}
