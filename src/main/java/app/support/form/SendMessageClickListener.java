/*
 * On click, prepares the send on the fragment's timeline view. Only when the resulting pending
 * message is a FormMessage does it clear the input and the error and queue a SendMessageTask for
 * it. The skip bubble is hidden after every click, even when nothing is sent.
 */
package app.support.form;

import android.view.View;

import app.chat.message.ChatMessage;
import app.chat.message.FormMessage;
import app.support.chat.timeline.SendMessageTask;
import app.chat.timeline.TimelineView;

public class SendMessageClickListener
        implements View.OnClickListener
{
    public final ViewUpdater screen;

    public SendMessageClickListener(ViewUpdater screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        TimelineView router = ((FormFragment) screen.host).timelineView;
        router.prepareSend();
        ChatMessage draft = router.pendingMessage;
        if (draft instanceof FormMessage)
        {
            router.clearInput();
            router.clearError();
            router.syncClient.getTask()
                    .then(new SendMessageTask(router, draft))
                    .execute();
        }
        ((ViewUpdater) router.listener).hideSkipBubble();
    }
}
