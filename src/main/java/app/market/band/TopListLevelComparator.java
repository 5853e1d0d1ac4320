/*
 * Orders TopList objects by ascending level, treating a missing level as 1; the adapter passed to
 * the constructor is not kept.
 */
package app.market.band;

import com.android.soltator.databasemanager.vivinomodels.TopList;

import java.util.Comparator;

public class TopListLevelComparator implements Comparator {
    public TopListLevelComparator(TopListAdapter topListAdapter) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        TopList topList = (TopList) obj;
        TopList topList2 = (TopList) obj2;
        return Integer.compare(topList.getLevel() != null ? topList.getLevel() : 1, topList2.getLevel() != null ? topList2.getLevel() : 1);
    }
}
