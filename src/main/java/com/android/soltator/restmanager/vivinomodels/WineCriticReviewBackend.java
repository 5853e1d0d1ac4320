/*
 * Makes the stored critic-review model serializable so a vintage can carry it.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.WineCriticReview;

import java.io.Serializable;

public class WineCriticReviewBackend extends WineCriticReview implements Serializable {
}
