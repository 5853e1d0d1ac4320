/*
 * Holds a user record and its to-one relations, loading each related entity lazily through the
 * DaoSession set by __setDaoSession. Each relation pairs a key field with a transient
 * __resolvedKey. Its getter goes back to the matching DAO when the resolved key is null or does
 * not match the key, then stores the object and key together inside a synchronized block. Each
 * relation setter stores the object, copies the related entity's key into the key field and marks
 * that key as resolved. delete, refresh and update forward to the UserDao taken from the session
 * and throw DaoException when no session is set.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.UserRanking;
import com.android.soltator.databasemanager.othermodels.UserVisibility;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class User implements Serializable {

    /**
     * Keeps previously serialized users readable as long as this value is left unchanged.
     */
    public static final long serialVersionUID = 1116472456722776147L;
	public String alias;
	public String seo_name;
	public Long   id;
	public UserRanking ranking;
	public String  bio;
	public boolean is_featured;
	public String  website;

	/** Used to resolve relations */
	public transient DaoSession daoSession;
	/** Used for active entity operations. */
	public transient UserDao myDao;
	/**
	 * Resolved from image_id.
	 */
	public WineImage wineImage;
	public LastActivity lastActivity;
	public transient String wineImage__resolvedKey;
    public transient Long lastActivity__resolvedKey;
    public transient Long premiumSubscription__resolvedKey;
    /**
     * Key for lastActivity, compared with equals in getLastActivity.
     */
    public Long lastActivityId;
    public Address address;
    public Integer purchase_order_count;
    /**
     * Resolved from background_image_id; it uses the same WineImageDao as wineImage.
     */
    public WineImage backgroundImage;
    /**
     * Keyed by this user's own id rather than by a separate foreign-key field.
     */
    public PremiumSubscription premiumSubscription;
    public transient String backgroundImage__resolvedKey;
    public String background_image_id;
    public String image_id;
    public UserVisibility visibility;
    
    public transient Long userRelationship__resolvedKey;
    public UserRelationship userRelationship;
    
    public transient Long userStatistics__resolvedKey;
    public UserStatistics userStatistics;
    

	public User() {
	}

	/**
	 * Only the key fields are set; relation objects and resolved keys stay null, so the first call
	 * to each relation getter goes to its DAO.
	 */
	public User(Long id, String seo_name, String alias, boolean is_featured, String imageId,
			String bio, String website, Address address, Integer purchase_order_count,UserVisibility visibility,UserRanking ranking,String background_image_id,Long lastActivityId) {
		this.id = id;
		this.seo_name = seo_name;
		this.alias = alias;
		this.is_featured = is_featured;
		this.image_id = imageId;
		this.bio = bio;
		this.website = website;
		this.address = address;
		this.purchase_order_count = purchase_order_count;
		this.visibility = visibility;
		this.ranking = ranking;
		this.background_image_id = background_image_id;
		this.lastActivityId = lastActivityId;
	}

    /**
     * Passing null clears myDao as well, which detaches the entity for delete, refresh and update.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }
    
	public Address getAddress() {
        return address;
    }


    public String getAlias() {
		return alias;
	}
	/** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            
            WineImage wineImageNew = daoSession.getWineImageDao().load(__key);
            synchronized (this) {
            	wineImage = wineImageNew;
            	wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }
    
    /**
     * Passing null also clears image_id and the resolved key, so a later getWineImage goes back to
     * the DAO.
     */
    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
        	this.wineImage = wineImage;
        	image_id = wineImage == null ? null : wineImage.getLocation();
        	wineImage__resolvedKey = image_id;
        }
    }

    public String getSeo_name() {
		return seo_name;
	}
	public Long getId() {
		return id;
	}
	public UserRanking getRanking() {
		return ranking;
	}
	public String getBio() {
		return bio;
	}
	public boolean getIs_featured() {
		return is_featured;
	}
	public String getWebsite() {
		return website;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setSeo_name(String seo_name) {
	this.seo_name = seo_name;
}
public void setId(Long id) {
	this.id = id;
}
public void setRanking(UserRanking ranking) {
	this.ranking = ranking;
}
public void setBio(String bio) {
	this.bio = bio;
}
public void setIs_featured(boolean is_featured) {
	this.is_featured = is_featured;
}
public void setWebsite(String website) {
	this.website = website;
}

    /** To-one relationship, resolved on first access. */
    public LastActivity getLastActivity() {
        Long lastActivityId = this.lastActivityId;
        if (lastActivity__resolvedKey == null
                || !lastActivity__resolvedKey.equals(lastActivityId)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LastActivity lastActivityNew = daoSession.getLastActivityDao().load(lastActivityId);
            synchronized (this) {
            	lastActivity = lastActivityNew;
            	lastActivity__resolvedKey = lastActivityId;
            }
        }
        return lastActivity;
    }

    /**
     * Updates the object, lastActivityId and the resolved key together, so the next
     * getLastActivity returns this object without a load.
     */
    public void setLastActivity(LastActivity lastActivity) {
        synchronized (this) {
        	this.lastActivity = lastActivity;
        	lastActivityId = lastActivity == null ? null : lastActivity.getId();
        	lastActivity__resolvedKey = lastActivityId;
        }
    }
    

    /** To-one relationship, resolved on first access. */
    public PremiumSubscription getPremiumSubscription() {
        Long __key = this.id;
        if (premiumSubscription__resolvedKey == null || !premiumSubscription__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PremiumSubscription premiumSubscriptionNew = daoSession.getPremiumSubscriptionDao().load(__key);
            synchronized (this) {
            	premiumSubscription = premiumSubscriptionNew;
            	premiumSubscription__resolvedKey = __key;
            }
        }
        return premiumSubscription;
    }

    public void setPremiumSubscription(PremiumSubscription premiumSubscription) {
        synchronized (this) {
        	this.premiumSubscription = premiumSubscription;
        	id = premiumSubscription == null ? null : premiumSubscription.getId();
        	premiumSubscription__resolvedKey = id;
        }
    }
    
    /** Convenient call for {@link w.c.c.a#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link w.c.c.a#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    /** Convenient call for {@link w.c.c.a#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    public void setAddress(Address address) {
        this.address = address;
    }
    
    public Integer getPurchase_order_count() {
        return purchase_order_count;
    }


    public void setPurchase_order_count(Integer purchase_order_count) {
        this.purchase_order_count = purchase_order_count;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImage backgroundImageNew = daoSession.getWineImageDao().load(__key);
            synchronized (this) {
            	backgroundImage = backgroundImageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }
    
    public void setBackground_image_id(String background_image_id) {
    	this.background_image_id = background_image_id;
    }
    public String getBackground_image_id() {
    	return background_image_id;
    }
    
    public void setImage_id(String image_id) {
    	this.image_id = image_id;
    }
    
    public String getImage_id() {
    	return image_id;
    }


    public UserVisibility getVisibility() {
        return visibility;
    }


    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }


    /**
     * Changing the key directly makes the next getLastActivity see a mismatch and reload.
     */
    public void setLastActivityId(Long lastActivityId) {
        this.lastActivityId = lastActivityId;
    }


    public Long getLastActivityId() {
        return lastActivityId;
    }
    
    /** To-one relationship, resolved on first access. */
    public UserStatistics getUserStatistics() {
        Long __key = this.id;
        if (userStatistics__resolvedKey == null || !userStatistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserStatistics userStatisticsNew = daoSession.getUserStatisticsDao().load(__key);
            synchronized (this) {
            	userStatistics = userStatisticsNew;
            	userStatistics__resolvedKey = __key;
            }
        }
        return userStatistics;
    }

    public void setUserStatistics(UserStatistics userStatistics) {
        synchronized (this) {
        	this.userStatistics = userStatistics;
        	id = userStatistics == null ? null : userStatistics.getId();
        	userStatistics__resolvedKey = id;
        }
    }

    public void setUserRelationship(UserRelationship userRelationship) {
        synchronized (this) {
        	this.userRelationship = userRelationship;
        	id = userRelationship == null ? null : userRelationship.getId();
        	userRelationship__resolvedKey = id;
        }
    }
    
    /** To-one relationship, resolved on first access. */
    public UserRelationship getUserRelationship() {
        Long __key = this.id;
        if (userRelationship__resolvedKey == null || !userRelationship__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserRelationship userRelationshipNew = daoSession.getUserRelationshipDao().load(__key);
            synchronized (this) {
            	userRelationship = userRelationshipNew;
            	userRelationship__resolvedKey = __key;
            }
        }
        return userRelationship;
    }

}
