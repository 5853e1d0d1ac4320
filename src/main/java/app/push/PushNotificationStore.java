/*
 * Persists per-record push data in a LocalStore keyed by record id, and keeps per-name badge
 * summaries as one JSON object in a preferences string. Each record setter reads the stored Detail
 * through getOrCreateBuilder, changes one field and saves the whole rebuilt Detail, so the
 * record's other fields survive the write. Record getters return null, or an empty description,
 * when no Detail exists for the id. Most methods are synchronized on the instance, so one
 * read-modify-save does not interleave with another synchronized call.
 */
package app.push;

import android.content.Context;

import app.local.LocalStore;
import app.model.Chunk;
import app.model.Snapshot;
import app.model.detail.Detail;
import app.notification.NotificationStore;
import app.notification.NotificationSummary;
import org.json.JSONException;
import org.json.JSONObject;
import support.facade.persistence.Connection;
import support.util.StringChecks;

public class PushNotificationStore implements NotificationStore {
  public LocalStore store;
  public Connection preferences;

  public PushNotificationStore(Context context, Connection preferences) {
    this.store = LocalStore.getInstance(context);
    this.preferences = preferences;
  }

  /**
   * State is stored in the Detail's owner field; the other accessors likewise map onto pinned,
   * title, subtitle, link, type, tag and locked.
   */
  public synchronized Snapshot getState(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.owner : null;
  }

  public synchronized void setState(long recordId, Snapshot state) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.owner = state;
    this.store.save(builder.build());
  }

  public synchronized boolean isHidden(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.pinned : false;
  }

  public synchronized void setHidden(long recordId, boolean hidden) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.pinned = hidden;
    this.store.save(builder.build());
  }

  public synchronized String getLocalPath(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.title : null;
  }

  public synchronized void setLocalPath(long recordId, String localPath) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.title = localPath;
    this.store.save(builder.build());
  }

  public synchronized String getName(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.subtitle : null;
  }

  public synchronized void setName(long recordId, String name) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.subtitle = name;
    this.store.save(builder.build());
  }

  /**
   * Unlike the other getters, this returns "" rather than null for an unknown record.
   */
  public synchronized String getDescription(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.link : "";
  }

  public synchronized void setDescription(long recordId, String description) {
    // Null is stored as "", so a saved record never returns a null description.
    description = (description == null) ? "" : description;
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.link = description;
    this.store.save(builder.build());
  }

  public synchronized String getThumbnail(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.type : null;
  }

  public synchronized void setThumbnail(long recordId, String thumbnail) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.type = thumbnail;
    this.store.save(builder.build());
  }

  /**
   * A Chunk is rebuilt from note, updatedAt and status, but only when note is non-empty; otherwise
   * the timestamp and count are ignored and null is returned.
   */
  public synchronized Chunk getRecordInfo(long forRecordId) {
    Detail detail = this.store.find(forRecordId);
    Chunk recordInfo = null;

    if (detail != null) {
      String owner = detail.note;
      long modifiedDate = detail.updatedAt;
      int recordCount = detail.status;

      if (!StringChecks.isEmpty(owner)) {
        recordInfo = new Chunk(owner, modifiedDate, recordCount);
      }
    }

    return recordInfo;
  }

  /**
   * recordInfo is dereferenced, so passing null throws NullPointerException before anything is
   * saved.
   */
  public synchronized void setRecordInfo(long forRecordId, Chunk recordInfo) {
    Detail.Builder builder = getOrCreateBuilder(forRecordId);
    builder.note = recordInfo.token;
    builder.updatedAt = recordInfo.timestamp;
    builder.status = recordInfo.count;
    this.store.save(builder.build());
  }

  /**
   * Starting from the existing Detail keeps every field the caller doesn't set; a missing record
   * starts a fresh builder for that id.
   */
  public final synchronized Detail.Builder getOrCreateBuilder(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail == null ? new Detail.Builder(recordId) : new Detail.Builder(detail);
  }

  public void setEnabled(long recordId, boolean enabled) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.locked = enabled;
    this.store.save(builder.build());
  }

  public synchronized String getToken(long recordId) {
    Detail detail = this.store.find(recordId);
    return detail != null ? detail.tag : null;
  }

  public synchronized void setToken(long recordId, String pushToken) {
    Detail.Builder builder = getOrCreateBuilder(recordId);
    builder.tag = pushToken;
    this.store.save(builder.build());
  }

  /**
   * Returns null when the preference is empty, the name has no entry, or the JSON fails to parse.
   */
  public NotificationSummary getBadge(String badgeName) {
    String preferenceString = this.preferences.getString("push_notification_data");
    if (StringChecks.isEmpty(preferenceString)) {
      return null;
    }

    try {
      JSONObject object = new JSONObject(preferenceString);
      if (object.has(badgeName)) {
        JSONObject pushNotificationInfo = object.getJSONObject(badgeName);
        int notCount = pushNotificationInfo.getInt("notification_count");
        String message = pushNotificationInfo.getString("notification_title");

        return new NotificationSummary(notCount, message);
      }
    } catch (JSONException ignored) {}

    return null;
  }

  /**
   * Rewrites the whole JSON object each time, so other badge names are preserved. For example,
   * with {"a":{...}} stored, setBadge("b", count 3, title "Hi") saves
   * {"a":{...},"b":{"notification_count":3,"notification_title":"Hi"}}.
   */
  public void setBadge(String badgeName, NotificationSummary badge) {
    String preferenceString = this.preferences.getString("push_notification_data");
    // An empty or missing preference starts from an empty object, so the first badge can be added.
    preferenceString = StringChecks.isEmpty(preferenceString) ? "{}" : preferenceString;

    try {
      JSONObject object = new JSONObject(preferenceString);
      // A null badge deletes that name's entry instead of storing an empty one.
      if (badge == null) {
        object.remove(badgeName);
      }
      else {
        JSONObject data = new JSONObject();
        data.put("notification_count", badge.count);
        data.put("notification_title", badge.title);
        object.put(badgeName, data);
      }

      String json = object.toString();
      if (json == null) {
        this.preferences.storage.remove("push_notification_data");
      } else {
        this.preferences.storage.put("push_notification_data", json);
      }
    } catch (JSONException ignored) {}
  }

  public void remove(long recordId) {
    // Ids of zero or below are ignored and nothing is deleted.
    if (recordId > 0) {
      this.store.delete(recordId);
    }
  }
}
