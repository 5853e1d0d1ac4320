/*
 * Holds the views and behaviour of a bottom sheet shown over a window. The constructor attaches a
 * BottomSheetBehavior to the sheet container. showSheet then adds the wrapper to the window, sized
 * and placed from the anchor, and setVisible shows or hides it afterwards.
 */
package app.widget.bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A bottom sheet laid over a window: the content goes in the sheet container, which sits in a
 * coordinator wrapper added to the window over the anchor view (at widthRatio of its width). The
 * sheet's one behaviour callback (SheetCallback) hands each state change to the callbacks added here.
 */
public class BottomSheetViews {
    public final View contentView;
    public final Window window;
    public final View anchorView;
    /** The empty view added to the window's content before the sheet. */
    public final View overlay;
    public final float widthRatio;
    public final ViewGroup wrapperView;
    /** The wrapper as the sheet's owner removes it from the window. */
    public final ViewGroup sheet;
    public final FrameLayout sheetContainer;
    public final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
    /**
     * A copy-on-write list, so callbacks can be added while a state change is being handed out
     * without a ConcurrentModificationException.
     */
    public final List<BottomSheetBehavior.BottomSheetCallback> callbacks = new CopyOnWriteArrayList<>();

    public BottomSheetViews(View contentView, Window window, View anchorView, View overlay, boolean draggable,
                            float widthRatio, ViewGroup wrapperView, FrameLayout sheetContainer) {
        this.contentView = contentView;
        this.window = window;
        this.anchorView = anchorView;
        this.overlay = overlay;
        this.widthRatio = widthRatio;
        this.wrapperView = wrapperView;
        // sheet and wrapperView are the same object under two names.
        this.sheet = wrapperView;
        this.sheetContainer = sheetContainer;
        // Attaching the behaviour casts the container's layout params, so a container that is not
        // inside a CoordinatorLayout throws ClassCastException here.
        behavior.setDraggable(draggable);
        ((CoordinatorLayout.LayoutParams) sheetContainer.getLayoutParams()).setBehavior(behavior);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    public void addCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // Only stores the callback; it is not registered on the behaviour directly.
        callbacks.add(callback);
    }

    public void setVisible(boolean visible) {
        wrapperView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Adds the wrapper to the window over the laid-out anchor view, centred on it. */
    public void showSheet() {
        int[] anchorAt = new int[2];
        int[] contentAt = new int[2];
        // Positions are taken in window coordinates and made relative to the content view the
        // wrapper is added to; an anchor that is not yet laid out gives a width and height of 0.
        anchorView.getLocationInWindow(anchorAt);
        View content = window.findViewById(android.R.id.content);
        content.getLocationInWindow(contentAt);
        int width = (int) (anchorView.getWidth() * widthRatio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, anchorView.getHeight());
        // E.g. anchor at x 100 and 400 wide, content at 0, ratio 0.5: the width is 200 and the
        // left margin is 100 + (400 - 200) / 2 = 200, which centres it on the anchor.
        params.leftMargin = anchorAt[0] - contentAt[0] + (anchorView.getWidth() - width) / 2;
        params.topMargin = anchorAt[1] - contentAt[1];
        // The wrapper must have no parent yet, so showing it twice throws IllegalStateException.
        window.addContentView(wrapperView, params);
    }
}
