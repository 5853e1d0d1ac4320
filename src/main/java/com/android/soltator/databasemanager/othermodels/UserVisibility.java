/*
 * Visibility levels all, none and authorized, with lowercase constant names.
 */
package com.android.soltator.databasemanager.othermodels;

public enum UserVisibility {

    all, none, authorized

}
