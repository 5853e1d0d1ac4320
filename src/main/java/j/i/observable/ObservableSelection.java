package j.i.observable;

import app.sdk.data.chat.message.option.Option;

/**
 * Flags plus a selected option, null when nothing is selected.
 */
public class ObservableSelection extends ObservableFlags {
    public Option selection;
}
