package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.UserCellar;
import java.util.List;

/**
 * A user's cellar history for one vintage.
 */
public class CellarHistoryBackend {
    public List<UserCellar> history;
}
