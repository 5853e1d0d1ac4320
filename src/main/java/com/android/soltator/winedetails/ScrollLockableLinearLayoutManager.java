package com.android.soltator.winedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager whose scrolling can be switched off through setScrollEnabled.
 */
public class ScrollLockableLinearLayoutManager extends LinearLayoutManager {

        /**
         * The context and attributes are not used; orientation is always vertical and not
         * reversed.
         */
        public ScrollLockableLinearLayoutManager( Context context) {
            super(LinearLayoutManager.VERTICAL, false);
        }

        public ScrollLockableLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
            super(LinearLayoutManager.VERTICAL, false);
        }
        @Override
        public boolean I(){
            return false;
        }

    public boolean scrollEnabled = true;

    @Override
    public boolean c() {
        // Scrolling is allowed only while enabled and the base class also permits it.
        return scrollEnabled && super.c();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    // Failures while attaching child views are ignored
    @Override
    public void c(View view) {
        try {
            b(view, -1);
        }catch (Exception e){}

    }

    @Override
    public void b(View view, int i) {
        try {
            a(view, i, false);
        }catch (Exception e){}
    }
    }
