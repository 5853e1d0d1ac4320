/*
 * Builds the new-conversation form screen. It creates a QueryController from the session's
 * container, wraps the layout's fields in a ContactFormView, and binds each controller state to an
 * observer that holds this fragment. Edits flow from the text watchers into the controller, the
 * start button hands off to its click listener, and published flags come back through the
 * observers and handle. A picked image is copied into the cache and becomes the controller's
 * screenshot. When START_NEW_CONVERSATION arrives with true, a FormFragment for the new issue id
 * replaces this screen.
 */
package app.support.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.helpshift.R;

import app.chat.timeline.QueryController;
import app.support.chat.SnackbarHelper;
import app.model.Snapshot;
import app.support.ui.event.FormEvent;
import app.support.ui.event.FormEventHandler;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lib.support.runtime.SdkState;
import sdk.Session;

/**
 * The new-conversation form: description, name, email and a screenshot, checked and sent through its
 * QueryController; once the issue exists the chat takes its place.
 */
public class ChatViewModel extends Fragment implements FormEventHandler, FormCallback {
    /**
     * Created in onViewCreated, so it is null before the view exists; the watchers, listeners and
     * handle all read it through this fragment.
     */
    public QueryController queryController;
    public ContactFormView contactForm;
    /**
     * Request code for the image picker; FormFragment reuses it, so both screens match picker
     * results by the same number.
     */
    public static final int PICK_SCREENSHOT = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__new_conversation_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // SdkState.session must already hold a Session when the view is created, or this cast
        // throws.
        queryController = new QueryController(((Session) SdkState.session).container);
        TextInputEditText description = view.findViewById(R.id.hs__conversationDetail);
        TextInputEditText username = view.findViewById(R.id.hs__username);
        TextInputEditText email = view.findViewById(R.id.hs__email);
        contactForm = new ContactFormView(getContext(),
                view.findViewById(R.id.hs__conversationDetailLayout), description,
                view.findViewById(R.id.hs__usernameLayout), username,
                view.findViewById(R.id.hs__emailLayout), email,
                (ProgressBar) view.findViewById(R.id.hs__progress_bar),
                (ImageView) view.findViewById(R.id.hs__screenshot),
                (TextView) view.findViewById(R.id.hs__attachment_file_name),
                (TextView) view.findViewById(R.id.hs__attachment_file_size),
                (CardView) view.findViewById(R.id.hs__screenshot_view_container),
                (ImageButton) view.findViewById(R.id.hs__hide_screenshot), view, this, this);
        contactForm.showAttachment(null);
        QueryController c = queryController;
        // Each state is bound with the controller's sync client and an observer holding this
        // fragment; the failed state below is bound to an inline lambda instead.
        c.description.bind(c.syncClient, new TitleFieldObserver(this));
        c.name.bind(c.syncClient, new SecondaryTextObserver(this));
        c.email.bind(c.syncClient, new TertiaryTextObserver(this));
        c.progress.bind(c.syncClient, new VisibilityObserver(this));
        c.started.bind(c.syncClient, new ProgressObserver(this));
        c.screenshot.bind(c.syncClient, new AttachmentObserver(this));
        c.attach.bind(c.syncClient, new FlagObserver(this));
        // The attach button only publishes attach as visible; the picker itself is opened in
        // handle, on a SCREENSHOT_ATTACHMENT event with true.
        view.findViewById(R.id.hs__attach_screenshot).setOnClickListener(v -> {
            c.attach.visible = true;
            c.attach.publish();
        });
        // Hiding drops the picked screenshot from the controller, so the submit sends none; the
        // cached copy is left on disk.
        view.findViewById(R.id.hs__hide_screenshot).setOnClickListener(v -> {
            c.screenshot.profile = null;
            c.screenshot.publish();
        });
        // The snackbar shows only while failed is visible and the fragment is attached. After a
        // JSON failure, c.error is null and is passed on as it is.
        c.failed.bind(c.syncClient, flags -> {
            if (c.failed.visible && isAdded()) {
                SnackbarHelper.showErrorType(c.error, getView());
            }
        });
        // The watchers are added after the controller and its bindings exist, so the first edit
        // already finds queryController set.
        description.addTextChangedListener(new TitleTextWatcher(this));
        username.addTextChangedListener(new SearchQueryWatcher(this));
        email.addTextChangedListener(new EmailTextWatcher(this));
        ((Button) view.findViewById(R.id.hs__start_new_conversation)).setOnClickListener(new NewConversationClickListener(this));
    }

    /** The picked image is copied into the app's cache and shown on the form. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code that carries a URI goes on; a cancel or
        // an empty result keeps the current screenshot.
        if (requestCode != PICK_SCREENSHOT || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The copy is made synchronously, before the screenshot is set. A null result means a
        // toast has already been shown and the form is left unchanged.
        File copy = copyPicked(this, data.getData());
        if (copy != null) {
            // The label is the copy's file name without the prefix that copyPicked added: for
            // example, "hs_screenshot_img.jpg" gives "img.jpg". The size is the copy's length in
            // bytes.
            queryController.screenshot.profile = new Snapshot(copy.getPath(), copy.getName().substring("hs_screenshot_".length()), copy.length());
            queryController.screenshot.publish();
        }
    }

    /** Copies a picked image into the app's cache; null (and a toast) when it cannot be read. */
    public static File copyPicked(Fragment fragment, Uri uri) {
        // A URI with no last path segment is named "screenshot.jpg"; otherwise the segment is used
        // as it is.
        String name = uri.getLastPathSegment() == null ? "screenshot.jpg" : uri.getLastPathSegment();
        // The copy is named from that segment alone, so a later pick with the same segment
        // overwrites the earlier copy (REPLACE_EXISTING).
        File copy = new File(fragment.requireContext().getCacheDir(), "hs_screenshot_" + name);
        // openInputStream may return null, which Files.copy rejects with a NullPointerException;
        // that case and any read or write failure end in the same toast and a null result.
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri)) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | NullPointerException e) {
            Toast.makeText(fragment.getContext(), R.string.hs__screenshot_cloud_attach_error, Toast.LENGTH_SHORT).show();
            return null;
        }
        return copy;
    }

    /** The issue was created: its chat replaces the form; or the user asked to pick a screenshot. */
    @Override
    public void handle(FormEvent event, boolean flag) {
        // Both events need the flag to be true and the fragment to be attached.
        if (event == FormEvent.SCREENSHOT_ATTACHMENT && flag && isAdded()) {
            // attach is set back to false, without publishing, just before the picker is launched.
            queryController.attach.visible = false;
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_SCREENSHOT);
            return;
        }
        // The new chat replaces this form in the support container and opens on the issue id that
        // NewConversationTask stored in the controller.
        if (event == FormEvent.START_NEW_CONVERSATION && flag && isAdded()) {
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.hs__support_container, FormFragment.newInstance(queryController.issueId))
                    .commit();
        }
    }
}
