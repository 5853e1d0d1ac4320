package logging;

public class Setting {
    public final String name;
    public final String value;
    public final boolean secure;

    /**
     * The second argument is accepted but not stored.
     */
    public Setting(final String name, final String unused, final String value, final boolean secure) {
        this.name = name;
        this.value = value;
        this.secure = secure;
    }

    /** A file to download: its address, name, content type and size (in bytes). */
    public Setting(final String url, final String fileName, final String contentType, final long size) {
        this(fileName, contentType, url, false);
    }
}
