/*
 * Shows or hides the contact form's username and email inputs together, following the visible flag
 * of the observed value on each change.
 */
package app.support.form;

import android.view.View;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

public class ReplyVisibilityObserver implements OnChangeListener {
    public final ChatViewModel viewModel;

    public ReplyVisibilityObserver(ChatViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public void onChanged(final Object object) {
        // The changed value must be an ObservableFlags. GONE frees the inputs' layout space, which
        // INVISIBLE would keep.
        ObservableFlags observableFlags = (ObservableFlags) object;
        ContactFormView oldContactForm = viewModel.contactForm;
        if (observableFlags.visible) {
            oldContactForm.usernameInput.setVisibility(View.VISIBLE);
            oldContactForm.emailInput.setVisibility(View.VISIBLE);
        } else {
            oldContactForm.usernameInput.setVisibility(View.GONE);
            oldContactForm.emailInput.setVisibility(View.GONE);
        }
    }
}
