/*
 * Outcome of an upload: either Completed or Failed.
 */
package com.android.soltator.databasemanager.othermodels;

public enum UploadStatus {

    Completed, Failed

}
