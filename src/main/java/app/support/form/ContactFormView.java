/*
 * Shows validation errors, an attachment preview and form events for a contact form whose widgets
 * are all passed in at construction. Each error method maps a ValidationError to a string resource
 * and passes it through setLayoutError, which enables the layout's error only for non-empty text.
 * showAttachment fills or hides the attachment card. The notify methods forward FormEvent values
 * to the event listener.
 */
package app.support.form;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.support.chat.NetworkUtils;
import app.model.Snapshot;
import app.chat.timeline.FormViewContract;
import j.i.observable.ObservableValidated.ValidationError;
import app.support.ui.event.FormEvent;
import app.support.ui.event.FormEventHandler;
import app.support.ui.event.FormEventListener;
import support.util.StringChecks;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.helpshift.R;
import java.util.Locale;

public class ContactFormView implements FormViewContract {

    public final Context context;
    public final TextInputLayout descriptionLayout;
    public final TextInputEditText descriptionInput;
    public final TextInputLayout usernameLayout;
    public final TextInputEditText usernameInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final ProgressBar progressBar;
    public final ImageView attachmentImage;
    public final TextView attachmentName;
    public final TextView attachmentSize;
    public final CardView attachmentCard;
    public final ImageButton removeAttachmentButton;
    public final View rootView;
    public final FormCallback callback;
    public final FormEventListener eventListener;

    public ContactFormView(Context context,
                           TextInputLayout descriptionLayout,
                           TextInputEditText descriptionInput,
                           TextInputLayout usernameLayout,
                           TextInputEditText usernameInput,
                           TextInputLayout emailLayout,
                           TextInputEditText emailInput,
                           ProgressBar progressBar,
                           ImageView attachmentImage,
                           TextView attachmentName,
                           TextView attachmentSize,
                           CardView attachmentCard,
                           ImageButton removeAttachmentButton,
                           View rootView,
                           FormCallback callback,
                           FormEventListener eventListener) {
        this.context = context;
        this.descriptionLayout = descriptionLayout;
        this.descriptionInput = descriptionInput;
        this.usernameLayout = usernameLayout;
        this.usernameInput = usernameInput;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.progressBar = progressBar;
        this.attachmentImage = attachmentImage;
        this.attachmentName = attachmentName;
        this.attachmentSize = attachmentSize;
        this.attachmentCard = attachmentCard;
        this.removeAttachmentButton = removeAttachmentButton;
        this.rootView = rootView;
        this.callback = callback;
        this.eventListener = eventListener;
    }

    /**
     * Resolves the resource through the stored context; getText may return styled text, and
     * toString turns it into a plain string.
     */
    public final String getString(int resId) {
        return context.getText(resId).toString();
    }

    @Override
    public void setSending(boolean sending) {

    }

    @Override
    public void showEmailError(ValidationError emailError, boolean requiredEmail) {
        // INVALID_EMAIL and EMPTY both show the invalid-email message; any other value, null
        // included, clears the error, because equals is called on the constant.
        if (ValidationError.INVALID_EMAIL.equals(emailError)) {
            setLayoutError(emailLayout, getString(R.string.hs__invalid_email_error));
        } else if (ValidationError.EMPTY.equals(emailError)) {
            setLayoutError(emailLayout, getString(R.string.hs__invalid_email_error));
        } else {
            setLayoutError(emailLayout, null);
        }
        // The hint is only ever set here, never reset, so a false flag leaves whatever hint the
        // field already shows.
        if (requiredEmail) {
            emailInput.setHint(getString(R.string.hs__email_required_hint));
        }
    }

    @Override
    public void showDescriptionError(ValidationError descriptionError) {
        // Three error kinds get distinct messages; any other value, null included, clears the
        // description error.
        if (ValidationError.EMPTY.equals(descriptionError)) {
            setLayoutError(descriptionLayout, getString(R.string.hs__conversation_detail_error));
        } else if (ValidationError.ONLY_SPECIAL_CHARACTERS.equals(descriptionError)) {
            setLayoutError(descriptionLayout, getString(R.string.hs__invalid_description_error));
        } else if (ValidationError.LESS_THAN_MINIMUM_LENGTH.equals(descriptionError)) {
            setLayoutError(descriptionLayout, getString(R.string.hs__description_invalid_length_error));
        } else {
            setLayoutError(descriptionLayout, null);
        }
    }

