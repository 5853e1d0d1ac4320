/*
 * On every edit of the reply text, it clears any inline input error and enables sending only when
 * the text is non-empty.
 */
package app.support.form;

import app.util.FileUtils;

public class InputValidationWatcher extends EmptyTextWatcher {
    public final ViewUpdater replyBox;

    public InputValidationWatcher(ViewUpdater replyBox) {
        this.replyBox = replyBox;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        FormContainer host = replyBox.host;
        if (host != null) {
            // The host must be a FormFragment, because a different FormContainer would make this
            // cast throw ClassCastException.
            FormFragment formFragment = (FormFragment) host;
            formFragment.viewUpdater.hideErrorText();
            boolean isEnabled = charSequence != null && !FileUtils.isEmpty(charSequence.toString());
            formFragment.viewModel.queryController.setSendEnabled(isEnabled);
        }
    }
}
