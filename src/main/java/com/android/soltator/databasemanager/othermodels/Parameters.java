/*
 * Serializable holder pairing a level id and a style id with an int value.
 */
package com.android.soltator.databasemanager.othermodels;

import java.io.Serializable;

public class Parameters implements Serializable {

    public long level_id;
    public long style_id;
    public int value;
}
