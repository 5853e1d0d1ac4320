/*
 * Enables or disables the reply send button from the enabled flag of an observable flags change.
 * Each path sets the button's enabled state, its alpha and its drawable's enabled state, each
 * through NetworkUtils.
 */
package app.support.form;

import android.content.res.TypedArray;

import com.helpshift.R;

import app.support.chat.NetworkUtils;
import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

public class ReplyButtonObserver
        implements OnChangeListener
{
    public final FormFragment fragment;

    public ReplyButtonObserver(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableFlags enabledState = (ObservableFlags) object;
        ViewUpdater updater = fragment.viewUpdater;
        if (enabledState.enabled)
        {
            updater.sendButton.setEnabled(true);
            // The enabled state always uses alpha 255.
            NetworkUtils.setViewAlpha(updater.sendButton, 255);
            NetworkUtils.setDrawableEnabled(updater.context, updater.sendButton.getDrawable(), true);
        }
        else
        {
            updater.sendButton.setEnabled(false);

            // The disabled alpha is read from the theme attribute. If the theme does not define
            // it, getInt falls back to 0.
            TypedArray alpha = updater.context.getTheme()
                    .obtainStyledAttributes(
                            new int[] { R.attr.hs__reply_button_disabled_alpha
                            });
            int val = alpha.getInt(0, 0);
            // The TypedArray is recycled as soon as its value is read, as TypedArray requires.
            alpha.recycle();

            NetworkUtils.setViewAlpha(updater.sendButton, val);
            NetworkUtils.setDrawableEnabled(updater.context, updater.sendButton.getDrawable(), false);
        }
    }
}
