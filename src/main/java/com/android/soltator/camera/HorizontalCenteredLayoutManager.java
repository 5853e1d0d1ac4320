package com.android.soltator.camera;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Custom horizontal layout manager.
 * It takes care to center the views horizontally instead of aligning them on the left (default layout)
 **/
public class HorizontalCenteredLayoutManager extends LinearLayoutManager {
    public float containerWidth;
    public float itemWidth;

    public HorizontalCenteredLayoutManager(Context context, float containerWidth, float itemWidth) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.containerWidth = containerWidth;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getPaddingStart() {
        return super.getPaddingStart();
    }

    @Override
    public int getPaddingLeft() {
        // Equal padding on both sides places the first and last items in the middle of the
        // container. For example, a 1000 px container and 200 px items give a padding of 400 px.
        return Math.round(containerWidth / 2f - itemWidth / 2f);
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }
}
