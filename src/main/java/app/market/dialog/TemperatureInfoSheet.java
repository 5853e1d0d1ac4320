/*
 * Shows the temperature-control info layout as a bottom sheet with no title on a transparent
 * background. Its read_more link asks the application to show the message identified by "619" in
 * the current activity.
 */
package app.market.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

public class TemperatureInfoSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE is passed with the transparent bottom sheet theme; must run before the dialog is
        // created to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);
    }

    /**
     * setupDialog is a restricted support-library hook, so the lint warning is suppressed; the
     * content view is set here instead of in onCreateView.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated with no parent because the dialog, not a container, holds the view.
        View view = View.inflate(getContext(), R.layout.temperature_control_info, null);
        dialog.setContentView(view);

        view.findViewById(R.id.read_more).setOnClickListener(view1 -> CoreApplication.instance.showMessage(getActivity(), "619"));
    }
}
