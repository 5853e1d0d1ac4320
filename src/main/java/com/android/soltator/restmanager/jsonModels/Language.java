/*
 * Maps translation entries by key; since the values are typed Void, only the keys carry data.
 */
package com.android.soltator.restmanager.jsonModels;

import java.util.Map;

public class Language {
    public Map<String, Void> translation;
}
