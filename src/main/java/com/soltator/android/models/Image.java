/*
 * Two string fields, one per resolution; a field left unset stays null.
 */
package com.soltator.android.models;

import java.io.Serializable;

/**
 * An editorial image in a low and a high resolution.
 */
public class Image implements Serializable {
    public String low_res;
    public String hi_res;
}
