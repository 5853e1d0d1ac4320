/*
 * Adds the reviewer as a full ExpertReviewer object alongside the inherited review fields; it
 * stays null until filled.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.ExpertReview;
import com.android.soltator.databasemanager.vivinomodels.ExpertReviewer;
import java.io.Serializable;

/**
 * Server form of an expert review, with its reviewer nested.
 */
public class ExpertReviewBackend extends ExpertReview implements Serializable {
    public ExpertReviewer expert_reviewer;
}
