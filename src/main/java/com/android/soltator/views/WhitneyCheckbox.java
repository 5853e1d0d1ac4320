/*
 * Builds a check box whose Whitney typeface is chosen from the XML textStyle and soltatorFontStyle
 * attributes, and which accepts compound drawables through compat attributes on any API level. All
 * three constructors hand off to init. It opens one TypedArray against the WhitneyTextView
 * styleable, reads the font style and drawables, recycles the array, and then sets the typeface.
 * No layout values are kept and there is no drawing hook.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * A {@link AppCompatCheckBox} which will set the {@link Typeface} based on the 'soltatorFontStyle' and 'textStyle' attributes.
 */
public class WhitneyCheckbox extends AppCompatCheckBox {

    /**
     * The namespace URI used to read the raw android:textStyle value straight from the
     * AttributeSet.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    /**
     * Set only inside init and recycled there, so after construction it refers to a recycled
     * array.
     */
    public TypedArray styledAttributes = null;
    public int fontStyle;

    public WhitneyCheckbox(Context context) {
        super(context);
        init(null, 0);
    }

    public WhitneyCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Reads the compound drawables and font attributes from the WhitneyTextView styleable, then
     * picks the Whitney font from textStyle and soltatorFontStyle.
     */
    private void init(AttributeSet attrs, int defStyle) {
        int textStyle = 0;
        try {
            styledAttributes = getContext().
                    obtainStyledAttributes(attrs, R.styleable.WhitneyTextView, defStyle, 0);
            // An absent attribute gives 0, which the switch below treats as Medium.
            fontStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
            // Only the tag's own textStyle is seen, so one coming from a style or theme reads as
            // 0. A null attrs from the one-argument constructor makes this call throw. The empty
            // catch then leaves textStyle at 0 and applies no compat drawables.
            textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", 0);

            Drawable drawableLeft = null;
            Drawable drawableTop = null;
            Drawable drawableRight = null;
            Drawable drawableBottom = null;
            // Lollipop and later resolve drawables straight from the TypedArray. Before that,
            // resource ids are loaded through AppCompatResources so vector resources can still be
            // inflated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawableLeft = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableLeftCompat);
                drawableRight = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableRightCompat);
                drawableBottom = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableBottomCompat);
                drawableTop = styledAttributes.getDrawable(R.styleable.WhitneyTextView_drawableTopCompat);
            } else {
                // -1 is the not-declared marker tested below.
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

            // The call is skipped when nothing was found, so a call with four nulls never wipes
            // drawables the superclass applied from android:drawable* attributes.
            if (drawableLeft != null || drawableTop != null || drawableRight != null || drawableBottom != null) {
                this.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            }
        } catch (Exception ex) {
        } finally {
            // This runs on both the normal and the exception path, so the array is released even
            // if a drawable lookup fails.
            if (this.styledAttributes != null) {
                this.styledAttributes.recycle();
            }
        }

        // Font loading is bypassed in the layout editor preview.
        if (!isInEditMode()) {
            // Bold and bold-italic take effect regardless of soltatorFontStyle, because the switch
            // only reacts to NORMAL (0) and ITALIC (2).
            if (textStyle == Typeface.BOLD) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            } else if (textStyle == Typeface.BOLD_ITALIC) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            switch (fontStyle) {
                default: {
                    // Example: soltatorFontStyle 0 with textStyle NORMAL lands here and loads
                    // Medium, while fontStyle 3 with ITALIC would load SemiboldItalic instead.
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
}
