/*
 * Marker event whose constructor takes a wine id but stores nothing.
 */
package app.model.holder;

/**
 * Has no fields, so only the type itself distinguishes its instances.
 */
public class StoryActivityLoadedEvent {
    public StoryActivityLoadedEvent(long wineId) {

    }
}
