/*
 * Fixed list of support conversation states; UNKNOWN comes first.
 */
package app.model;

/**
 * State of a support conversation; the server sends it as the ordinal.
 */
public enum MessageStatus {
    /**
     * The ordinals run from 0 for UNKNOWN to 8 for COMPLETED_ISSUE_CREATED, so inserting or moving
     * a constant changes the ordinal of every constant after it.
     */
    UNKNOWN, WAITING_FOR_AGENT, RESOLUTION_REQUESTED, RESOLUTION_ACCEPTED, RESOLUTION_REJECTED, REJECTED, ARCHIVED,
    AUTHOR_MISMATCH, COMPLETED_ISSUE_CREATED
}
