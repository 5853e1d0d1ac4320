package app.support.form;

import android.view.MotionEvent;
import android.view.View;

import com.helpshift.R;

/**
 * Keeps the parent from intercepting touches on the conversation detail view until the gesture ends.
 */
public class ConversationTouchListener implements View.OnTouchListener
{
    /**
     * The view model argument is not kept.
     */
    public ConversationTouchListener(ChatViewModel viewModel) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.hs__conversationDetail) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer index, so the up action is matched whichever pointer
            // sent it.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
