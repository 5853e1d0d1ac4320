/*
 * Loads a captured file into the scan fragment's preview, fitted inside 480×640 with no fade and
 * no memory caching. If Picasso fails, it decodes a scaled bitmap instead. Each path then calls
 * onPreviewReady.
 */
package app.filter2;

import android.graphics.Bitmap;

import com.android.vivino.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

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
		RequestCreator imageRequest = Picasso.get().load(file);
		imageRequest.noFade();
		imageRequest.resize(480, 640);
		imageRequest.centerInside();
		// NO_CACHE makes Picasso neither read nor write its memory cache for this file.
		imageRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
		imageRequest.into(fragment.scanFrame, new Callback() {
			@Override
			public void onSuccess() {
				callback.onPreviewReady();
			}

			@Override
			public void onError(Exception e) {
				// The fallback decodes the file directly within the same 480×640 bounds.
				Bitmap bitmap = BitmapFromFile.getBitmapFromFileScaled(file, 480, 640);
				fragment.scanFrame.setImageBitmap(bitmap);
				callback.onPreviewReady();
			}
		});
	}
}
