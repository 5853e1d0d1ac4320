/*
 * Adds a selected option, initially null, to the enabled and visible flags.
 */
package j.i.observable;

import app.issue.model.Option;

public class ObservableSelection extends ObservableFlags {
    public Option selection;
}
