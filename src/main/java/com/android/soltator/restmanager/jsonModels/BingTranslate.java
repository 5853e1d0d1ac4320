/*
 * Holds the list of translations parsed from a response; it stays null when the key is missing.
 */
package com.android.soltator.restmanager.jsonModels;

import java.util.List;

public class BingTranslate
{
    public List<Translation> translations;
}
