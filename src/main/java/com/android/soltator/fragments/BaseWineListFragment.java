/*
 * Its only state is the public adapter whose rows the section headers read; nothing in this class
 * assigns it, so it is null until set.
 */
package com.android.soltator.fragments;

import androidx.fragment.app.Fragment;

import app.filter.WineListAdapter;

/**
 * The user's wine list screen; the first commit holds only its section headers (WineListSectionIndexer),
 * which read the rows of its adapter.
 */
public abstract class BaseWineListFragment extends Fragment {

    public WineListAdapter adapter;
}
