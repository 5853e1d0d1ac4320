/*
 * Base support screen that hides the toolbar by default. setTitle writes the hosting activity's
 * title only while the fragment is attached.
 */
package app.support.ui.fragment;

import androidx.fragment.app.Fragment;

/** A support screen: whether it shows the toolbar, and the title it puts there. */
public class BaseFragment extends Fragment {
    public boolean showsToolbar() {
        return false;
    }

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
