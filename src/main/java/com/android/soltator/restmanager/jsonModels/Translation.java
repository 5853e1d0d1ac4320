/*
 * Wraps one text string set in the constructor.
 */
package com.android.soltator.restmanager.jsonModels;

public class Translation {
    public String text;
    
    public Translation(String text) {
        this.text = text;
    }
}
