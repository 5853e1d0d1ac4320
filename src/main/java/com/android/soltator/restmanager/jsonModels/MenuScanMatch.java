/*
 * Holds one match from a menu scan: its id, line, text, bounding area and a vintage of type T, all
 * read by Gson from the JSON keys. It also carries display state (badge text, rank color and rect)
 * that is read and written through the RankBadge methods. The object is Parcelable. writeToParcel
 * writes the fields in a fixed order, and the private Parcel constructor reads them back in that
 * same order. The vintage crosses the parcel only as its id and is loaded again through
 * WineDatabaseHelper's vintage DAO. badgeText is not written to the parcel, so it comes back null
 * after a round trip.
 */
package com.android.soltator.restmanager.jsonModels;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.google.gson.annotations.SerializedName;

import app.db.WineDatabaseHelper;
import app.ranking.badge.RankBadge;

import java.util.ArrayList;

public class MenuScanMatch<T extends Vintage> implements RankBadge, Parcelable {
    
    /**
     * There is no SerializedName here, so Gson matches this field by its own name.
     */
    public String badgeText;

    @SerializedName("id")
    public int id;
    
    @SerializedName("line")
    public int line;
    
    @SerializedName("text")
    public String text;
    
    @SerializedName("bounding_area")
    public ArrayList<ArrayList<Float>> boundingArea;
    
    @SerializedName("vintage")
    public T vintage;
    
    public int rankColor;
    
    public Rect rect;
    
    public static final long serialVersionUID = 4412752260697723328L;
    
        // Parcelable
        public static final Parcelable.Creator<MenuScanMatch> CREATOR = new Parcelable.Creator<MenuScanMatch>() {
            // Delegates to the private constructor, which must read exactly what writeToParcel
            // wrote.
            public MenuScanMatch createFromParcel(Parcel source) {
                return new MenuScanMatch(source);
            }
    
            public MenuScanMatch[] newArray(int size) {
                return new MenuScanMatch[size];
            }
        };
    
        /**
         * The read order is id, line, text, boundingArea, vintage id, rankColor and rect, and it
         * must match writeToParcel step by step. Reordering one side alone shifts every later
         * field onto the wrong bytes.
         */
        private MenuScanMatch(Parcel source) {
            id = source.readInt();
            line = source.readInt();
            text = source.readString();
            // The loader passed in is ArrayList's, which is enough to rebuild lists of Float.
            boundingArea = source.readArrayList(new ArrayList<ArrayList<Float>>().getClass().getClassLoader());
    
            // Only the vintage id is parcelled; the vintage is reloaded from the database
            vintage = (T) WineDatabaseHelper.getVintageDao().load(source.readLong());
            rankColor = source.readInt();
            rect = source.readParcelable(Rect.class.getClassLoader());
        }
        
        /**
         * No-argument constructor that leaves every field at its default until it is set.
         */
        public MenuScanMatch() {}

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(line);
            dest.writeString(text);
            dest.writeList(boundingArea);

            // A null vintage is written as 0 so the reader always finds a long in this slot.
            if (vintage != null) dest.writeLong(vintage.getId());
            else dest.writeLong(0);
            
            dest.writeInt(rankColor);
            // writeParcelable also stores the class name, and readParcelable uses it with Rect's
            // loader; a null rect comes back as null.
            dest.writeParcelable(rect, 1);
        }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the line
     */
    public int getLine() {
        return line;
    }

    /**
     * @param line the line to set
     */
    public void setLine(int line) {
        this.line = line;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @param text the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getRankColor() {
        return rankColor;
    }

    @Override
    public void setRankColor(int rankColor) {
        this.rankColor = rankColor;
    }

    @Override
    public Float getRating() {
        // Returns null rather than 0 when there is no vintage or no local statistics, so callers
        // can tell a missing rating from a low one.
        if (vintage != null && vintage.getLocal_statistics() != null) return vintage.getLocal_statistics().getRatings_average();
        
        return null;
    }

    /**
     * @return the boundingArea
     */
    @Override
    public ArrayList<ArrayList<Float>> getBoundingArea() {
        // Creates and stores an empty list when none was set, so callers never get null and later
        // calls see the same list.
        if (boundingArea == null) boundingArea = new ArrayList<ArrayList<Float>>();
        
        return boundingArea;
    }

    /**
     * @param boundingArea the boundingArea to set
     */
    public void setBoundingArea(ArrayList<ArrayList<Float>> boundingArea) {
        this.boundingArea = boundingArea;
    }

    @Override
    public Rect getRect() {
        return rect;
    }

    @Override
    public void setRect(Rect rect) {
        this.rect = rect;
    }

    /**
     * @return the vintage
     */
    public T getVintage() {
        return vintage;
    }

    /**
     * @param vintage the vintage to set
     */
    public void setVintage(T vintage) {
        this.vintage = vintage;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

}
