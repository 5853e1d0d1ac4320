/*
 * Decides whether the first code point of a string is a break opportunity. It checks for dash,
 * other, closing or final-quote punctuation, any Unicode separator, or a slash.
 */
package app.text.analysis;

/** Tells which characters a line of text may be broken after. */
public final class CharacterClassifier {

    private CharacterClassifier() {
    }

    public static boolean isBreakCharacter(String s) {
        // Null or empty input is never treated as a break.
        if (s == null || s.isEmpty()) {
            return false;
        }
        switch (Character.getType(s.codePointAt(0))) {
            case Character.DASH_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.SPACE_SEPARATOR:
            case Character.LINE_SEPARATOR:
            case Character.PARAGRAPH_SEPARATOR:
                return true;
            default:
                return s.charAt(0) == '/';
        }
    }
}
