/*
 * A TextureView with only the two-argument constructor, plus a static dp-to-pixel helper.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.TextureView;

public class BaseTextureView extends TextureView {

    public BaseTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scales by the display density; for example, 4 dp on a screen of density 2.0 gives 8 px.
     */
    public static float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }
}
