/*
 * Opens the tapped FAQ suggestion by running a single-FAQ task with the suggestion's id.
 */
package app.chat.adminmessage;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import app.chat.message.FaqListMessage;
import support.facade.ShowSingleFaqTask;

/**
 * A tap on an FAQ the agent suggested opens that FAQ.
 */
public class FaqItemClickListener implements View.OnClickListener {
    public final AdminSuggestionsAdapter adapter;
    public final FaqListMessage message;
    public final FaqListMessage.FaqItem suggestion;

    public FaqItemClickListener(AdminSuggestionsAdapter adapter, FaqListMessage message, FaqListMessage.FaqItem suggestion) {
        this.adapter = adapter;
        this.message = message;
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's context must be an Activity for this cast; the task is given an empty
        // map of extra data.
        new ShowSingleFaqTask((Activity) v.getContext(), suggestion.id, new HashMap<String, Object>()).run();
    }
}
