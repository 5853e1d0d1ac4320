/*
 * Mirrors a validated value into the contact form's username field with the cursor after its last
 * character. It then passes the same change's error to showUsernameError.
 */
package app.support.form;

import j.i.observable.ObservableValidated;
import j.i.observable.OnChangeListener;

public class SecondaryTextObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public SecondaryTextObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableValidated subject = (ObservableValidated) object;

        ContactFormView contactForm = this.host.contactForm;
        String displayValue = subject.getText();
        contactForm.usernameInput.setText(displayValue);
        contactForm.usernameInput.setSelection(contactForm.usernameInput.getText().length());

        contactForm.showUsernameError(subject.error);
    }
}
