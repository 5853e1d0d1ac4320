/*
 * Immutable failure event identified only by the raw Class object of whoever started the search.
 */
package app.model.holder;

/**
 * An explore search gave no usable result; callbackClass names the screen part that asked.
 */
public class ExploreFailedEvent {
    public final Class callbackClass;

    public ExploreFailedEvent(Class callbackClass) {
        this.callbackClass = callbackClass;
    }
}
