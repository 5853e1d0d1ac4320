/*
 * FancyPriceView styled as a green, raised button with white text; each constructor applies the
 * style after the price layout is inflated.
 */
package com.soltator.android.views;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class FancyPriceButton extends FancyPriceView {


	public FancyPriceButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		applyButtonStyle();
	}

	public FancyPriceButton(final Context context, final AttributeSet attrs) {
		// rate_button goes as the default style resource to FrameLayout's four-argument
		// constructor.
		super(context, attrs, 0, R.style.rate_button);
		applyButtonStyle();
	}

	public FancyPriceButton(final Context context) {
		super(context);
		applyButtonStyle();
	}
	
	public final void applyButtonStyle() {
		setBackgroundResource(R.drawable.green_button);
		
		// State-list animator, tint and elevation are set only on Lollipop and later; older
		// versions keep just the drawable and text color.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.button_state_list_anim_material));
			setBackgroundTintList(getResources().getColorStateList(R.color.vc_green));
			setElevation(5);
		}
		
		// Runs after the parent read its textColor attribute, so white overrides any color set
		// there.
		setTextColor(Color.WHITE);
	}
}
