package app.support.form;

import app.support.chat.timeline.QueryChangeListener;

public class QueryTextWatcher extends EmptyTextWatcher {

    public final ViewUpdater screen;

    public QueryTextWatcher(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is ignored.
        if (s != null && screen.host != null) {
            FormContainer container = screen.host;
            String query = s.toString();
            // The container is cast without a type check, so this needs a FormContainer that is a
            // FormFragment.
            QueryChangeListener listener = ((FormFragment) container).timelineView.queryChangeListener;
            if (listener != null) {
                // Every keystroke forwards the full current text, not just the change.
                listener.onQueryChanged(query);
            }
        }
    }
}
