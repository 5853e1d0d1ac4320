/*
 * Extends AppCompatTextView so that a layout can choose a Whitney font weight, compound drawables
 * and a drawable tint through custom attributes. Every constructor funnels into init, which reads
 * gravity and layout_width, the font style, the tint and up to four drawables from the XML
 * attributes. Outside the layout editor, init then sets a typeface from textStyle and
 * soltatorFontStyle. The tint is applied to the compound drawables on every draw, and again when a
 * stateful tint meets a drawable state change. A static helper renders a drawable resource into a
 * bitmap, and isEllipsized reports whether the last laid-out line was cut.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.soltator.android.views.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.fonts.FontLoader;

public class WhitneyTextView extends AppCompatTextView {

	public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

	/**
	 * Kept as a field so the finally block in init can recycle whichever TypedArray is open when
	 * reading stops.
	 */
	public TypedArray styledAttributes = null;
	/**
	 * Both are read in init and passed to ViewUtils in onDraw. gravity defaults to 17,
	 * Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16). layout_width is a pixel size, -1
	 * (MATCH_PARENT) or -2 (WRAP_CONTENT), and defaults to -1.
	 */
	public int gravity;
	public int layout_width;



	public WhitneyTextView(@NonNull Context context) {
		super(context);
		init(null, 0);
	}
	
	public WhitneyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		
		super(context, attrs);
		init(attrs, 0);
	}
	
	public WhitneyTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	
	/**
	 * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap. That size must be
	 * positive, since Bitmap.createBitmap rejects zero or negative sizes. For example, a 24dp
	 * vector at density 2 reports 48, giving a 48x48 bitmap.
	 */
	public static Bitmap getBitmapFromVectorDrawable(Context context, int resource) {
		
		Drawable icon = ContextCompat.getDrawable(context, resource);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			icon = DrawableCompat.wrap(icon);
			icon = icon.mutate();
		}
		Bitmap bitmap = Bitmap.createBitmap(
				icon.getIntrinsicWidth()
			,	icon.getIntrinsicHeight()
			,	Bitmap.Config.ARGB_8888
		);
		Canvas canvas = new Canvas(bitmap);
		icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		icon.draw(canvas);
		return bitmap;
	}

	/**
	 * Null unless drawableTintCompat is set; while it is null, this class never tints the compound
	 * drawables.
	 */
	public ColorStateList tint;

	//
	//* Private methods
	//

	private void init(AttributeSet attrs, int defStyle) {
		
		int soltatorStyle = 0;
		int textStyle = 0;

		// Any Throwable raised while reading attributes is caught and dropped, so init keeps
		// whatever was read before it. The font selection below still runs, with soltatorStyle and
		// textStyle left at 0 if reading failed early.
		try {
			if (attrs != null) {

				//Set default gravity to center
				int[] gravityAttr = {android.R.attr.gravity,android.R.attr.layout_width};
				// Indices 0 and 1 in the getInt and getLayoutDimension calls follow the order of
				// gravityAttr.
				styledAttributes = getContext().obtainStyledAttributes(attrs, gravityAttr);
				this.gravity = styledAttributes.getInt(0, 17);
				this.layout_width = styledAttributes.getLayoutDimension(1, -1);
				styledAttributes.recycle();

				//Init style attrs
				styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyTextView, defStyle, 0);

				// The default 0 matches no case in the switch below, so an absent attribute
				// selects Medium.
				soltatorStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);

				tint = styledAttributes.getColorStateList(R.styleable.WhitneyTextView_drawableTintCompat);

				//Get system attributes
				textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", 0);
				
				Drawable drawableLeft;
				Drawable drawableRight;
				Drawable drawableTop;
				Drawable drawableBottom;
				// Below Lollipop, resource ids are resolved through AppCompatResources, which can
				// inflate vector drawables on those versions.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					drawableLeft = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableLeftCompat);
					drawableRight = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableRightCompat);
					drawableBottom = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableBottomCompat);
					drawableTop = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableTopCompat);
				} else {
					// -1 marks an attribute that is absent, so that side gets a null drawable.
					int drawableLeftId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableLeftCompat, -1);
					int drawableRightId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableRightCompat, -1);
					int drawableBottomId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableBottomCompat, -1);
					int drawableTopId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableTopCompat, -1);

					drawableLeft = drawableLeftId != -1 ? AppCompatResources.getDrawable(getContext(), drawableLeftId) : null;
					drawableRight = drawableRightId != -1 ? AppCompatResources.getDrawable(getContext(), drawableRightId) : null;
					drawableBottom = drawableBottomId != -1 ? AppCompatResources.getDrawable(getContext(), drawableBottomId) : null;
					drawableTop = drawableTopId != -1 ? AppCompatResources.getDrawable(getContext(), drawableTopId) : null;
				}

				// Skipping the call when all four are null leaves any compound drawables the
				// superclass already set from XML.
				if (drawableLeft != null || drawableTop != null || drawableRight != null || drawableBottom != null) {
					setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
				}
			}
		}
		catch(Throwable ex) {

		}
		finally {
			// Recycles the second TypedArray in the normal path, or whichever array was current
			// when an exception cut reading short.
			if (styledAttributes != null) {
				styledAttributes.recycle();
			}
		}

		// The layout editor preview skips font loading and keeps the default typeface. textStyle
		// is the raw value written on the tag (NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3), read
		// without style resolution.
		if (!this.isInEditMode()) {

			// Bold and bold italic always use the Bold files, whatever soltatorStyle is; the switch
			// below can only change normal or italic text.
			if(textStyle == Typeface.BOLD) {

				setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Bold-Pro.otf"));
			}
			else if(textStyle == Typeface.BOLD_ITALIC) {

				setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-BoldItalic-Pro.otf"));
			}

			// 2 selects Book, 3 selects Semibold, any other value selects Medium
			switch(soltatorStyle) {

			// Example: soltatorFontStyle 3 with textStyle 2 (ITALIC) reaches case 3 and loads
			// SemiboldItalic.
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
		// Picks the tint colour for the current drawable state, falling back to 0 (transparent)
		// when no state matches. It then tints each non-null entry of the left, top, right and
		// bottom drawable array.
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
		// A non-stateful tint needs no work here, because onDraw reapplies it on every draw.
		if (tint != null && tint.isStateful()) {
			updateTintColor();
		}
	}

	public boolean isEllipsized() {
		Layout layout = getLayout();
		if (layout != null) {
			int lines = layout.getLineCount();
			if (lines > 0) {
				int ellipsis = layout.getEllipsisCount(lines - 1);
				if (ellipsis > 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The tint is reapplied on every draw, after the superclass has drawn.
		if (tint != null) {
			updateTintColor();
		}
		ViewUtils.adjustLeftDrawable(gravity, layout_width, this);
	}
}
