package app.model.holder;

/**
 * Posted when the filter screen is closed with done.
 */
public class FilterDoneEvent {
}
