/*
 * Detected language code with its confidence score, mapped by field name.
 */
package com.android.soltator.restmanager.jsonModels;

public class DetectedLanguage {
	public String language;
	public float score;
}
