/*
 * Holds static lookup tables. These are country codes, device model strings, integer version
 * codes, supported language codes copied from LanguageCodeList.CODES, and a Language enum mapped
 * to the string resources of the language names. A static initializer fills the map when the class
 * first loads, before any member can be read.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lang.codes.data.iso.LanguageCodeList;
import soltator.web.app.R;

public class LanguageConfig {
    /**
     * Arrays.asList gives fixed-size lists: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> countryCodes = Arrays.asList("us", "lr", "uk", "gb");
    public static final List<String> excludedDeviceModels = Arrays.asList("GT-S5360", "GT-S6802",
            "GT-S5830C", "GT-S5830I", "DROID2", "GLOBAL", "XT557", "Desire HD", "GT-I9000",
            "ADR6350", "Mi-One Plus", "SGH-T989", "GT-I9001", "GT-S5570", "XT621", "GT-S6102B",
            "GT-S6102");
    public static final List<Integer> versionCodes = Arrays.asList(3, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16,
            17, 18, 19, 20);
    /**
     * Wraps LanguageCodeList.CODES as a list, so writes made through set show up in that array.
     */
    public static final List<String> supportedLanguageCodes = Arrays.asList(LanguageCodeList.CODES);

    // Maps each language to the string resource of its name.
    public static final Map<Language, Integer> languageNames = new HashMap<Language, Integer>();

    /**
     * Each of the 14 constants gets an entry in the static block below. A new constant without a
     * matching put would make languageNames.get return null for it.
     */
    public enum Language {
        EN,
        FR,
        DE,
        IT,
        PT,
        ES,
        TR,
        CA,
        RO,
        DA,
        JA,
        NL,
        ZH,
        RU;
    }

    static {
        // The order of the puts (CA before TR, unlike the enum) has no effect on a HashMap lookup.
        languageNames.put(Language.EN, R.string.language_english);
        languageNames.put(Language.FR, R.string.language_french);
        languageNames.put(Language.DE, R.string.language_german);
        languageNames.put(Language.IT, R.string.language_italian);
        languageNames.put(Language.PT, R.string.language_portuguese);
        languageNames.put(Language.ES, R.string.language_spanish);
        languageNames.put(Language.CA, R.string.language_catalan);
        languageNames.put(Language.TR, R.string.language_turkish);
        languageNames.put(Language.RO, R.string.language_romanian);
        languageNames.put(Language.DA, R.string.language_danish);
        languageNames.put(Language.JA, R.string.language_japanese);
        languageNames.put(Language.NL, R.string.language_dutch);
        languageNames.put(Language.ZH, R.string.language_chinese);
        languageNames.put(Language.RU, R.string.language_russian);
    }
}
