/*
 * Three states; HistoryTimelineView's history widget returns to NONE after conversations are
 * shown.
 */
package app.conversation.message;

/**
 * What the conversation screen shows above the oldest message while older history loads.
 */
public enum HistoryLoadingState {
    NONE,
    LOADING,
    ERROR
}
