/*
 * Badge layout that draws the editor-pick background and makes its height a fixed fraction of its
 * measured width.
 */
package com.soltator.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;

public class EditorPickBadge extends LinearLayout {

    /**
     * Height-to-width ratio applied in onMeasure.
     */
    public float aspectRatio = 0.401315789f;

    public EditorPickBadge(final Context context,
                           final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.editor_pick_background));
    }

    public EditorPickBadge(final Context context,
                           final AttributeSet attrs) {
        super(context, attrs);
        setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.editor_pick_background));
    }

    public EditorPickBadge(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // Width comes from the normal measure pass, e.g. 100 px wide gives 40 px tall after
        // truncating 40.13.
        int height = (int)(width * aspectRatio);
        // Set the new dimensions
        setMeasuredDimension(width, height);
    }
}
