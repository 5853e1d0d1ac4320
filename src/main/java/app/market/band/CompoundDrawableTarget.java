/*
 * Picasso target that wraps a loaded bitmap with the band activity's resources and puts it to the
 * left of a mixed-case row's average rating text.
 */
package app.market.band;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class CompoundDrawableTarget implements Target {
    public final MixedCaseBand adapter;
    public final MixedCaseBand.MixedCaseHolder holder;

    public CompoundDrawableTarget(MixedCaseBand adapter,
            MixedCaseBand.MixedCaseHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        holder.avgRatingView.setCompoundDrawablesWithIntrinsicBounds(
                new BitmapDrawable(adapter.activity.getResources(), bitmap),
                null,
                null,
                null);
    }

    /**
     * A failed load and the prepare step change nothing, so the view keeps its current drawables.
     */
    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
