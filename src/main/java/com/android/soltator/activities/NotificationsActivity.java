/*
 * Shows the user's notifications grouped by post. onCreate draws what is stored, marks the list as
 * loading and queues SyncNotificationsJob; when the job's IdHolder(-1) event arrives, loading ends
 * and the list is rebuilt from the database. The support desk's unread count is fetched on each
 * start and toggles a support row, and the adapter manager is the shared state all of these
 * update.
 */
package com.android.soltator.activities;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.android.soltator.databasemanager.vivinomodels.UserNotification;
import com.android.soltator.databasemanager.vivinomodels.UserNotificationDao;
import com.android.vivino.MainApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.db.WineDatabaseHelper;
import app.filter.NotificationAdapter;
import app.filter.NotificationAdapterManager;
import app.jobs.SyncNotificationsJob;
import app.model.holder.IdHolder;

import soltator.web.app.R;

/**
 * The notifications list: the stored notifications at once, then the server's after
 * SyncNotificationsJob, which also clears the unread count. Notifications about the same post are
 * shown as one row.
 */
public class NotificationsActivity extends AppCompatActivity implements NotificationAdapter.Callback {

    public static final String TAG = NotificationsActivity.class.getSimpleName();

    public NotificationAdapterManager adapterManager;

    /** Messages that reach NotificationHandler are not acted on; they are only logged. */
    public static void neverHandled(Message message) {
        Log.d(TAG, "unhandled message: " + message.what);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        setTitle(R.string.notifications);
        RecyclerView list = findViewById(R.id.notifications_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapterManager = new NotificationAdapterManager(this, this);
        list.setAdapter(adapterManager);
        // Stored notifications are shown before the sync is queued, so the screen fills at once;
        // the loading row then stays until the sync event arrives.
        showNotifications();
        adapterManager.loadingAdapter.setLoading(true);
        MainApplication.jobManager.addJobInBackground(new SyncNotificationsJob());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered only between onStart and onStop, so sync events are handled
        // only while the screen is started.
        EventBus.getDefault().register(this);
        // The count is requested on every start, so the support row follows the latest count after
        // returning to the screen.
        app.support.HelpDeskLauncher.fetchUnreadCount(new app.callbacks.NotificationCountListener(this));
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** SyncNotificationsJob posts IdHolder(-1) once the server's notifications are stored. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationsSynced(IdHolder holder) {
        // Other IdHolder posts on the bus are ignored; only -1 ends the loading state.
        if (holder.id == -1L) {
            adapterManager.loadingAdapter.setLoading(false);
            showNotifications();
        }
    }

    /** The support desk's unread count shows as a row above the notifications. */
    public void applyUnreadCount(int count) {
        // Any positive count shows the row; zero or a negative count hides it.
        adapterManager.supportAdapter.hasUnreadMessages = count > 0;
        adapterManager.notifyDataSetChanged();
    }

    public final void showNotifications() {
        // All stored notifications, newest Created_at first; the grouping below relies on this
        // order.
        List<UserNotification> notifications = WineDatabaseHelper.getUserNotificationDao().queryBuilder()
                .orderDesc(UserNotificationDao.Properties.Created_at).list();
        // Clearing first makes each call replace the list instead of appending to it.
        adapterManager.clearNotifications();
        adapterManager.addNotificationGroups(group(notifications));
    }

    /** Newest first; notifications of one kind about the same post join the first one's group. */
    public static List<List<UserNotification>> group(List<UserNotification> notifications) {
        List<List<UserNotification>> groups = new ArrayList<>();
        // Example, newest first: A about post 7, B with no parameters, then C about post 7 with
        // A's activity gives [[A, C], [B]]; C joins A's group even though B came between them.
        for (UserNotification note : notifications) {
            List<UserNotification> target = null;
            NotificationParameters params = note.getNotificationParameters();
            // A notification without parameters or without an activity id always starts its own
            // group.
            if (params != null && params.getActivity_id() != null) {
                for (List<UserNotification> group : groups) {
                    NotificationParameters first = group.get(0).getNotificationParameters();
                    // Only each group's first notification is compared, and both the activity id
                    // and the activity must match; the same post with a different activity starts
                    // a new group.
                    if (first != null && params.getActivity_id().equals(first.getActivity_id())
                            && params.getActivity() == first.getActivity()) {
                        target = group;
                        break;
                    }
                }
            }
            if (target == null) {
                target = new ArrayList<>();
                groups.add(target);
            }
            target.add(note);
        }
        return groups;
    }
}
