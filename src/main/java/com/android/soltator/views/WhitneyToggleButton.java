/*
 * Extends ToggleButton so that a layout can choose a Whitney font weight, compound drawables and a
 * drawable tint through custom attributes. Each constructor calls init, which reads gravity and
 * layout_width, the font style, the tint and up to four drawables, and applies the tint at once.
 * Outside the layout editor, init then picks a typeface from textStyle and soltatorFontStyle.
 * After that, drawableStateChanged recolours the drawables on each state change. onDraw hands
 * gravity and a fixed width to ViewUtils after the superclass draws.
 */
package com.android.soltator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltator.android.views.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.fonts.FontLoader;

public class WhitneyToggleButton extends ToggleButton {

	public static final String TAG = WhitneyToggleButton.class.getSimpleName();
	/**
	 * A field so the finally block in init can recycle whichever TypedArray is current. gravity
	 * defaults to 17 (Gravity.CENTER), and layout_width defaults to -1 (MATCH_PARENT).
	 */
	public TypedArray styledAttributes = null;
	public int gravity;
	public int layout_width;

	public WhitneyToggleButton(@NonNull Context context) {
		super(context);

		init(null, 0);
	}
	
	public WhitneyToggleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		
		super(context, attrs);
		init(attrs, 0);
	}
	
	public WhitneyToggleButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * Null unless drawableTintCompat is set; while it is null, the drawables keep their own
	 * colours.
	 */
	public ColorStateList tint;

	//
	//* Private methods
	//

	@SuppressLint("ResourceType")
	private void init(AttributeSet attrs, int defStyle) {
		
		int soltatorStyle = 0;
		int textStyle = 0;
		
		// Any Exception in this block is caught and dropped, so attributes read before it stay in
		// effect. The typeface step below still runs, falling back to Medium normal if reading
		// stopped before the styles were read.
		try {
			//Set default gravity to center
			int[] gravityAttr = {android.R.attr.gravity,android.R.attr.layout_width};
			styledAttributes = getContext().obtainStyledAttributes(attrs, gravityAttr);
			this.gravity = styledAttributes.getInt(0, 17);
			this.layout_width = styledAttributes.getLayoutDimension(1, -1);
			styledAttributes.recycle();
			
			//Init style attrs
			styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyToggleButton, defStyle, 0);
			
			// The default 0 hits the switch's default branch, which selects Medium.
			soltatorStyle = styledAttributes.getInteger(R.styleable.WhitneyToggleButton_soltatorFontStyle, 0);
			
			tint = styledAttributes.getColorStateList(R.styleable.WhitneyToggleButton_drawableTintCompat);

			//Get system attributes
			textStyle = attrs.getAttributeIntValue(WhitneyTextView.ANDROID_SCHEMA, "textStyle", 0);
			
			Drawable drawableLeft;
			Drawable drawableRight;
			Drawable drawableTop;
			Drawable drawableBottom;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				drawableLeft = styledAttributes.getDrawable(R.styleable.WhitneyToggleButton_drawableLeftCompat);
				drawableRight = styledAttributes.getDrawable(R.styleable.WhitneyToggleButton_drawableRightCompat);
				drawableBottom = styledAttributes.getDrawable(R.styleable.WhitneyToggleButton_drawableBottomCompat);
				drawableTop = styledAttributes.getDrawable(R.styleable.WhitneyToggleButton_drawableTopCompat);
			} else {
				// -1 stands for an absent attribute and yields a null drawable for that side.
				int drawableLeftId = styledAttributes.getResourceId(R.styleable.WhitneyToggleButton_drawableLeftCompat, -1);
				int drawableRightId = styledAttributes.getResourceId(R.styleable.WhitneyToggleButton_drawableRightCompat, -1);
				int drawableBottomId = styledAttributes.getResourceId(R.styleable.WhitneyToggleButton_drawableBottomCompat, -1);
				int drawableTopId = styledAttributes.getResourceId(R.styleable.WhitneyToggleButton_drawableTopCompat, -1);

				drawableLeft = drawableLeftId != -1 ? AppCompatResources.getDrawable(getContext(), drawableLeftId) : null;
				drawableRight = drawableRightId != -1 ? AppCompatResources.getDrawable(getContext(), drawableRightId) : null;
				drawableBottom = drawableBottomId != -1 ? AppCompatResources.getDrawable(getContext(), drawableBottomId) : null;
				drawableTop = drawableTopId != -1 ? AppCompatResources.getDrawable(getContext(), drawableTopId) : null;
			}

			// When none of the four are set, drawables the superclass set from XML are left
			// untouched.
			if (drawableLeft != null || drawableTop != null || drawableRight != null || drawableBottom != null) {
				setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
			}
			// Tints the drawables right after they are installed, using the colour for the initial
			// drawable state.
			if (tint != null) {
				updateTintColor();
			}
		}
		catch(Exception ex) {

		}
		finally {
			// Covers both the normal path and an early exception, recycling whichever array was
			// obtained last.
			if (styledAttributes != null) {
				styledAttributes.recycle();
			}
		}

		// Preview in the layout editor keeps the default typeface. textStyle values are NORMAL 0,
		// BOLD 1, ITALIC 2 and BOLD_ITALIC 3, as written on the tag.
		if (!this.isInEditMode()) {

			// Bold variants override soltatorStyle; the switch only picks normal and italic faces.
			if(textStyle == Typeface.BOLD) {

				setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Bold-Pro.otf"));
			}
			else if(textStyle == Typeface.BOLD_ITALIC) {

				setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-BoldItalic-Pro.otf"));
			}

			// 2 selects Book, 3 selects Semibold, any other value selects Medium
			switch(soltatorStyle) {
			
			// Example: soltatorFontStyle 2 with textStyle 0 (NORMAL) loads Book. With textStyle 1
			// (BOLD) the Bold file set above stays, since no branch here matches.
			case 2:
			
				if(textStyle == Typeface.NORMAL) {

					setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Book-Pro.otf"));
				}
				else if(textStyle == Typeface.ITALIC) {

					setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-BookItalic-Pro.otf"));
				}
				break;
			
			default:
			
				if(textStyle == Typeface.NORMAL) {

					setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Medium-Pro.otf"));
				}
				else if(textStyle == Typeface.ITALIC) {

					setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-MediumItalic-Pro.otf"));
				}
				break;
			
			case 3:
			
				if(textStyle == Typeface.NORMAL) {

					setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Semibold-Pro.otf"));
				}
				else if(textStyle == Typeface.ITALIC) {

					setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-SemiboldItalic-Pro.otf"));
				}
				break;
			}
		}
	}

	private void updateTintColor() {
		// A state with no entry in the list resolves to 0, a transparent tint. Only non-null
		// entries of the four-slot left, top, right, bottom array are touched.
		int resolvedColor = tint.getColorForState(getDrawableState(), 0);
		@ColorInt int color = resolvedColor;
		Drawable[] drawables = getCompoundDrawables();
		for (Drawable drawable : drawables) {
			if (drawable != null) {
				DrawableCompat.setTint(drawable, color);
			}
		}
	}

	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
		// This reapplies the tint, stateful or single-color, whenever the drawable state changes.
		if (tint != null) {
			updateTintColor();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The width argument is fixed at -1, the MATCH_PARENT value, so the layout_width read in
		// init does not reach this call.
		ViewUtils.adjustLeftDrawable(gravity, -1, this);
	}
}
