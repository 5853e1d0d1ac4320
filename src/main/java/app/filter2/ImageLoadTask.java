package app.filter2;

import android.graphics.Bitmap;

import com.android.vivino.views.helpers.BitmapFromFile;

import j.p.a.e_2;
import j.p.a.s_2;
import j.p.a.v_2;
import j.p.a.z_2;

import java.io.File;

/**
 * Loads the captured file into the preview at 480 by 640, bypassing the cache.
 */
public class ImageLoadTask implements Runnable {

	public final ScanFragment fragment;
	public final ScanFragment.ScanCallbacks callback;
	public final File file;


	public ImageLoadTask(ScanFragment fragment,
						 File file,
						 ScanFragment.ScanCallbacks callback)
	{
		this.fragment = fragment;
		this.file = file;
		this.callback = callback;
	}


	@Override
	public void run() {
		z_2 imageRequest = v_2.a().a(file);
		imageRequest.c_3 = true;
		imageRequest.b.a(480, 640);
		imageRequest.a();
		// NO_CACHE keeps an older image at the same path from being shown.
		imageRequest.a(s_2.NO_CACHE, new s_2[0]);
		imageRequest.a(fragment.scanFrame, new e_2() {
			@Override
			public void b() {
				callback.onPreviewReady();
			}

			// On failure the file is decoded directly at the same 480 by 640 size, so the preview
			// is still filled.
			@Override
			public void onError(Exception e) {
				Bitmap bitmap = BitmapFromFile.getBitmapFromFileScaled(file, 480, 640);
				fragment.scanFrame.setImageBitmap(bitmap);
				// onPreviewReady is called on both paths, so waiting callers always continue.
				callback.onPreviewReady();
			}
		});
	}
}
