// Stand-in for the Places SDK compat library's AutocompleteFilter (not served): the place type and
// country an autocomplete request is limited to.
package com.google.android.libraries.places.compat;

/**
 * Fields are public in this stub; the library's filter reads them through getters and defines
 * TYPE_FILTER constants.
 */
public final class AutocompleteFilter {
    public final int typeFilter;
    public final String country;

    AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    public static final class Builder {
        private int typeFilter;
        private String country;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter, country);
        }
    }
}
