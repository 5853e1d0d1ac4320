/*
 * Click listener that starts scanning on the fragment; attached to the preview image so a tap acts
 * like the use button.
 */
package app.filter2;

import android.view.View;

public class UseClickListener implements View.OnClickListener {
    public final ScanningFragment fragment;

    public UseClickListener(ScanningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startScanning();
    }
}
