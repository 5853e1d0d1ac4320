/*
 * Builds a checked text view whose Whitney typeface comes from the XML textStyle and
 * soltatorFontStyle attributes, and whose compat compound drawables can be recoloured per view
 * state. init reads gravity and layout_width into fields. It then reads the WhitneyCheckedTextView
 * styleable for the font style, tint list and drawables, and finally sets the typeface. After
 * construction, drawableStateChanged reapplies the tint whenever the view's state changes, and
 * onDraw passes the stored gravity and width to ViewUtils on each draw.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * A {@link AppCompatCheckedTextView} which will set the {@link Typeface} based on the style attribute {@link R.styleable#WhitneyCheckedTextView_soltatorFontStyle}
 * combined with the default android attribute "textStyle".
 */
public class WhitneyCheckedTextView extends AppCompatCheckedTextView {

    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    /**
     * Reused for both attribute reads in init and recycled there, so after construction it must
     * not be read.
     */
    public TypedArray styledAttributes = null;
    public int fontStyle;
    /**
     * The raw android:gravity flags, defaulting to Gravity.CENTER. The value is captured once and
     * used only in onDraw.
     */
    public int gravity;
    /**
     * The raw android:layout_width: -1 for MATCH_PARENT, -2 for WRAP_CONTENT, or a pixel size. It
     * is MATCH_PARENT when absent.
     */
    public int layout_width;
    /**
     * Read from drawableTintCompat. It stays null when that attribute is not declared, which turns
     * all tinting off.
     */
    public ColorStateList tint;

    public WhitneyCheckedTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public WhitneyCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        int textStyle = 0;
        try {
            // The getInt and getLayoutDimension calls below address these entries by position 0
            // and 1, so the order matters.
            int[] attributes = {android.R.attr.gravity, android.R.attr.layout_width};
            styledAttributes = getContext().
                    obtainStyledAttributes(attrs, attributes);
            gravity = styledAttributes.getInt(0, Gravity.CENTER);
            layout_width = styledAttributes.getLayoutDimension(1, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first array is released before the field is reassigned, because the finally
            // block only sees the second one.
            styledAttributes.recycle();
            styledAttributes = getContext().
                    obtainStyledAttributes(attrs, R.styleable.WhitneyCheckedTextView, defStyle, 0);
            fontStyle = styledAttributes.getInteger(R.styleable.WhitneyCheckedTextView_soltatorFontStyle, 0);
            // A plain colour value also comes back as a list, one that yields the same colour in
            // every state.
            tint = styledAttributes.getColorStateList(R.styleable.WhitneyCheckedTextView_drawableTintCompat);
            // This reads only the tag's own textStyle, not one from a style. With null attrs it
            // throws, and the empty catch leaves textStyle 0 and no compat drawables set, while
            // tint and fontStyle keep their values.
            textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", 0);

            Drawable drawableLeft = null;
            Drawable drawableTop = null;
            Drawable drawableRight = null;
            Drawable drawableBottom = null;
            // From Lollipop on, drawables come straight from the TypedArray. Earlier versions go
            // through resource ids and AppCompatResources so vector resources still inflate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = styledAttributes.getDrawable(R.styleable.WhitneyCheckedTextView_drawableLeftCompat);
                drawableRight = styledAttributes.getDrawable(R.styleable.WhitneyCheckedTextView_drawableRightCompat);
                drawableBottom = styledAttributes.getDrawable(R.styleable.WhitneyCheckedTextView_drawableBottomCompat);
                drawableTop = styledAttributes.getDrawable(R.styleable.WhitneyCheckedTextView_drawableTopCompat);
            } else {
                int drawableLeftId = styledAttributes.getResourceId(R.styleable.WhitneyCheckedTextView_drawableLeftCompat, -1);
                int drawableRightId = styledAttributes.getResourceId(R.styleable.WhitneyCheckedTextView_drawableRightCompat, -1);
                int drawableBottomId = styledAttributes.getResourceId(R.styleable.WhitneyCheckedTextView_drawableBottomCompat, -1);
                int drawableTopId = styledAttributes.getResourceId(R.styleable.WhitneyCheckedTextView_drawableTopCompat, -1);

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

            // The guard keeps drawables from the standard android:drawable* attributes when no
            // compat drawable was given.
            if (drawableLeft != null || drawableTop != null || drawableRight != null || drawableBottom != null) {
                this.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
        } catch (Exception ex) {
        } finally {
            if (this.styledAttributes != null) {
                this.styledAttributes.recycle();
            }
        }

        // The layout editor preview keeps the default typeface.
        if (!isInEditMode()) {
            // Bold variants override soltatorFontStyle. The switch only handles NORMAL (0) and
            // ITALIC (2).
            if (textStyle == Typeface.BOLD) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            } else if (textStyle == Typeface.BOLD_ITALIC) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            switch (fontStyle) {
                default: {
                    // Example: fontStyle 3 with textStyle ITALIC skips this branch and loads
                    // SemiboldItalic in case 3. fontStyle 0 with NORMAL loads Medium here.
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

    /**
     * Requires tint to be non-null; the only caller checks this. A state with no matching colour
     * yields 0. Every non-null compound drawable is passed to DrawableCompat.setTint with that colour.
     */
    private void updateTintColor() {
        // Example: with a list holding one colour for state_checked and another as default,
        // checking the view puts state_checked into getDrawableState, so every drawable receives
        // the checked colour. The fallback 0 is fully transparent as an ARGB value.
        final int newColor = tint.getColorForState(getDrawableState(), 0);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom, with null for sides that are
        // unset, hence the null check.
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable, newColor);
            }
        }
    }

    @Override
    public void drawableStateChanged() {
        // The superclass runs first, so getDrawableState already reflects the new state when the
        // colour is looked up.
        super.drawableStateChanged();
        // Any tint list, stateful or not, is applied here, because this is the only call site.
        if (tint != null) {
            updateTintColor();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The call runs after the framework has drawn, on every frame, with the gravity and width
        // captured in init.
        ViewUtils.adjustLeftDrawable(gravity, layout_width, this);
    }
}
