/*
 * Text input field that loads a Whitney font file chosen from the soltatorFontStyle and
 * android:textStyle attributes. Each constructor hands its attribute set and default style to
 * init. init reads both values into locals and recycles the styled array in a finally block.
 * Outside the layout editor, it then sets the face with setTypeface.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.fonts.FontLoader;

import com.google.android.material.textfield.TextInputEditText;
import com.soltator.android.views.R;

public class WhitneyTextInputEditText extends TextInputEditText {

    public static final String TAG = WhitneyTextInputEditText.class.getSimpleName();

    public WhitneyTextInputEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public WhitneyTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyTextInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Local rather than a field, so the array is no longer reachable once init returns.
        TypedArray styledAttributes = null;
        int style = 0;
        // If nothing is read, both stay 0; a textStyle of 0 is Typeface.NORMAL, and a
        // soltatorFontStyle of 0 falls to the default case, so the field gets Medium.
        int soltatorStyle = 0;
        try {
            styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyTextView, defStyle, 0);
            soltatorStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
            // Only attributes written on the tag itself are seen here. A textStyle set through a
            // style or theme leaves the value at NORMAL.
            style = attrs != null ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL) : Typeface.NORMAL;
        }
        finally {
            // There is no catch block, so an exception from the reads above leaves the
            // constructor, but only after the array has been recycled.
            if (styledAttributes != null)
                styledAttributes.recycle();
        }

        // isInEditMode is true in the layout preview. There no font file is loaded and the
        // platform default face stays.
        if (!isInEditMode())
        {
            if (style == Typeface.BOLD)
            {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            }
            else if (style == Typeface.BOLD_ITALIC){
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            // soltatorFontStyle 2 selects Book, 3 selects Semibold, and any other value selects
            // Medium. With BOLD or BOLD_ITALIC no case matches, so the bold face set above stays.
            switch (soltatorStyle)
            {
                // For example, soltatorFontStyle 2 with an italic textStyle takes the ITALIC
                // branch of this case and loads the BookItalic file.
                case 2:
                {
                    if (style == Typeface.NORMAL)
                    {
                        setTypeface((FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Book-Pro.otf")));
                    }
                    else if (style == Typeface.ITALIC)
                    {
                        setTypeface((FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-BookItalic-Pro.otf")));
                    }
                    break;
                }
                case 3:
                {
                    if (style == Typeface.NORMAL)
                    {
                        setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Semibold-Pro.otf"));
                    }
                    else if (style == Typeface.ITALIC)
                    {
                        setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-SemiboldItalic-Pro.otf"));
                    }
                    break;
                }
                default:
                {
                    if (style == Typeface.NORMAL)
                    {
                        setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-Medium-Pro.otf"));
                    }
                    else if (style == Typeface.ITALIC)
                    {
                        setTypeface(FontLoader.getTypeface(getContext(),"fonts/WhitneySSm-MediumItalic-Pro.otf"));
                    }
                    break;
                }
            }
        }
    }
}
