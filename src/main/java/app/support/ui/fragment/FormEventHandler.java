/*
 * A fragment with a public SetupHost field that stays null until something assigns it.
 */
package app.support.ui.fragment;

import androidx.fragment.app.Fragment;

import app.support.ui.navigation.SetupHost;

/** The support screen that hosts the user setup screen as its child and is told when the setup is done. */
public class FormEventHandler extends Fragment {
    public SetupHost setupHost;
}
