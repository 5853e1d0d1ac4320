/*
 * A ViewPager whose height follows the measured height of a given contentView, with each change
 * animated. onMeasure measures the content with unbounded height and clamps the result to the
 * minimum height. It then either starts HeightAnimation from the current layout height or applies
 * the new height at once. animStarted stops re-measuring while the animation runs, and
 * onAnimationEnd clears it and requests a new layout. When a draw finds zero height, the animation
 * state is reset and another layout is requested after 250 ms.
 */
package com.soltator.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import androidx.viewpager.widget.ViewPager;

public class WrappingViewPager extends ViewPager implements Animation.AnimationListener {

	public static final String TAG = WrappingViewPager.class.getSimpleName();

	/**
	 * Set by the caller; while it is null the pager measures like a plain ViewPager.
	 */
	public View contentView;

	public HeightAnimation heightAnimation = new HeightAnimation();

	public boolean animStarted = false;
	/**
	 * Animation length in milliseconds, read each time an animation starts.
	 */
	public long animDuration = 200L;
	
	public WrappingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

		heightAnimation.setAnimationListener(this);
	}

	public WrappingViewPager(Context context) {
		super(context);

		heightAnimation.setAnimationListener(this);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Debug message that is built but not logged
		new StringBuilder("mAnimStarted: ").append(animStarted).toString();

		if (!animStarted && contentView != null) {

			// An UNSPECIFIED height spec lets the content report its full natural height.
			contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

			int newHeight = contentView.getMeasuredHeight();

			if (newHeight < getSuggestedMinimumHeight()) {
			    newHeight = getSuggestedMinimumHeight();
			}

			int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
			
			// Animates only when the layout height is non-zero and the incoming spec differs from
			// the new exact spec. Otherwise the new height is applied directly.
			if (getLayoutParams().height != 0 && heightMeasureSpec != newHeightMeasureSpec) {

				final int currentHeight = getLayoutParams().height;
				heightAnimation.setDimensions(newHeight, currentHeight);
				heightAnimation.setDuration(animDuration);

				startAnimation(heightAnimation);
				// Set here as well as in onAnimationStart, so the measure passes before the first
				// frame do not start another animation.
				animStarted = true;
			} else {
				heightMeasureSpec = newHeightMeasureSpec;
			}
		}

		// Measures again so the spec chosen above takes effect.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Debug message that is built but not logged
		new StringBuilder("height: ").append(getHeight()).toString();

		if (getHeight() == 0) {
			// Clearing the flag and resetting the animation lets the delayed layout measure the
			// content from scratch.
			animStarted = false;

			heightAnimation.reset();

			postDelayed(new Runnable() {

				@Override
				public void run() {
					requestLayout();
				}
			}, 250L);
		}
	}

	public void setAnimationInterpolator(Interpolator interpolator) {
		heightAnimation.setInterpolator(interpolator);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Requesting a layout after clearing the flag lets onMeasure settle on the content's final
		// height.
		animStarted = false;

		requestLayout();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Not important
	}

	@Override
	public void onAnimationStart(Animation animation) {
		animStarted = true;
	}

	public void setAnimationDuration(long duration) {

		this.animDuration = duration;
	}

	public class HeightAnimation extends Animation {

		public int targetHeight;
		public int startHeight;
		public int heightDelta;

		public void setDimensions(int targetHeight, int currentHeight) {
			this.targetHeight = targetHeight;
			this.startHeight = currentHeight;
			// Example: a target of 300 from 100 gives a delta of 200, so at an interpolated time
			// of 0.5 the height is 200.
			this.heightDelta = this.targetHeight - this.startHeight;
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation transformation) {
			// The last frame sets the exact target, because the int cast truncates intermediate
			// steps.
			if (interpolatedTime >= 1.0F) {
				getLayoutParams().height = targetHeight;
			} else {
				int stepHeight = (int) (heightDelta * interpolatedTime);
				getLayoutParams().height = startHeight + stepHeight;
			}
			// Each frame writes the layout height and requests a layout so the new size is
			// applied.
			requestLayout();
		}
	}
}
