/*
 * Holds one winery: its column values and foreign keys, plus to-one relations to a winery group, a
 * logo image, a background image, a region and statistics. Each relation getter compares the
 * current foreign key with the key it last resolved and reloads through the session's DAO only
 * when they differ. Each relation setter stores the object, copies its key into the foreign-key
 * field and marks that key resolved, all under the instance lock. The session and DAO are
 * transient and set through __setDaoSession, so a winery must be attached before cache misses,
 * delete, refresh or update can work. Java serialization writes the two Uri fields as strings
 * after the default fields.
 */
package com.android.soltator.databasemanager.vivinomodels;

import android.net.Uri;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.WineryReviewStatus;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Winery implements Serializable {

    public Long id;
    public String name;
    public String seo_name;
    public String winemaker;
    public String email;
    public Uri website;
    public String twitter;
    public String facebook;
    public String description;
    /**
     * Primitive, so it defaults to false and cannot be null, unlike the boxed fields.
     */
    public boolean is_claimed;

    public WineryReviewStatus review_status;
    /** Used to resolve relations */
    public transient DaoSession daoSession;
    /** Used for active entity operations. */
    public transient WineryDao myDao;
    /**
     * Foreign key for wineImage; setWineImage fills it from the image's location.
     */
    public String image_id;
    public Address address;
    public Double latitude;
    public Double longitude;
    /**
     * Foreign key for local_region.
     */
    public Long region_id;
    /**
     * Foreign key for backgroundImage, also a WineImage location.
     */
    public String background_image_id;
    /**
     * Gson reads and writes this field under the JSON name background_video instead of the field
     * name.
     */
    @SerializedName("background_video")
    public Uri backgroundVideo;
    public Integer status;
    public Long winery_group_id;
    public WineryGroup wineryGroup;
    /**
     * Key that wineryGroup was last loaded for; null means the relation is unresolved. Because it
     * is transient, Java deserialization leaves it null, and the next getter call reloads.
     */
    public transient Long wineryGroup__resolvedKey;
    public WineImage wineImage;

    public transient String wineImage__resolvedKey;

    public WineImage backgroundImage;

    public transient String backgroundImage__resolvedKey;

    public Region local_region;
    public transient Long local_region__resolvedKey;

    /**
     * Looked up by this winery's own id, not by a separate foreign key.
     */
    public WineryStatistics wineryStatistics;

    public transient Long wineryStatistics__resolvedKey;

    public Winery() {
    }

    public Winery(Long id) {
        this.id = id;
    }

    /**
     * Sets only the column-backed fields. Relation objects, resolved keys and the session stay
     * unset, so each relation loads on first access once the winery is attached.
     */
    public Winery(Long id, String name, String seo_name, String winemaker, String email, Uri website, String twitter, String facebook, String description, boolean is_claimed, WineryReviewStatus review_status, String image_id, Address address, Double latitude, Double longitude, Long region_id, String background_image_id, Uri backgroundVideo, Integer status, Long winery_group_id) {
        this.id = id;
        this.name = name;
        this.seo_name = seo_name;
        this.winemaker = winemaker;
        this.email = email;
        this.website = website;
        this.twitter = twitter;
        this.facebook = facebook;
        this.description = description;
        this.is_claimed = is_claimed;
        this.review_status = review_status;
        this.image_id = image_id;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.region_id = region_id;
        this.background_image_id = background_image_id;
        this.backgroundVideo = backgroundVideo;
        this.status = status;
        this.winery_group_id = winery_group_id;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the winery: cache misses in relation getters and the delete,
        // refresh and update methods then throw DaoException.
        myDao = daoSession != null ? daoSession.getWineryDao() : null;
    }

    /** Uri fields are written as strings after the default fields. */
    private synchronized void writeObject(ObjectOutputStream out) throws IOException {
        // The Uri fields are nulled so defaultWriteObject skips them, because android.net.Uri is
        // not Serializable. The finally block restores them even if writing fails, and
        // synchronized keeps other synchronized methods on this winery out while they are null.
        Uri website = this.website;
        Uri backgroundVideo = this.backgroundVideo;
        this.website = null;
        this.backgroundVideo = null;
        try {
            out.defaultWriteObject();
        } finally {
            this.website = website;
            this.backgroundVideo = backgroundVideo;
        }
        // Written after the default fields, website first and then backgroundVideo, and readObject
        // depends on that order. A null Uri is written as a null object.
        out.writeObject(website == null ? null : website.toString());
        out.writeObject(backgroundVideo == null ? null : backgroundVideo.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Mirrors writeObject: default fields first, then the two strings in the same order. A
        // null string restores a null Uri.
        in.defaultReadObject();
        String website = (String) in.readObject();
        String backgroundVideo = (String) in.readObject();
        this.website = website == null ? null : Uri.parse(website);
        this.backgroundVideo = backgroundVideo == null ? null : Uri.parse(backgroundVideo);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getWinemaker() {
        return winemaker;
    }

    public void setWinemaker(String winemaker) {
        this.winemaker = winemaker;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Uri getWebsite() {
        return website;
    }

    public void setWebsite(Uri website) {
        this.website = website;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getIs_claimed() {
        return is_claimed;
    }

    public void setIs_claimed(boolean is_claimed) {
        this.is_claimed = is_claimed;
    }

    public WineryReviewStatus getReview_status() {
        return review_status;
    }

    public void setReview_status(WineryReviewStatus review_status) {
        this.review_status = review_status;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    public Uri getBackgroundVideo() {
        return backgroundVideo;
    }

    public void setBackgroundVideo(Uri background_video) {
        this.backgroundVideo = background_video;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getWinery_group_id() {
        return winery_group_id;
    }

    public void setWinery_group_id(Long winery_group_id) {
        this.winery_group_id = winery_group_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineryGroup getWineryGroup() {
        Long winery_group_id = this.winery_group_id;
        // Reloads when the relation was never resolved or winery_group_id has changed since the
        // last load. For example, if it was resolved for 5 and winery_group_id is now 7, the next
        // call loads 7. A null key with a null resolved key goes to the DAO on every call.
        if (wineryGroup__resolvedKey == null
                || !wineryGroup__resolvedKey.equals(winery_group_id)) {
            // A detached winery can return the cached group only while the key still matches;
            // otherwise this throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryGroupDao targetDao = daoSession.getWineryGroupDao();
            // The load runs outside the lock; only the two assignments are synchronized, so the
            // object and its key change together.
            WineryGroup wineryGroupNew = targetDao.load(winery_group_id);
            synchronized (this) {
                wineryGroup = wineryGroupNew;
                wineryGroup__resolvedKey = winery_group_id;
            }
        }
        return wineryGroup;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String image_id = this.image_id;
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != image_id) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage wineImageNew = targetDao.load(image_id);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = image_id;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The resolved key is set to the new foreign key, so the next getWineImage returns
            // this object without loading; null clears both.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    public void setWineryGroup(WineryGroup wineryGroup) {
        synchronized (this) {
            this.wineryGroup = wineryGroup;
            // Same pattern as setWineImage, with the group's id as the foreign key.
            winery_group_id = wineryGroup == null ? null : wineryGroup.getId();
            wineryGroup__resolvedKey = winery_group_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String background_image_id = this.background_image_id;
        if (backgroundImage__resolvedKey == null
                || backgroundImage__resolvedKey != background_image_id) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage WineImageNew = targetDao.load(background_image_id);
            synchronized (this) {
                backgroundImage = WineImageNew;
                backgroundImage__resolvedKey = background_image_id;
            }
        }
        return backgroundImage;
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            // Like setWineImage, but fills background_image_id from the image's location.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long region_id = this.region_id;
        if (local_region__resolvedKey == null
                || !local_region__resolvedKey.equals(region_id)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region regionNew = targetDao.load(region_id);
            synchronized (this) {
                local_region = regionNew;
                local_region__resolvedKey = region_id;
            }
        }
        return local_region;
    }

    public void setLocal_region(Region local_region) {
        synchronized (this) {
            this.local_region = local_region;
            // Keeps region_id and the resolved key equal, so getLocal_region returns this region
            // without a load.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineryStatistics getWineryStatistics() {
        Long id = this.id;
        // Uses the primary key id as the lookup key, so the statistics are loaded under the
        // winery's own id.
        if (wineryStatistics__resolvedKey == null
                || !wineryStatistics__resolvedKey.equals(id)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryStatisticsDao targetDao = daoSession.getWineryStatisticsDao();
            WineryStatistics wineryStatisticsNew = targetDao.load(id);
            synchronized (this) {
                wineryStatistics = wineryStatisticsNew;
                wineryStatistics__resolvedKey = id;
            }
        }
        return wineryStatistics;
    }

    public void setWineryStatistics(WineryStatistics wineryStatistics) {
        synchronized (this) {
            this.wineryStatistics = wineryStatistics;
            // Because the statistics are keyed by this winery's id, setting them overwrites id
            // with the statistics id, or with null when given null.
            id = wineryStatistics == null ? null : wineryStatistics.getId();
            wineryStatistics__resolvedKey = id;
        }
    }

    /** Convenient call for {@link a#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a winery built directly or deserialized throws
        // here until it is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link a#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this winery's column values from the database through the DAO.
        myDao.refresh(this);
    }

    /** Convenient call for {@link a#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the row matching this winery's id.
        myDao.update(this);
    }

}
