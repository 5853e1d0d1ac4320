/*
 * Serializable ranking entry holding a rank, a description and a total, with both numbers as long.
 */
package com.android.soltator.databasemanager.othermodels;

import java.io.Serializable;

@SuppressWarnings("serial")
public class RankingItem implements Serializable {
    public long rank;
    public String description;
    public long total;
}
