/*
 * Holds one cellar history entry: a CellarHistoryType, a count, a creation time, a comment and a
 * local_cellar_id. __setDaoSession attaches it to a session and takes the UserCellarDao that
 * delete, refresh and update forward to. Each of these three throws DaoException while no session
 * is set.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.android.vivino.databasemanager.othermodels.CellarHistoryType;

import java.util.Date;

import org.greenrobot.greendao.DaoException;

public class UserCellar {

    /** Used to resolve relations */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient UserCellarDao myDao;

    public Long id;
    public CellarHistoryType type;
    /**
     * A primitive long, so it is never null and is 0 on an instance built with the no-argument
     * constructor; count is likewise 0 there.
     */
    public long local_cellar_id;
	public int count;
	public Date created_at;	
	public String comment;


	public UserCellar() {
	}

	public UserCellar(Long id, CellarHistoryType type, long local_cellar_id, int count, Date created_at, String comment) {
	    this.id = id;
	    this.type = type;
	    this.local_cellar_id = local_cellar_id;
	    this.count = count;
	    this.created_at = created_at;
	    this.comment = comment;
	}

	/**
	 * A null session also clears myDao, which detaches the entity.
	 */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getUserCellarDao() : null;	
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
	

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
    	this.id = id;
	}

	public CellarHistoryType getType() {
		return type;
	}

	public void setType(CellarHistoryType type) {
		this.type = type;
	}
	
	public long getLocal_cellar_id() {
		return local_cellar_id;
	}
	
	public void setLocal_cellar_id(long local_cellar_id) {
		this.local_cellar_id = local_cellar_id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public Date getCreated_at() {
		return created_at;
	}
	
	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}
	
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
}
