/*
 * Adds the grapes, as a list of ids, to the inherited Corrections fields; the list stays null
 * until filled.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.Corrections;
import java.io.Serializable;
import java.util.List;

/**
 * Server form of a user's wine corrections.
 */
public class CorrectionsBackend extends Corrections implements Serializable {
   public List<Long> grapes;
}
