/*
 * Picasso target that puts a loaded badge bitmap into the row holder it was created for; the
 * adapter keeps it in its targets list until the load completes.
 */
package app.adventure;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ActiveBadgeCallback implements Target {
    public final ActiveAdventureAdapter adapter;
    public final ActiveAdventureAdapter.ActiveViewHolder holder;

    public ActiveBadgeCallback(ActiveAdventureAdapter adapter, ActiveAdventureAdapter.ActiveViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapFailed(Exception e2, Drawable errorDrawable) {
        String tag = adapter.tag;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        String tag = adapter.tag;
        holder.badge.setBitmap(bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        String tag = adapter.tag;

    }
}
