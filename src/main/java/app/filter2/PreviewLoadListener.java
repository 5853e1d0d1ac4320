/*
 * Picasso callback that calls onPreviewReady whether the load succeeds or fails, so a failed load
 * still ends the preview step.
 */
package app.filter2;

import com.squareup.picasso.Callback;

public class PreviewLoadListener implements Callback {

	public final ScanFragment.ScanCallbacks callback;


	public PreviewLoadListener(ScanFragment fragment,
							   ScanFragment.ScanCallbacks callback)
	{
		this.callback = callback;
	}


	@Override
	public void onSuccess() {
		this.callback.onPreviewReady();
	}

	@Override
	public void onError(Exception e) {
		this.callback.onPreviewReady();
	}

}
