package j.i.faq;

/**
 * One FAQ as the server sends it.
 */
public class Faq implements java.io.Serializable {
    public final String publishId;
    public final String sectionPublishId;
    public final String title;
    public final String body;
    public final String language;
    /** The id article pages name it by: its publish id. */
    public final String id;

    public Faq(String publishId, String sectionPublishId, String title, String body, String language) {
        this.publishId = publishId;
        this.sectionPublishId = sectionPublishId;
        this.title = title;
        this.body = body;
        this.language = language;
        this.id = publishId;
    }
}
