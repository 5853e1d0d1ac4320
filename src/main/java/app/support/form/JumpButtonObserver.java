/*
 * Shows the jump button's hint layout when the first flag of a boolean pair is set, and hides it
 * otherwise. While the button is shown, the second flag toggles the error layout and picks the
 * matching spoken content description for the scroll jump button.
 */
package app.support.form;

import android.view.View;

import com.helpshift.R;

import j.i.observable.ObservableBooleanPair;
import j.i.observable.OnChangeListener;

public class JumpButtonObserver
        implements OnChangeListener
{
    public final FormFragment fragment;

    public JumpButtonObserver(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableBooleanPair isShown =
                (ObservableBooleanPair) object;

        ViewUpdater updater = fragment.viewUpdater;
        boolean isButtonShown = isShown.visible;
        boolean hasUnreadNews = isShown.secondary;
        // Stays null when the button is hidden, and the content description is then left as it
        // was.
        String message = null;
        if (isButtonShown)
        {
            updater.hintLayout.setVisibility(View.VISIBLE);
            if (hasUnreadNews)
            {
                updater.errorLayout.setVisibility(View.VISIBLE);
                message = updater.context.getString(
                        R.string.hs__jump_button_with_new_message_voice_over
                );
            }
            else
            {
                updater.errorLayout.setVisibility(View.GONE);
                message = updater.context.getString(
                        R.string.hs__jump_button_voice_over
                );
            }
            updater.scrollJumpButton.setContentDescription(message);
        }
        else
        {
            // Hiding the button also hides the error layout, whatever the second flag says.
            updater.hintLayout.setVisibility(View.GONE);
            updater.errorLayout.setVisibility(View.GONE);
        }
    }
}
