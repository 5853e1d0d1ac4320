/*
 * Builds an edit text whose Whitney typeface is chosen from the XML textStyle and
 * soltatorFontStyle attributes. All constructors call init, which reads the font style from the
 * WhitneyTextView styleable into a local, releases the TypedArray, and then sets the typeface. It
 * keeps no per-view fields and handles no compound drawables.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;

/**
 * A {@link AppCompatEditText} which will set the {@link Typeface} based on the style attribute {@link R.styleable#WhitneyTextView_soltatorFontStyle}
 * combined with the default android attribute "textStyle".
 */
public class WhitneyEditText extends AppCompatEditText {

    public static final String TAG = WhitneyEditText.class.getSimpleName();

    public WhitneyEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public WhitneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        int textStyle = 0;
        int fontStyle = 0;
        // The array is kept local so it never outlives init, and it is recycled in the finally
        // block.
        TypedArray styledAttributes = null;
        try {
            // There is no catch, so a failure here propagates out of the constructor, while the
            // finally block still recycles anything obtained.
            styledAttributes = getContext().
                    obtainStyledAttributes(attrs, R.styleable.WhitneyTextView, defStyle, 0);
            fontStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
            // The null check covers the one-argument constructor, giving NORMAL (0). Only the
            // tag's own textStyle is seen, so a value set in a style also reads as 0.
            textStyle = attrs != null
                    ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0)
                    : 0;
        } finally {
            if (styledAttributes != null) {
                styledAttributes.recycle();
            }
        }

        // Font loading is skipped in the layout editor preview, which keeps the default typeface.
        if (!isInEditMode()) {
            // Bold and bold-italic win over soltatorFontStyle. The switch only changes the font for
            // NORMAL (0) or ITALIC (2).
            if (textStyle == Typeface.BOLD) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            } else if (textStyle == Typeface.BOLD_ITALIC) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            switch (fontStyle) {
                default: {
                    // Example: no soltatorFontStyle and no textStyle gives 0 and 0, which loads
                    // Medium here. fontStyle 2 with ITALIC instead loads BookItalic in case 2.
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
