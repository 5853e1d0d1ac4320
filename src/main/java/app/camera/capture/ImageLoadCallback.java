/*
 * Acts as a Picasso load callback for a quick-compare list item: success needs no action, and on
 * failure it decodes the local image URI directly and sets that bitmap on the holder's image view.
 */
package app.camera.capture;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.vivino.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;

public class ImageLoadCallback implements Callback {
    public final QuickCompareAdapter.ItemViewHolder holder;
    public final Uri imageUri;

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception exception) {
        Bitmap bitmap = BitmapFromFile.getBitmapFromUri(this.imageUri);
        // A null bitmap leaves the image view unchanged.
        if (bitmap != null) {
            this.holder.image.setImageBitmap(bitmap);
        }
    }

    public ImageLoadCallback(QuickCompareAdapter adapter, Uri localImageUri, QuickCompareAdapter.ItemViewHolder holder) {
        this.imageUri = localImageUri;
        this.holder = holder;
    }
}
