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
}
