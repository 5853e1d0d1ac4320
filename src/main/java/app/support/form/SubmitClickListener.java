/*
 * Handles a send click on the reply screen. It reads and trims the reply, then either checks it as
 * a new-conversation description or validates it against the pending form field before sending.
 * The host must be a FormFragment, whose TimelineView supplies the busy state, conversation
 * context, message sender and sync client. Input errors go back through ViewUpdater.showInputError
 * with a code, and text that StringChecks treats as empty does nothing.
 */
package app.support.form;

import android.view.View;

import app.support.chat.NetworkUtils;
import app.issue.sync.ConversationContext;
import app.chat.message.ChatMessage;
import app.chat.message.FormMessage;
import app.issue.model.FieldDefinition;
import app.chat.timeline.QueryController;
import app.chat.timeline.SendConversationTask;
import app.chat.timeline.TimelineView;
import sdk.core.domain.SyncClient;
import sdk.time.TimeFormatter;
import support.util.StringChecks;
import java.text.BreakIterator;
import java.text.ParseException;
import java.util.regex.Pattern;

public class SubmitClickListener implements View.OnClickListener {

    public final ViewUpdater screen;

    public SubmitClickListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        FormContainer container = screen.host;
        if (container != null) {
            TimelineView timelineView = ((FormFragment) container).timelineView;

            String text = screen.getReplyText();

            if (!StringChecks.isEmpty(text)) {
                // setBusy and prepareSend run before any validation, so they happen even when the
                // input is rejected below.
                timelineView.setBusy(true);

                text = text.trim();

                timelineView.prepareSend();

                ConversationContext context = timelineView.conversationSource.get();
                // When the sender can't add to this context, the text is treated as a description.
                // It must reach MIN_DESCRIPTION_LENGTH characters, and when the context has no
                // public id it is sent straight away with the error cleared.
                if (!timelineView.messageSender.canAddMessage(context)) {
                    // Count user-perceived characters rather than UTF-16 units
                    int length = -1;
                    if (text != null) {
                        if (text.length() == 0) {
                            length = 0;
                        } else {
                            // Counts grapheme boundaries, so e followed by a combining accent
                            // counts as one character, although it is two UTF-16 units.
                            BreakIterator characterInstance = BreakIterator.getCharacterInstance();
                            characterInstance.setText(text);
                            length = 0;
                            while (characterInstance.next() != BreakIterator.DONE) {
                                length++;
                            }
                        }
                    }
                    if (length < QueryController.MIN_DESCRIPTION_LENGTH) {
                        // Rejects a short description before anything is sent.
                        screen.showInputError(1);
                        return;
                    }
                    if (StringChecks.isEmpty(context.publicId)) {
                        timelineView.clearError();
                        timelineView.sendMessage(text);
                        return;
                    }
                }

                // With no pending message, or one that isn't a FormMessage, the text goes out as a
                // plain message.
                if (timelineView.pendingMessage == null) {
                    timelineView.sendMessage(text);
                } else {
                    ChatMessage chatMessage = timelineView.pendingMessage;
                    if (chatMessage instanceof FormMessage) {
                        FormMessage formMessage = (FormMessage) chatMessage;
                        // The reply box selection is cast to FieldDefinition, and its priority
                        // picks the check; priorities other than 2, 3 and 4 accept any text.
                        FieldDefinition fieldDefinition = (FieldDefinition) timelineView.replyBox.selection;
                        boolean validInput = true;
                        // 2: email, 3: number, 4: date
                        switch (fieldDefinition.priority) {
                            case 2:
                                validInput = QueryController.EMAIL.matcher(text).matches();
                                break;
                            case 3:
                                if (!StringChecks.isEmpty(text)) {
                                    if (NetworkUtils.numberPattern == null) {
                                        // The pattern is compiled once and cached in a static
                                        // field. It allows an optional leading plus, numeric
                                        // characters from any script and one optional decimal
                                        // part: "+12.5" matches, but "-3" and "1,000" do not.
                                        NetworkUtils.numberPattern = Pattern.compile("^[+]?\\p{N}+(\\.\\p{N}+)?$");
                                    }
                                    validInput = NetworkUtils.numberPattern.matcher(text).matches();
                                } else {
                                    validInput = false;
                                }
                                break;
                            case 4:
                                try {
                                    // Only a ParseException rejects the text; the parsed value
                                    // itself is not used.
                                    TimeFormatter.getFormatter("EEEE, MMMM dd, yyyy", java.util.Locale.getDefault()).parse(text.trim());
                                } catch (ParseException e) {
                                    validInput = false;
                                }
                                break;
                        }

                        if (!validInput) {
                            // The field priority doubles as the error code, so only the codes 2, 3
                            // and 4 from the checks above can reach this point.
                            screen.showInputError(fieldDefinition.priority);
                            return;
                        }

                        // The skip bubble, input and error are cleared before the task is queued.
                        screen.hideSkipBubble();
                        timelineView.clearInput();
                        timelineView.clearError();

                        SyncClient syncClient = timelineView.syncClient;
                        SendConversationTask task = new SendConversationTask(timelineView, text, formMessage);
                        // SendConversationTask, holding the text and the form message it answers,
                        // is chained after the sync client's task and then run with execute.
                        syncClient.getTask().then(task).execute();
                    } else {
                        timelineView.sendMessage(text);
                    }
                }
            }
        }
    }

}
