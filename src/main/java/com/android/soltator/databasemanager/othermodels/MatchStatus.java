/*
 * Enumerates match states such as Matched, Analyzing, the Unusable variants and RetryFailedUpload.
 */
package com.android.soltator.databasemanager.othermodels;

public enum MatchStatus {

    Matched, Analyzing, UnusableBlurry, UnusableDark, None, InProgress, NotWine, Unusable, Offline, Failed, Created, NotFound, RetryFailedUpload

}
