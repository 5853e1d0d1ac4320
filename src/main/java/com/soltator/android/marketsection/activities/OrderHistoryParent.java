/*
 * Callback a reorder uses to let its host screen show progress.
 */
package com.soltator.android.marketsection.activities;

/**
 * A screen listing orders; told when a reorder starts fetching the checkout prices again.
 */
public interface OrderHistoryParent {
    void onReorderStarted();
}
