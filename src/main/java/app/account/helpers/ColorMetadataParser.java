/*
 * Detects flavor aliases in free-text tasting notes, using alias-to-FlavorGroup mappings loaded
 * once from the detection rule table into a lazily created singleton. detectFlavors splits the
 * notes at word boundaries and slides a window of up to five tokens over them. matchFlavorWindow
 * tries the longest prefix of the window first and records each hit as a FlavorMatch with
 * character offsets into the notes. position and matches are instance fields shared by both
 * methods; detectFlavors resets them and returns the same list object, which the next call clears.
 */
package app.account.helpers;


import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;

import com.android.vivino.databasemanager.othermodels.FlavorGroup;
import com.android.soltator.databasemanager.vivinomodels.DetectionRule;
import com.android.vivino.jsonModels.FlavorKeyword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.greenrobot.essentials.collections.MultimapSet;
import org.greenrobot.greendao.query.LazyList;

public class ColorMetadataParser {
    public static ColorMetadataParser instance;
    public Map<String, FlavorGroup> aliasToGroup = new HashMap<>();
    public MultimapSet<FlavorGroup, FlavorKeyword> groupKeywords = new MultimapSet<FlavorGroup, FlavorKeyword>(new HashMap<>(), MultimapSet.SetType.REGULAR) {
        // Keywords keep their insertion order.
        @Override
        protected Set<FlavorKeyword> createNewCollection() {
            return new LinkedHashSet<>();
        }
    };
    public int lookAhead = 0;

    public final List<FlavorMatch> matches = new ArrayList<>(10);
    public int position;

    /**
     * The rules are loaded during the first call, inside the synchronized block, so later callers
     * get an already populated instance.
     */
    public synchronized static ColorMetadataParser getInstance() {
        if (instance == null) {
            instance = new ColorMetadataParser();
            instance.loadDetectionRules();
        }
        return instance;
    }

    public void loadDetectionRules() {
        // Lazy, uncached list over a cursor of the detection rule query
        LazyList<DetectionRule> rules = WineDatabaseHelper.getDetectionRuleDao().queryBuilder().listLazyUncached();
        CommonHelpers.newStringBuilder("process detection rules: ").append(rules.size()).toString();
        for (DetectionRule rule : rules) {
            aliasToGroup.put(rule.getAlias(), rule.getFlavor_group());
            FlavorKeyword fk = new FlavorKeyword();
            fk.name = rule.getAlias();
            groupKeywords.putElement(rule.getFlavor_group(), fk);
        }
        rules.close();
        // Ends as the largest count of space-separated words in any alias, and at least 1 when the
        // table is empty.
        lookAhead = 1;
        for (Map.Entry<String, FlavorGroup> e : aliasToGroup.entrySet()) {
            int size = e.getKey().split(" ").length;
            if (size > lookAhead) {
                lookAhead = size;
            }
        }
        CommonHelpers.newStringBuilder("lookAhead: ").append(lookAhead).toString();
    }

    public List<FlavorMatch> detectFlavors(String notes) {
        position = 0;
        matches.clear();
        Scanner scanner = new Scanner(notes);
        // Splitting at \b gives alternating word and non-word tokens, so "dark cherry" yields
        // "dark", " " and "cherry", and five tokens cover about three words.
        scanner.useDelimiter("\\b");
        List<String> window = new ArrayList<>(5);
        while (scanner.hasNext()) {
            window.add(scanner.next());
            if (window.size() > 5) {
                window.remove(0);
            }
            if (window.size() == 5) {
                matchFlavorWindow(window);
            }
        }
        // Drains the tokens left at the end. Each call removes at least one token, so the loop
        // ends.
        while (window.size() > 0) {
            matchFlavorWindow(window);
        }
        return matches;
    }

    public final void matchFlavorWindow(List<String> window) {
        StringBuilder phrase = new StringBuilder(40);
        int[] offsets = new int[window.size()];
        int offset = 0;
        int offsetIndex = 0;
        for (String w : window) {
            phrase.append(w.toLowerCase(Locale.US));
            // offsets[k] is the phrase length after k+1 tokens; for ["dark", " ", "cherry"] it is
            // [4, 5, 11].
            offsets[offsetIndex++] = offset += w.length();
        }
        int i = window.size();
        int matchIndex = -1;
        // Tries the longest prefix first, down to the single first token. Prefixes ending in a
        // space are skipped, and because the phrase is lowercased, only aliases stored in lower
        // case can match.
        while (--i >= 0) {
            phrase.setLength(offsets[i]);
            if (Character.isSpaceChar(phrase.charAt(phrase.length() -1))) {
                continue;
            }
            String key = phrase.toString();
            if (aliasToGroup.containsKey(key)) {
                final FlavorMatch match2 = new FlavorMatch(aliasToGroup.get(phrase.toString()), position, position + phrase.length());
                matches.add(match2);
                position += phrase.length();
                // Number of tokens consumed; in the example, a match on "dark cherry" removes all
                // three.
                matchIndex = i + 1;
                break;
            }
        }
        if (matchIndex >= 0) {
            List<String> updatedWindow = new ArrayList<>(3);
            for (int j = matchIndex ; j < window.size() ; j++) {
                updatedWindow.add(window.get(j));
            }
            window.clear();
            window.addAll(updatedWindow);
        } else {
            // On a miss, only the first token is dropped and its length is added to position,
            // which keeps the offsets aligned with the original notes.
            position += window.get(0).length();
            window.remove(0);
        }
    }

    public class FlavorMatch implements Serializable {
        public FlavorGroup group;
        public int startIndex;
        public int endIndex;

        public FlavorMatch(FlavorGroup group, int startIndex, int endIndex) {
            this.group = group;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }
}