    @Override
    public void showAttachment(Snapshot attachment) {
        // A null attachment or an empty label hides the card, the image and the remove button, but
        // leaves the name and size text as they were.
        if (attachment != null && !StringChecks.isEmpty(attachment.label)) {
            String fileName = attachment.label;
            String fileType = attachment.key;
            Long fileSize = attachment.version;
            // The label is used as the bitmap source. If no bitmap comes back, nothing changes, so
            // a card showing an earlier attachment keeps its old content.
            Bitmap bitmap = NetworkUtils.loadBitmap(fileName, -1, rootView.isHardwareAccelerated());
            if (bitmap != null) {
                attachmentImage.setImageBitmap(bitmap);
                // The key, not the label, is shown as the name, and a null key shows empty text.
                attachmentName.setText(fileType == null ? "" : fileType);
                String size = "";
                String type = "";
                if (fileSize != null) {
                    // Human-readable size: whole bytes/kilobytes, one decimal for megabytes
                    double calculatedSize = fileSize.doubleValue();
                    // The thresholds are 1024 and 1048576 bytes. For example, 512 gives "512 B",
                    // 2048 gives "2 KB", 1536 rounds to "2 KB" and 1572864 gives "1.5 MB".
                    if (calculatedSize < 1024.0) {
                        type = " B";
                    } else if (calculatedSize < 1048576.0) {
                        type = " KB";
                        calculatedSize /= 1024.0;
                    } else {
                        type = " MB";
                        calculatedSize /= 1048576.0;
                    }
                    // Locale.US keeps the decimal separator a dot on any device locale; a null
                    // size leaves the size text empty.
                    size = type.equals(" MB") ? String.format(Locale.US, "%.1f", calculatedSize) : String.format(Locale.US, "%.0f", calculatedSize);
                    size = size + type;
                }
                attachmentSize.setText(size);
                attachmentImage.setVisibility(View.VISIBLE);
                removeAttachmentButton.setVisibility(View.VISIBLE);
                attachmentCard.setVisibility(View.VISIBLE);
            }
        } else {
            attachmentCard.setVisibility(View.GONE);
            attachmentImage.setVisibility(View.GONE);
            removeAttachmentButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUsernameError(ValidationError usernameError) {
        if (ValidationError.EMPTY.equals(usernameError)) {
            setLayoutError(usernameLayout, getString(R.string.hs__username_blank_error));
        } else if (ValidationError.ONLY_SPECIAL_CHARACTERS.equals(usernameError)) {
            setLayoutError(usernameLayout, getString(R.string.hs__username_blank_error));
        } else {
            setLayoutError(usernameLayout, null);
        }
    }

    @Override
    public void notifyStartNewConversation(boolean requestedFromRecentConversationError) {
        // The listener is cast to FormEventHandler without a check, so a listener of another type
        // throws ClassCastException here; a null listener drops the event.
        FormEvent event = FormEvent.START_NEW_CONVERSATION;
        FormEventListener listener = this.eventListener;
        if (listener != null) {
            ((FormEventHandler) listener).handle(event, requestedFromRecentConversationError);
        }
    }

    @Override
    public void notifyScreenshotAttachment(boolean isConversationFull) {
        // This is the same cast and null handling as notifyStartNewConversation, here carrying the
        // conversation-full flag.
        FormEvent event = FormEvent.SCREENSHOT_ATTACHMENT;
        FormEventListener listener = this.eventListener;
        if (listener != null) {
            ((FormEventHandler) listener).handle(event, isConversationFull);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one disables error display before the
     * message is cleared.
     */
    public final void setLayoutError(TextInputLayout inputLayout, CharSequence error) {
        inputLayout.setErrorEnabled(!TextUtils.isEmpty(error));
        inputLayout.setError(error);
    }

}
