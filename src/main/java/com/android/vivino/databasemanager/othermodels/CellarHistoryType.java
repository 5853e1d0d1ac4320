package com.android.vivino.databasemanager.othermodels;

/**
 * Kinds of cellar history entries.
 */
public enum CellarHistoryType {
    add,
    consume,
}
