/*
 * Names the kinds of activity context; milestone is the only one.
 */
package com.android.vivino.databasemanager.othermodels;

import java.io.Serializable;

public enum ActivityContextType implements Serializable {
    milestone,
}
