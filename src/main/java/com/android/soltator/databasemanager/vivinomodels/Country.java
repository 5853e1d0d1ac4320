package com.android.soltator.databasemanager.vivinomodels;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Country entity with a lazy link to its largest region, found via region_id, and a lazy grape
 * list.
 */
public class Country {

	public Long id;
	public String code;
	public String name;
	public String seo_name;
	public long regions_count;
	public long users_count;
	public long wineries_count;
	public long wines_count;
	public Region largest_region;
	public Long region_id;

	/** Used to resolve relations */
	public transient DaoSession daoSession;

	/** Used for active entity operations. */
	public transient CountryDao myDao;

	/**
	 * Key the cached largest_region was loaded for; differing from region_id forces a reload.
	 */
	public transient Long largest_region__resolvedKey;

	public List<Grape> grapeList;

	public Country() {
	}

	public Country(Long id) {
		this.id = id;
	}

	/**
	 * called by internal mechanisms, do not call yourself.
	 */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getCountryDao() : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public long getRegions_count() {
		return regions_count;
	}

	public void setRegions_count(long regions_count) {
		this.regions_count = regions_count;
	}

	public long getUsers_count() {
		return users_count;
	}

	public void setUsers_count(long users_count) {
		this.users_count = users_count;
	}

	public long getWineries_count() {
		return wineries_count;
	}

	public void setWineries_count(long wineries_count) {
		this.wineries_count = wineries_count;
	}

	public long getWines_count() {
		return wines_count;
	}

	public void setWines_count(long wines_count) {
		this.wines_count = wines_count;
	}

	public Long getRegion_id() {
		return region_id;
	}

	public void setRegion_id(Long region_id) {
		this.region_id = region_id;
	}

	public Country(Long id, String code, String name, String seo_name, long regions_count, long users_count,
			long wineries_count, long wines_count, Long region_id) {
		this.id = id;
		this.code = code;
		this.name = name;
		this.seo_name = seo_name;
		this.regions_count = regions_count;
		this.users_count = users_count;
		this.wineries_count = wineries_count;
		this.wines_count = wines_count;
		this.region_id = region_id;
	}

	/** To-one relationship, resolved on first access. */
	public Region getLargest_region() {
		Long __key = this.region_id;
		// Reloads when unresolved or region_id changed; changing region_id directly is enough to
		// invalidate the cache.
		if (largest_region__resolvedKey == null || !largest_region__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			RegionDao targetDao = daoSession.getRegionDao();
			Region largest_regionNew = targetDao.load(__key);
			// Load happens before locking, so concurrent callers may query twice but always store
			// an entity paired with its key.
			synchronized (this) {
				largest_region = largest_regionNew;
				largest_region__resolvedKey = __key;
			}
		}
		return largest_region;
	}

	public void setLargest_region(Region largest_region) {
		synchronized (this) {
			this.largest_region = largest_region;
			// Keeps region_id in step with the object, null when the region is cleared.
			region_id = largest_region == null ? null : largest_region.getId();
			largest_region__resolvedKey = region_id;
		}
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<Grape> getGrapeList() {
		if (grapeList == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			GrapeDao targetDao = daoSession.getGrapeDao();
			// Grapes are looked up by this country's id; a null id still runs the query.
			List<Grape> grapeListNew = targetDao._queryCountry_GrapeList(id);
			synchronized (this) {
				// Keeps a list another thread already stored instead of overwriting it.
				if (grapeList == null) {
					grapeList = grapeListNew;
				}
			}
		}
		return grapeList;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetGrapeList() {
		grapeList = null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// Active operations need an attached DAO; a detached entity throws instead of silently
		// doing nothing.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

}
