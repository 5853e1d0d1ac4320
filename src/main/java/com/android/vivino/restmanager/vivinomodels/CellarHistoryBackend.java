/*
 * Adds to the stored CellarHistory model the list of UserCellar entries the server returns with
 * it.
 */
package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.CellarHistory;
import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import java.util.List;

/**
 * A user's cellar history for one vintage.
 */
public class CellarHistoryBackend extends CellarHistory {
    public List<UserCellar> history;
}
