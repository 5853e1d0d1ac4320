/*
 * Number picker that renders its input field in a Whitney face chosen from XML attributes and
 * recolours its selection divider. The parent constructor adds the input field through the
 * overridden addView methods, and init runs after it. init first replaces the divider by
 * reflection, then reads soltatorFontStyle and android:textStyle and picks a font file. A chosen
 * font goes through setTypeface, which keeps it in typeFace and pushes it into each EditText child
 * already present. Children added afterwards receive it from addView through updateView.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import app.ui.fonts.FontLoader;

import com.soltator.android.views.R;

import java.lang.reflect.Field;

public class WhitneyNumberPicker extends NumberPicker {

    public static final String TAG = WhitneyNumberPicker.class.getSimpleName();
    /**
     * Held only while init runs; it is recycled in the finally block, so its values must not be
     * read afterwards.
     */
    public TypedArray styledAttributes = null;
    /**
     * Last face passed to setTypeface; it is null until one is set, and updateView applies
     * whatever it holds.
     */
    public Typeface typeFace;

    public WhitneyNumberPicker(Context context) {
        super(context);
        // With no attribute set, the styled value falls back to 0 and textStyle to NORMAL, so the
        // picker ends with the Medium face.
        init(null, 0);
    }

    public WhitneyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WhitneyNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Runs before the font lookup and outside the isInEditMode check, so the divider is
        // replaced even in the layout preview, where fonts are skipped.
        dividerColor();
        int style = 0;
        int soltatorStyle = 0;
        try {
            styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WhitneyTextView, defStyle, 0);
            soltatorStyle = styledAttributes.getInteger(R.styleable.WhitneyTextView_soltatorFontStyle, 0);
            // Read from the raw attribute set, not from the styled array, so a textStyle that
            // comes only from a style or theme is not seen and the value stays NORMAL.
            style = attrs != null ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL) : Typeface.NORMAL;
        }
        finally {
            // The needed values were already copied into locals, so the array can be returned here
            // whether or not the reads above succeeded.
            if (styledAttributes != null)
                styledAttributes.recycle();
        }

        if (!isInEditMode()) {
            // Bold styles are handled before the switch because every switch case assigns only for
            // NORMAL and ITALIC, so with BOLD or BOLD_ITALIC the face set here stays.
            if (style == Typeface.BOLD)
            {
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-Bold-Pro.otf"));
            }
            else if (style == Typeface.BOLD_ITALIC){
                setTypeface(FontLoader.getTypeface(getContext(), "fonts/WhitneySSm-BoldItalic-Pro.otf"));
            }

            // soltatorFontStyle: 2 selects Book, 3 selects Semibold, and any other value, including
            // the default 0, selects Medium.
            switch (soltatorStyle) {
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
                case 3: {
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
                default: {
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

    /**
     * Stored for the children added later and applied at once to the input field that the parent
     * constructor added before init ran.
     */
    public void setTypeface(Typeface typeFace) {
        this.typeFace = typeFace;
        for (int i = 0; i < getChildCount(); i++) {
            updateView(getChildAt(i));
        }
    }

    //Set the typeface and the line number of the NumberPicker's input field
    private void updateView(View view) {
        // Only the EditText children of NumberPicker get the font and the two-line setting,
        // applied as each child is added and again when the font is set.
        if(view instanceof EditText){
            EditText picker = ((EditText) view);
            picker.setTypeface(typeFace);
            // setLines sets both the minimum and the maximum line count to two, which fixes the
            // field's height.
            picker.setLines(2);
            picker.setMinLines(2);
        }
    }

    @Override
    public void addView(View child) {
        // The parent attaches the child first, and only then are its font and line count changed;
        // the other two overloads follow the same order.
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index,
                        android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }


    //Set the color for the divider when you pick the entry
    private void dividerColor() {
        Class<?> numberPickerClass = null;
        try {
            // The lookup targets the framework class rather than this subclass, because
            // getDeclaredField searches only the class it is called on and the field is private
            // there.
            numberPickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Field selectionDivider = null;
        if(numberPickerClass!=null){
            try {
                selectionDivider = numberPickerClass.getDeclaredField("mSelectionDivider");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // A failed class or field lookup leaves selectionDivider null, so the picker keeps its
        // default divider.
        if(selectionDivider!=null){

            try {
                selectionDivider.setAccessible(true);
                // Passing a color resource to getDrawable yields a solid-color drawable, and it
                // replaces the divider of this instance only.
                selectionDivider.set(this, ContextCompat.getDrawable(getContext(), R.color.red_new));
            }catch (IllegalArgumentException e) {
                Log.e(TAG, "IllegalArgumentException: " + e);
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "NotFoundException: " + e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "IllegalAccessException: " + e);
            }
        }
    }
}
