/*
 * Delays giving the pager its adapter until the view is attached to a window. Calls to setAdapter
 * are dropped, storeAdapter keeps the adapter, and onAttachedToWindow installs it and links the
 * indicator.
 */
package com.android.vivino.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pager2.PagerBinder;

/**
 * <code>ViewPager Optimization hack</code>
 * @see ViewPager
 * @see app.pager2.PagerBinder
 */

public class LazyViewPager extends ViewPager {
	public PagerAdapter pagerAdapter;
	public PagerBinder pageIndicator;
	
	public LazyViewPager(Context context) {
		super(context);
	}
	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Ignored; the stored adapter is applied in onAttachedToWindow
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(pagerAdapter != null){
			super.setAdapter(pagerAdapter);
			// setIndicator must be called before attach whenever an adapter is stored, since
			// pageIndicator is used here without a null check.
			pageIndicator.setViewPager(this);
		}
	}
	public void setIndicator(PagerBinder pageIndicator){
		this.pageIndicator = pageIndicator;
	}
	public void storeAdapter(PagerAdapter adapter){
		pagerAdapter = adapter;
	}
}
