package com.android.vivino.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Competition;
import java.io.Serializable;

/**
 * Server form of a competition.
 */
public class CompetitionBackend extends Competition implements Serializable {
}
