package app.common.lang.text;

public final class StringHelper {
    private StringHelper() {}

    /** Joins the parts; a null part is written as "null". */
    public static String concat(Object... parts) {
        StringBuilder out = new StringBuilder();
        for (Object part : parts) {
            out.append(part);
        }
        return out.toString();
    }
}
