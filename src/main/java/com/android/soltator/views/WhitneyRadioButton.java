/*
 * Radio button that swaps its font for a Whitney face chosen from two XML attributes,
 * soltatorFontStyle and android:textStyle. Every constructor passes its attribute set and default
 * style to init. init reads both values and recycles the styled array. Outside edit mode it loads
 * the matching font file: bold styles pick a bold face first, and the switch then picks Book,
 * Semibold or Medium for NORMAL and ITALIC.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.ui.fonts.FontLoader;

import com.soltator.android.views.R;

public class WhitneyRadioButton extends AppCompatRadioButton {

    public TypedArray styledAttributes = null;
    /**
     * Kept after init; 2 means Book, 3 Semibold, and any other value Medium.
     */
    public int fontStyle;

    public WhitneyRadioButton(Context context) {
        super(context);
        // With null attrs, reading textStyle fails inside init and the exception is caught.
        // typefaceStyle stays 0, which is Typeface.NORMAL, and fontStyle reads 0, so the button
        // gets the Medium face.
        init(null, 0);
    }

    public WhitneyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        int typefaceStyle = 0;
        try {
            styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyTextView, defStyle, 0);
            fontStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
            typefaceStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
        }
        catch (Exception e){
            // Keep the default style when the attributes can't be read
        }
        finally {
            // Runs on both success and failure, so an array that was obtained is released once
            // either way.
            if (styledAttributes != null)
                styledAttributes.recycle();
        }

        if (!isInEditMode()) {
            // BOLD and BOLD_ITALIC match neither branch inside the switch below, so the face
            // chosen here is the one kept.
            if (typefaceStyle == Typeface.BOLD) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            } else if (typefaceStyle == Typeface.BOLD_ITALIC) {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            switch (fontStyle) {
                case 2: {
                    if (typefaceStyle == Typeface.NORMAL) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Book-Pro.otf"));
                    } else if (typefaceStyle == Typeface.ITALIC) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BookItalic-Pro.otf"));
                    }
                    break;
                }
                case 3: {
                    if (typefaceStyle == Typeface.NORMAL) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf"));
                    } else if (typefaceStyle == Typeface.ITALIC) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-SemiboldItalic-Pro.otf"));
                    }
                    break;
                }
                default: {
                    if (typefaceStyle == Typeface.NORMAL) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
                    } else if (typefaceStyle == Typeface.ITALIC) {
                        setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf"));
                    }
                    break;
                }
            }
        }
    }
}
