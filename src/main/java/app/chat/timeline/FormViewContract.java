/*
 * A screen that shows the new-conversation form implements these callbacks: one sets the sending
 * state, three show field validation errors, one shows the picked attachment, and two announce
 * events.
 */
package app.chat.timeline;

import app.model.Snapshot;
import j.i.observable.ObservableValidated.ValidationError;

/**
 * What the new-conversation form shows: field errors, the attachment and its events.
 */
public interface FormViewContract {
    void setSending(boolean sending);

    void showEmailError(ValidationError emailError, boolean requiredEmail);

    void showDescriptionError(ValidationError descriptionError);

    void showAttachment(Snapshot attachment);

    void showUsernameError(ValidationError usernameError);

    void notifyStartNewConversation(boolean requestedFromRecentConversationError);

    void notifyScreenshotAttachment(boolean isConversationFull);
}
