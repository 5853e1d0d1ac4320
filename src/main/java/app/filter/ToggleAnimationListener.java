/*
 * Keeps a review row's toggle and edit views in step with a running animation. The toggle is not
 * clickable while the animation runs, and the edit view is shown at the start and removed from
 * layout at the end if it is fully transparent.
 */
package app.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ToggleAnimationListener extends AnimatorListenerAdapter {

        public final ReviewViewHolder holder;

        public ToggleAnimationListener(WineListAdapter wineListAdapter, ReviewViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);

            this.holder.toggleImage.setClickable(true);
            // The comparison with 0 is exact, so an animation that ends at any other alpha leaves
            // the edit view visible.
            if (this.holder.editText.getAlpha() == 0) {
                this.holder.editText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);

            this.holder.toggleImage.setClickable(false);
            this.holder.editText.setVisibility(View.VISIBLE);
        }
    }
