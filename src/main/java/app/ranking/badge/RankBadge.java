/*
 * Serializable contract for a rank badge: its text, color and rectangle as read-write properties,
 * a read-only rating, and a bounding area as nested float lists.
 */
package app.ranking.badge;

import android.graphics.Rect;

import java.io.Serializable;
import java.util.ArrayList;

public interface RankBadge extends Serializable {
    String getBadgeText();

    int getRankColor();

    ArrayList<ArrayList<Float>> getBoundingArea();

    void setBadgeText(String badgeText);

    void setRect(Rect wineRect);

    Rect getRect();

    void setRankColor(int rankColor);

    Float getRating();
}
