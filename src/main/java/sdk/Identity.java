/*
 * Immutable identity, built through Builder. The identifier and alias are fixed when the builder
 * is made, while label and tag may be set before build.
 */
package sdk;

/**
 * Who a user is: identifier, alias (e.g. email), display label and tag.
 */
public class Identity {
    public final String identifier;
    public final String alias;
    public final String label;
    public final String tag;

    /**
     * Copies the builder's values at build time, so changing the builder afterwards does not
     * change an identity already built.
     */
    public Identity(Builder builder) {
        this.identifier = builder.identifier;
        this.alias = builder.alias;
        this.label = builder.label;
        this.tag = builder.tag;
    }

    public static class Builder {
        public final String identifier;
        public final String alias;
        public String label;
        public String tag;

        public Builder(String identifier, String alias) {
            this.identifier = identifier;
            this.alias = alias;
        }

        public Identity build() {
            return new Identity(this);
        }
    }
}
