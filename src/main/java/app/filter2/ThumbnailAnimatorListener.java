/*
 * Finishes the capture animation: when it starts, a background thread turns the displayed photo
 * into a rounded thumbnail, and when it ends, the thumbnail and its compare join the strip in
 * place of the placeholder. The thumbnail field is shared between that thread and the UI thread,
 * with the fragment object as their lock.
 */
package app.filter2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import app.camera.capture.QuickCompareAdapter;
import com.soltator.android.camera.R;

public class ThumbnailAnimatorListener extends AnimatorListenerAdapter {
    public final ImageView imageView;
    public Bitmap thumbnail;
    public final QuickCompareFragment fragment;

    public ThumbnailAnimatorListener(QuickCompareFragment quickCompareFragment, ImageView imageView2) {

        fragment = quickCompareFragment;
        imageView = imageView2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!fragment.isAdded()) {
            return;
        }
        imageView.clearAnimation();
        // waits while the thumbnail thread holds the lock
        synchronized (fragment) {
        }
        // The placeholder is removed first so the new compare lands before it; if the tag or the
        // thumbnail is missing, no placeholder is put back.
        if (fragment.adapter.getItemCount() > 0) {
            QuickCompareAdapter adapter = fragment.adapter;
            adapter.removeCompare(adapter.getItemCount() - 1);
        }
        QuickCompare compare = (QuickCompare) imageView.getTag();
        if (compare != null && thumbnail != null) {
            fragment.adapter.cacheBitmap(compare.getId().longValue(), thumbnail);
            fragment.adapter.addCompare(compare);
            imageView.setVisibility(View.GONE);
            fragment.resetTransform(imageView);
            fragment.list.smoothScrollToPosition(fragment.adapter.getItemCount() - 1);
            // A new trailing placeholder is appended 200 ms after the scroll starts.
            fragment.list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThumbnailAnimatorListener.this.fragment.adapter.addCompare(new QuickCompare(Long.valueOf(0)));
                }
            }, 200);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (!fragment.isAdded()) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Runs off the UI thread: the drawable is expected to be a BitmapDrawable, scaled to
        // thumbnail width and height, corner-rounded, and the scaled copy recycled because
        // roundCorners returns a new bitmap.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                synchronized (fragment) {
                    Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) fragment.getResources().getDimension(R.dimen.quick_compare_thumb_width), (int) fragment.getResources().getDimension(R.dimen.quick_compare_thumb_height), false);
                    thumbnail = QuickCompareFragment.roundCorners(scaledBitmap, (int) fragment.getResources().getDimension(R.dimen.quick_compare_thumb_corner));
                    scaledBitmap.recycle();
                }
            }
        };
        new Thread(r).start();
    }
}
