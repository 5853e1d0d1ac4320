/*
 * Keeps the observable state behind the new-conversation form and the chat's send button, plus
 * static validators that turn a field's text into a ValidationError, or null when it passes. Tasks
 * change these fields and publish them, and the form's observers redraw. searchBox is the same
 * object as description.
 */
package app.chat.timeline;

import java.util.regex.Pattern;

import j.i.observable.ObservableFlags;
import j.i.observable.ObservableProfile;
import j.i.observable.ObservableValidated;
import j.i.observable.ObservableValidated.ValidationError;
import sdk.core.domain.SyncClient;

/**
 * The new-conversation form's state: the description, name and email fields with their errors,
 * the screenshot to attach, the progress bar, and the flag that opens the started conversation. Its tasks run on the
 * session's task chain; the form's observers show each change.
 */
public class QueryController {
    /** Fewest characters of a description (chosen here; no other file names a value). */
    public static final int MIN_DESCRIPTION_LENGTH = 10;
    public static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    public final SyncClient syncClient;
    public final State state = new State();
    public final ObservableValidated description = new ObservableValidated(true);
    public final ObservableValidated name = new ObservableValidated(false);
    public final ObservableValidated email = new ObservableValidated(false);
    public final ObservableFlags progress = new ObservableFlags();
    public final ObservableFlags started = new ObservableFlags();
    /** Set when the server could not take the conversation; error says why (null: a bad answer). */
    public final ObservableFlags failed = new ObservableFlags();
    public app.errors.ErrorType error;
    /** The screenshot to send with the description (none until one is picked). */
    public final ObservableProfile screenshot = new ObservableProfile();
    /** Set when the user asks to attach a screenshot. */
    public final ObservableFlags attach = new ObservableFlags();
    /** The started conversation's issue id. */
    public String issueId;
    /** The description box, prefilled (capitalized) from a typed query by CapitalizeQueryTask. */
    public final ObservableValidated searchBox = description;
    /** The screenshot ShowPreviewTask shows, and the screen that shows it (none until one is set). */
    public final PreviewHolder previewHolder = new PreviewHolder();
    /**
     * The default supplies null, meaning there is no preview screen until it is replaced; callers
     * must allow for null.
     */
    public java.util.function.Supplier<PreviewScreen> repository = () -> null;

    /** The chat's send button: enabled while the reply has text. */
    public final ObservableFlags send = new ObservableFlags();

    public QueryController(SyncClient syncClient) {
        this.syncClient = syncClient;
        // All four flags start hidden, so nothing shows until a task sets one and publishes it.
        progress.visible = false;
        started.visible = false;
        failed.visible = false;
        attach.visible = false;
    }

    /** Begins a new draft: the description starts from the given text (none: empty). */
    public void startDraft(String text) {
        // Null becomes an empty string, so the validators, which call isEmpty, never get null from
        // here.
        description.setText(text == null ? "" : text);
    }

    public void setSendEnabled(boolean enabled) {
        // The value is set first and then published, so observers read the new state.
        send.enabled = enabled;
        send.publish();
    }

    public static class State {
        /** True while a conversation is being started, and once it is. */
        public boolean closed;
    }

    public static class PreviewHolder {
        public app.model.Snapshot snapshot;
    }

    public interface PreviewScreen {
        void show(app.model.Snapshot snapshot);
    }

    /**
     * Text must be non-null. The checks run in order and the first hit wins: empty, then only
     * special characters, then length. Example: 9 characters the pattern does not match give
     * LESS_THAN_MINIMUM_LENGTH, and 10 give null.
     */
    public static ValidationError validateDescription(String text) {
        if (text.isEmpty()) {
            return ValidationError.EMPTY;
        }
        if (ObservableValidated.NON_WORD_PATTERN.matcher(text).matches()) {
            return ValidationError.ONLY_SPECIAL_CHARACTERS;
        }
        if (text.length() < MIN_DESCRIPTION_LENGTH) {
            return ValidationError.LESS_THAN_MINIMUM_LENGTH;
        }
        return null;
    }

    /**
     * Empty text passes unless the field is required; otherwise only the special-character check
     * applies, with no length limit.
     */
    public static ValidationError validateName(String text, boolean required) {
        if (text.isEmpty()) {
            return required ? ValidationError.EMPTY : null;
        }
        return ObservableValidated.NON_WORD_PATTERN.matcher(text).matches() ? ValidationError.ONLY_SPECIAL_CHARACTERS : null;
    }

    /**
     * Empty text passes unless the field is required; otherwise the whole text must match EMAIL,
     * because matches needs the full string.
     */
    public static ValidationError validateEmail(String text, boolean required) {
        if (text.isEmpty()) {
            return required ? ValidationError.EMPTY : null;
        }
        return EMAIL.matcher(text).matches() ? null : ValidationError.INVALID_EMAIL;
    }
}
