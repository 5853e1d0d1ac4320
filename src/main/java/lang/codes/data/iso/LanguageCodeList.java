/*
 * Holds the supported languages as fourteen two-letter codes in one static array.
 */
package lang.codes.data.iso;

/**
 * The ISO 639-1 codes of the languages the app supports (LanguageConfig.Language, in its order).
 */
public class LanguageCodeList {
    public static final String[] CODES = {"en", "fr", "de", "it", "pt", "es", "tr", "ca", "ro", "da", "ja", "nl",
            "zh", "ru"};
}
