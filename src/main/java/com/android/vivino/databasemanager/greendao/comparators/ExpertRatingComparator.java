/*
 * Orders expert reviews by ascending points; a null review or null points on either side compares
 * as equal, so such entries keep their relative order under a stable sort.
 */
package com.android.vivino.databasemanager.greendao.comparators;

import com.android.soltator.databasemanager.vivinomodels.ExpertReview;

import java.util.Comparator;

public class ExpertRatingComparator implements Comparator<ExpertReview> {

    @Override
    public int compare(ExpertReview lhs, ExpertReview rhs) {

        if (lhs != null && rhs != null && lhs.getPoints() != null && rhs.getPoints() != null) {
            return lhs.getPoints().compareTo(rhs.getPoints());
        }

        return 0;
    }

}
