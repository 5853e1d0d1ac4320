/*
 * Marker type with no members; code here casts it to TimelineView.
 */
package app.chat.timeline;

public interface PickerView {
}
