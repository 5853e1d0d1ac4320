/*
 * Background WorkManager job that posts one notification opening WineAdventureActivity for the
 * user adventure with id 1. doWork looks up that adventure, builds the launch intent, makes sure
 * the notification channel exists on Android 8 and later, then builds and posts a low-priority
 * notification. It reports success both when it posts and when no NotificationManager is found, so
 * neither path asks WorkManager for a retry.
 */
package soltator.com.wine_adventure.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.soltator.jsonModels.WineAdventure.UserAdventure;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.account.helpers.TrackingSource;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.WineAdventureActivity;

import app.adventure2.AdventureManager;

public class WineAdventureNotificationWorker extends Worker {

    public WineAdventureNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        //first get your adventure
        final UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(1L);

        //this is the intent
        Intent intent = new Intent(getApplicationContext(), WineAdventureActivity.class);
        // The extras carry the adventure's id and mark the launch as coming from a user
        // notification.
        intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        intent.putExtra("FROM_SCREEN", TrackingSource.USER_NOTIFICATION);

        //this is the notification
        Context context = getApplicationContext();
        // title and contentTextId are string resource ids, resolved with getString below.
        int title = R.string.wine_adventures;
        int contentTextId = R.string.wine_adventure_notification;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager nothing can be posted; success ends the work instead of
        // asking for a retry.
        if (notificationManager == null) {
            return Result.success();
        }

        // From Android 8 a notification must name an existing channel; creating one with an id
        // that already exists leaves that channel in place, so this can run on every execution.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(com.soltator.android.views.R.string.default_notification_channel_id),
                    context.getString(com.soltator.android.views.R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationManager.createNotificationChannel(channel);
        }

        int uid = 888;
        // Request code 888; FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent launchIntent = PendingIntent.getActivity(context, uid, intent, PendingIntent.FLAG_ONE_SHOT);

        // The expanded view shows the same text as the collapsed content text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(context.getString(contentTextId));

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), com.soltator.android.views.R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(com.soltator.android.views.R.string.default_notification_channel_id));
        notificationBuilder.setContentIntent(launchIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setStyle(bigTextStyle);
        // Accent color resolved against the context theme through ResourcesCompat, which also
        // works on older API levels.
        notificationBuilder.setColor(ResourcesCompat.getColor(context.getResources(), com.soltator.android.views.R.color.red_new, context.getTheme()));
        notificationBuilder.setContentText(context.getString(contentTextId));
        notificationBuilder.setContentTitle(context.getString(title));
        notificationBuilder.setLargeIcon(icon);
        notificationBuilder.setSmallIcon(com.soltator.android.views.R.drawable.ic_notification);

        // Priority applies below Android 8; from 8 on, the channel's IMPORTANCE_LOW decides.
        notificationBuilder.setPriority(Notification.PRIORITY_LOW);
        Notification notification = notificationBuilder.build();
        // Auto-cancel is set on the builder and again as a flag, so tapping removes the
        // notification.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The notification id is 888 - 12 = 876 and fixed, so each run replaces any earlier one
        // still shown rather than stacking.
        notificationManager.notify(uid - 12, notification);
        return Result.success();
    }
}
