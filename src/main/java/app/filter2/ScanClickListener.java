/*
 * Click listener that accepts the scan through ScanFragment.acceptScan, which notifies the hosting
 * activity.
 */
package app.filter2;

import android.view.View;

public class ScanClickListener implements View.OnClickListener {

	public final ScanFragment fragment;


	public ScanClickListener(ScanFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ScanFragment.acceptScan(this.fragment);
	}

}
