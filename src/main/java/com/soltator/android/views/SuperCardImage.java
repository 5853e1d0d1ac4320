/*
 * Image view whose measured height follows its measured width by a ratio from XML, optionally
 * adjusted by two fixed dimensions. Constructors that receive attributes read the ratio and two
 * flags through loadAttributes. The context-only constructor leaves the ratio at 0, so the height
 * is then only the rating height, if that flag is set.
 */
package com.soltator.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SuperCardImage extends AppCompatImageView {
    public float imageRatio = 0;
    public boolean addWineRatingContainerHeight = false;
    public boolean addTopMargin = false;

    public SuperCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public SuperCardImage(Context context) {
        super(context);
    }


    public SuperCardImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SuperCard,
                0, 0
        );

        try {
            imageRatio = a.getFloat(R.styleable.SuperCard_super_card_image_ratio, 0);
            addWineRatingContainerHeight = a.getBoolean(R.styleable.SuperCard_super_card_add_wine_rating_container_height, false);
            addTopMargin = a.getBoolean(R.styleable.SuperCard_super_card_add_top_margin, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first only to obtain the width; the height it measured is replaced
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        int wineRatingHeight =  addWineRatingContainerHeight? (int) getResources().getDimension(R.dimen.super_card_wine_rating_container_height) : 0;
        int topMargin = addTopMargin? (int) getResources().getDimension(R.dimen.super_card_top_margin) : 0;
        // For example, width 400, ratio 0.75, rating height 48 and top margin 16 give 300 + 48 -
        // 16 = 332. The top margin is subtracted, and the float sum is truncated toward zero.
        int height = (int) (width * imageRatio + wineRatingHeight - topMargin);

        setMeasuredDimension(width, height);
    }
}
