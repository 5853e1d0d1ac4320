/*
 * Builds a button whose Whitney typeface comes from the XML textStyle and soltatorFontStyle
 * attributes, and which accepts compound drawables through compat attributes on any API level.
 * Every constructor calls initAttrs. It first reads gravity and layout_width into fields, then
 * reads the custom attributes and drawables, and last sets the typeface. onDraw later passes those
 * two stored fields to ViewUtils on every draw. The styledAttributes field is reused for both
 * reads and is recycled before construction ends.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A {@link AppCompatButton} which will set the {@link android.graphics.Typeface} based on the style attribute {@link R.styleable#WhitneyTextView_soltatorFontStyle}
 * combined with the default android attribute "textStyle".
 */
public class WhitneyButton extends AppCompatButton {

    public static final String TAG = WhitneyButton.class.getSimpleName();
    /**
     * Holds whichever TypedArray initAttrs has open. Because the finally block recycles it, after
     * construction it refers to a recycled array and must not be read.
     */
    public TypedArray styledAttributes = null;
    public int fontStyle;
    /**
     * The raw android:gravity flags from XML, or Gravity.CENTER when the attribute is absent. It
     * is captured once, so a later setGravity call does not change the value passed in onDraw.
     */
    public int gravity;
    /**
     * The raw android:layout_width: MATCH_PARENT (-1), WRAP_CONTENT (-2) or a pixel size. It is
     * MATCH_PARENT when the attribute is missing.
     */
    public int layout_width;

    public WhitneyButton(Context context) {
        super(context);
        initAttrs(null, 0);
    }

    public WhitneyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs, 0);
    }

    public WhitneyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);
    }

    /**
     * Reads the layout attributes, compound drawables and font attributes, then picks the Whitney
     * font file from the textStyle and soltatorFontStyle pair.
     */
    private void initAttrs(AttributeSet attrs, int defStyle) {
        int textStyle = 0;
        try {
            // The indices 0 and 1 used below are positions in this array, so reordering it changes
            // which attribute each call reads.
            int[] attributes = {android.R.attr.gravity, android.R.attr.layout_width};
            styledAttributes = getContext().
                    obtainStyledAttributes(attrs, attributes);
            gravity = styledAttributes.getInt(0, Gravity.CENTER);
            layout_width = styledAttributes.getLayoutDimension(1, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first array is released here because the finally block only recycles whatever
            // the field holds last.
            styledAttributes.recycle();
            styledAttributes = getContext().
                    obtainStyledAttributes(attrs, R.styleable.WhitneyButton, defStyle, 0);
            fontStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
            // Only the tag's own textStyle is visible, so a textStyle supplied by a style or theme
            // reads as 0 (NORMAL). With null attrs from the one-argument constructor, this call
            // throws. The empty catch then leaves textStyle at 0 with no compat drawables applied,
            // while fontStyle keeps the value already read.
            textStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);

            Drawable drawableLeft = null;
            Drawable drawableTop = null;
            Drawable drawableRight = null;
            Drawable drawableBottom = null;
            // From Lollipop on, TypedArray resolves the drawables directly. Older versions load
            // them by resource id through AppCompatResources, which can inflate vector resources
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableLeftCompat);
                drawableRight = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableRightCompat);
                drawableBottom = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableBottomCompat);
                drawableTop = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableTopCompat);
            } else {
                // -1 marks an undeclared side, so only declared drawables are loaded.
                int drawableLeftId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableLeftCompat, -1);
                int drawableRightId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableRightCompat, -1);
                int drawableBottomId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableBottomCompat, -1);
                int drawableTopId = styledAttributes.getResourceId(R.styleable.WhitneyTextView_drawableTopCompat, -1);

                if (drawableLeftId != -1) {
                    drawableLeft = AppCompatResources.getDrawable(getContext(), drawableLeftId);
                }
                if (drawableRightId != -1) {
                    drawableRight = AppCompatResources.getDrawable(getContext(), drawableRightId);
                }
                if (drawableBottomId != -1) {
                    drawableBottom = AppCompatResources.getDrawable(getContext(), drawableBottomId);
                }
                if (drawableTopId != -1) {
                    drawableTop = AppCompatResources.getDrawable(getContext(), drawableTopId);
                }
            }

            // The call is skipped when no compat drawable exists, so four nulls never clear
            // drawables the superclass set from android:drawable* attributes.
            if (drawableLeft != null || drawableTop != null || drawableRight != null || drawableBottom != null) {
                this.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
        } catch (Exception ex) {
        } finally {
            // This runs on both the normal and the exception path, and the font step below still
            // runs with whatever values were read before any failure.
            if (this.styledAttributes != null) {
                this.styledAttributes.recycle();
            }
        }

        // The layout editor preview skips font loading and keeps the default typeface.
        if (!isInEditMode()) {
            // Bold and bold-italic are set first. The switch below only acts on NORMAL (0) or
            // ITALIC (2), so bold always wins whatever soltatorFontStyle is.
            if (textStyle == Typeface.BOLD) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            } else if (textStyle == Typeface.BOLD_ITALIC) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            // soltatorFontStyle 2 gives Book and 3 gives Semibold. Any other value, including the
            // default 0, gives Medium.
            switch (fontStyle) {
                default: {
                    // Example: soltatorFontStyle 5 with textStyle ITALIC reaches this branch and
                    // loads MediumItalic. A textStyle outside 0 to 3 matches no branch here or
                    // above, so the inherited typeface stays.
                    if (textStyle == Typeface.NORMAL) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
                    } else if (textStyle == Typeface.ITALIC) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf"));
                    }
                    break;
                }
                case 2: {
                    if (textStyle == Typeface.NORMAL) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf"));
                    } else if (textStyle == Typeface.ITALIC) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BookItalic-Pro.otf"));
                    }
                    break;
                }
                case 3: {
                    if (textStyle == Typeface.NORMAL) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf"));
                    } else if (textStyle == Typeface.ITALIC) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-SemiboldItalic-Pro.otf"));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw runs first. The ViewUtils call then repeats on every draw, using the
        // gravity and width captured at construction.
        super.onDraw(canvas);
        ViewUtils.adjustLeftDrawable(gravity, layout_width, this);
    }
}
