/*
 * A tag filter for FAQs: an operator word and the tags it applies to.
 */
package app.support;

import java.util.Arrays;
import java.util.List;

/**
 * Limits the FAQs offered to those whose tags match: all of them ("and"), any ("or") or none ("not").
 */
public class TagsFilter {
    public static final class Operator {
        public static final String AND = "and";
        public static final String OR = "or";
        public static final String NOT = "not";
        /**
         * Arrays.asList gives a fixed-size list, so adding or removing operators throws.
         */
        public static final List<String> ALL = Arrays.asList(AND, OR, NOT);

        private Operator() {}
    }

    public final String operator;
    public final String[] tags;

    public TagsFilter(String operator, String[] tags) {
        // The operator string and the caller's tag array are stored as given.
        this.operator = operator;
        this.tags = tags;
    }
}
