/*
 * Holds a postal address as plain public serializable fields, plus static helpers that map between
 * state names and state codes using resource arrays. The Brazil lists are used when the country is
 * "br"; any other country, including null, falls back to the US lists. Lookups rely on the name
 * and code arrays for a country being index-aligned, so the code at position i belongs to the name
 * at position i.
 */
package com.android.vivino.databasemanager.othermodels;

import com.android.vivino.database.R;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Address implements Serializable {

    /**
     * Wraps an external id string stored under the easypost field.
     */
    public static class EasyPost implements Serializable {
        public String easypost;
    }

    public String name;
    public String company;
    public String street;
    public String street2;
    public String city;
    public String zip;
    public String state;
    public String country;
    public String vat_number;
    public String vat_code;
    public String phone;
    public EasyPost external_id;

    public static String[] getStateCodes(android.content.Context context, String country) {
        int id = "br".equals(country) ? R.array.br_state_codes : R.array.us_state_codes;
        return context.getResources().getStringArray(id);
    }

    public static String[] getStates(android.content.Context context, String country) {
        if ("br".equals(country)) {
            return context.getResources().getStringArray(R.array.br_states);
        } else {
            return context.getResources().getStringArray(R.array.us_states);
        }
    }

    /**
     * For Brazil, keeps only digits in vat_number and zip, so "01310-100" becomes "01310100"; both
     * fields must be non-null when country is "br".
     */
    public void applyBrazilStripping() {
        if ("br".equals(country)) {
            vat_number = vat_number.replaceAll("[^\\d]", "");
            zip = zip.replaceAll("[^\\d]", "");
        }
    }

    /**
     * Without a context the resource lists can't be read, so null is returned.
     */
    public String getStateCode(android.content.Context context) {
        if (context != null) {
            return getStateCode(state, country, context);
        }
        return null;
    }

    public String getStateName(android.content.Context context) {
        return getStateName(state, country, context);
    }

    /**
     * The forms without a country use the US lists.
     */
    public static String getStateCode(String stateName, android.content.Context context) {
        if (context != null) {
            return getStateCode(stateName, "us", context);
        }
        return null;
    }

    public static String getStateName(String stateCode, android.content.Context context) {
        return getStateName(stateCode, "us", context);
    }

    /**
     * Two-letter input is treated as a code: if its lower-case form appears in the code list, the
     * input comes back as given, keeping its case. Longer input must match a name exactly,
     * case-sensitive, and the code at the same index is returned. Anything else gives null.
     */
    public static String getStateCode(String stateName, String country, android.content.Context context) {

        if (stateName == null) {
            return null;
        }

        String[] states = getStates(context, country);
        String[] statesCodes = getStateCodes(context, country);
        List<String> statesList = Arrays.asList(states);
        List<String> statesCodeList = Arrays.asList(statesCodes);
        int index;

        if (stateName.length() == 2) {
            if (statesCodeList.contains(stateName.toLowerCase())) {
                return stateName;
            }
        } else {
            index = statesList.indexOf(stateName);
            if (index >= 0) {
                return statesCodes[index];
            }
        }
        return null;
    }

    /**
     * Input longer than two characters is treated as a name and returned unchanged if listed.
     * Shorter input must match a code exactly, with no lower-casing, unlike getStateCode, and the
     * name at that index is returned; otherwise null.
     */
    public static String getStateName(String stateCode, String country, android.content.Context context) {

        if (stateCode == null) {
            return null;
        }

        String[] states = getStates(context, country);
        String[] statesCodes = getStateCodes(context, country);
        List<String> statesList = Arrays.asList(states);
        List<String> statesCodeList = Arrays.asList(statesCodes);
        int index;

        if (stateCode.length() > 2) {
            index = statesList.indexOf(stateCode);
            if (index >= 0) {
                return stateCode;
            }
        } else {
            if (statesCodeList.contains(stateCode)) {
                index = statesCodeList.indexOf(stateCode);
                return states[index];
            }
        }
        return null;
    }
}
