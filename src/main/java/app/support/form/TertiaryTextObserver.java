/*
 * Mirrors a validated value into the contact form's email field with the cursor at its end. It
 * then passes the change's error and its required flag to showEmailError.
 */
package app.support.form;

import j.i.observable.ObservableValidated;
import j.i.observable.OnChangeListener;

public class TertiaryTextObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public TertiaryTextObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableValidated subject = (ObservableValidated) object;

        ContactFormView contactForm = this.host.contactForm;
        String displayValue = subject.getText();
        contactForm.emailInput.setText(displayValue);
        contactForm.emailInput.setSelection(contactForm.emailInput.getText().length());

        contactForm.showEmailError(subject.error, subject.required);
    }
}
