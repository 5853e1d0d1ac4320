/*
 * Builds a sectioned list made of a support message row, notification groups and a loading row,
 * and keeps changes to the notification groups in step with the list's change notifications. Its
 * public methods are synchronized on the manager, so adding and clearing groups do not interleave.
 */
package app.filter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.soltator.databasemanager.vivinomodels.UserNotification;

import app.search.explorer.LoadingItemAdapter;

import app.sections.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapterManager extends SectionedAdapter {
    
    public final NotificationAdapter notificationAdapter;
    public final LoadingItemAdapter loadingAdapter;
    public final SupportMessageAdapter supportAdapter;
    
    public NotificationAdapterManager(AppCompatActivity appCompatActivity, NotificationAdapter.Callback callback) {
        // Sections are added in the order support message, notifications, loading row, and each is
        // built with this manager passed in.
        this.supportAdapter = new SupportMessageAdapter(this, appCompatActivity);
        this.sections.add(this.supportAdapter);
        
        this.notificationAdapter = new NotificationAdapter(this, appCompatActivity, new ArrayList<>(), callback);
        this.sections.add(this.notificationAdapter);
        
        this.loadingAdapter = new LoadingItemAdapter(this, appCompatActivity);
        this.sections.add(this.loadingAdapter);
    }

    public synchronized void addNotificationGroups(List<List<UserNotification>> newNotificationsGroups) {
        NotificationAdapter notificationAdapter = this.notificationAdapter;
        // The old size is read before addAll so that the inserted range starts after the existing
        // groups; for example, 3 groups plus 2 new ones notify positions 3 and 4.
        int startIndex = notificationAdapter.groups.size();
        notificationAdapter.groups.addAll(newNotificationsGroups);
        notificationAdapter.adapter.notifyItemRangeInserted(notificationAdapter, startIndex, newNotificationsGroups.size());
    }

    public synchronized void addNotifications(List<UserNotification> notifications) {
        notificationAdapter.notifyNotificationsChanged(notifications);
    }

    public synchronized void clearNotifications() {
        NotificationAdapter notificationAdapter = this.notificationAdapter;
        // The count is taken before clear so that removeRange is told how many rows disappeared.
        int itemCount = notificationAdapter.groups.size();
        notificationAdapter.groups.clear();
        notificationAdapter.removeRange(0, itemCount);
    }
}
