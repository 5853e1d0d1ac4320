/*
 * Immutable event that carries three ids: the chapter being left, the chapter to show next, and
 * the adventure they belong to.
 */
package app.model.holder;

/** Asks the adventure screen to move from the current chapter to the next one. */
public class ChapterActionEvent {
    public final long currentChapterId;
    public final long nextChapterId;
    public final long adventureId;

    public ChapterActionEvent(long currentChapterId, long nextChapterId, long adventureId) {
        this.currentChapterId = currentChapterId;
        this.nextChapterId = nextChapterId;
        this.adventureId = adventureId;
    }
}
