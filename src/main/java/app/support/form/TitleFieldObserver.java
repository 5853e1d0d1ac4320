/*
 * Mirrors a validated value into the contact form's description field with the cursor after its
 * last character. It then passes the same change's error to showDescriptionError.
 */
package app.support.form;

import j.i.observable.ObservableValidated;
import j.i.observable.OnChangeListener;

public class TitleFieldObserver
        implements OnChangeListener
{
    public final ChatViewModel host;

    public TitleFieldObserver(ChatViewModel host)
    {
        this.host = host;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableValidated subject = (ObservableValidated) object;

        ContactFormView contactForm = this.host.contactForm;
        String displayValue = subject.getText();
        contactForm.descriptionInput.setText(displayValue);
        contactForm.descriptionInput.setSelection(contactForm.descriptionInput.getText().length());

        contactForm.showDescriptionError(subject.error);
    }
}
