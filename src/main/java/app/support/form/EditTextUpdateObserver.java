/*
 * Copies each observed string into the reply field, replacing its text.
 */
package app.support.form;

import j.i.observable.ObservableString;
import j.i.observable.OnChangeListener;

public class EditTextUpdateObserver
        implements OnChangeListener
{
    public final FormFragment fragment;

    public EditTextUpdateObserver(FormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object)
    {
        ObservableString input = (ObservableString) object;

        ViewUpdater updater = fragment.viewUpdater;
        updater.replyText.setText(input.text);
        // The selection is taken from the field's text after setText, so the cursor lands after
        // the last character: index 5 for a five-character text.
        updater.replyText.setSelection(updater.replyText.getText().length());
    }
}
