/*
 * Supplies an empty page, plus a guide that does nothing and reports itself disabled.
 */
package com.android.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.callbacks2.CameraGuideListener;

/**
 * The label page of the scan camera (CameraPagerAdapter's page 1): it leaves the camera preview
 * and the label frame of the camera screen in view, and has no guide of its own.
 */
public class LableFragment extends Fragment implements CameraGuideListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated; a bare FrameLayout built from the inflater's context draws
        // nothing of its own.
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Nothing to toggle, because the page has no guide.
     */
    @Override
    public void onToggle() {
    }

    @Override
    public boolean isEnabled() {
        // Always false.
        return false;
    }
}
