/*
 * Holds two strings whose capitalized field names match the keys New and Cancelled.
 */
package com.android.soltator.jsonModels;

import java.io.Serializable;

public class Tokens implements Serializable {
    public String New;
    public String Cancelled;
}
