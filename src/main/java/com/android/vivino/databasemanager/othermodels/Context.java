/*
 * Serializable pair of an activity context type and its parameters.
 */
package com.android.vivino.databasemanager.othermodels;

import com.android.soltator.databasemanager.othermodels.Parameters;

import java.io.Serializable;

public class Context implements Serializable {
    public ActivityContextType type;
    public Parameters parameters;
}
