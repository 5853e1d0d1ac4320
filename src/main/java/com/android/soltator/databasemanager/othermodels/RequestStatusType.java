/*
 * Request states: none, pending, ignored and approved, with lowercase constant names.
 */
package com.android.soltator.databasemanager.othermodels;

public enum RequestStatusType {

    none, pending, ignored, approved;

}
