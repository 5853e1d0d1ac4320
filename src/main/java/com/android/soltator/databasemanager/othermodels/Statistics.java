/*
 * Serializable rating summary. Its average and count are boxed and may be null, while status
 * starts as StatisticsStatus.NORMAL.
 */
package com.android.soltator.databasemanager.othermodels;

import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;

import java.io.Serializable;

public class Statistics implements Serializable {
    public Float ratingsAverage;
    public Integer ratingsCount;
    public StatisticsStatus status = StatisticsStatus.NORMAL;

    public static final long serialVersionUID = 839852671295036669L;
}
