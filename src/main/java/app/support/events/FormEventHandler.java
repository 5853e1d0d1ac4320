/*
 * Keeps per-fragment state: the fragment itself, plus a view group and an int mode that other code
 * writes and reads. getHostActivity answers from the handler it is given rather than from this
 * instance, and returns null while that handler's fragment is not attached.
 */
package app.support.events;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The chat screen's host as the screen sees it while a bottom sheet covers it: the view group hidden
 * from accessibility services (null: the host activity's content) and its mode before that.
 */
public class FormEventHandler {
    public final Fragment fragment;
    public ViewGroup accessibilityRoot;
    public int savedAccessibilityMode;

    public FormEventHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity getHostActivity(FormEventHandler handler) {
        return handler.fragment.getActivity();
    }
}
