/*
 * An autocomplete text field that picks one Whitney font file at construction from two attributes:
 * android:textStyle and the custom soltatorFontStyle. Every constructor calls super first and then
 * init, which reads both values and sets the typeface. Bold styles pick their own font, while the
 * custom style chooses the weight for normal and italic text.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.soltator.android.views.R;

import app.ui.fonts.FontLoader;

public class WhitneyAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public WhitneyAutoCompleteTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public WhitneyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Used to read android:textStyle straight from the AttributeSet, which sees only a value
     * written on the element itself, not one coming from a style.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    /**
     * defStyle is passed as the default style attribute when reading soltatorFontStyle; the Android
     * textStyle is read straight from the XML attributes.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        TypedArray a = null;

        int customFontStyle = 0;
        int androidFontStyle = 0;

        // Without attrs both styles stay 0, which ends in the Medium regular font.
        if (attrs != null) {
            try {
                a = getContext().obtainStyledAttributes(
                        attrs, R.styleable.WhitneyTextView, defStyle, 0);
                customFontStyle = a.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);

                androidFontStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
            } catch (Throwable e) {
                // attributes that cannot be read keep their defaults
            } finally {
                // The TypedArray is recycled in finally so it is released even when reading an
                // attribute throws.
                if (a != null) {
                    a.recycle();
                }
            }
        }

        // No font is loaded in the layout editor preview.
        if (!isInEditMode()) {
            // Android's bold styles get their own font here; the custom styles below only handle normal and italic.
            if (androidFontStyle == Typeface.BOLD) {
                setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            } else if (androidFontStyle == Typeface.BOLD_ITALIC) {
                setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            // custom font style, medium otherwise
            switch (customFontStyle) {
                case 2:
                    switch (androidFontStyle) {
                        case Typeface.NORMAL:
                            setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Book-Pro.otf"));
                            break;
                        case Typeface.ITALIC:
                            setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-BookItalic-Pro.otf"));
                            break;
                    }

                    break;
                case 3:
                    switch (androidFontStyle) {
                        case Typeface.NORMAL:
                            setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Semibold-Pro.otf"));
                            break;
                        case Typeface.ITALIC:
                            setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-SemiboldItalic-Pro.otf"));
                            break;
                    }

                    break;
                default:
                    switch (androidFontStyle) {
                        case Typeface.NORMAL:
                            setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-Medium-Pro.otf"));
                            break;
                        case Typeface.ITALIC:
                            setTypeface(FontLoader.load(getContext(), "fonts/WhitneySSm-MediumItalic-Pro.otf"));
                            break;
                    }
                    break;
            }
        }
    }
}
