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

import g.b.a.u_2;
import g.i.a.h_2;
import g.i.a.i_2;

import app.account.helpers.TrackingSource;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.activities.WineAdventureActivity;

import app.adventure2.AdventureManager;

/**
 * Posts a single notification that opens the adventure screen.
 */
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
        intent.putExtra("ARG_ADVENTURE_ID", userAdventure.adventure.id);
        intent.putExtra("FROM_SCREEN", TrackingSource.USER_NOTIFICATION);

        //this is the notification
        Context context = getApplicationContext();
        int title = R.string.wine_adventures;
        int contentTextId = R.string.wine_adventure_notification;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager nothing can be posted; the worker still reports success,
        // so it is not retried.
        if (notificationManager == null) {
            return new Result.Success(Data.EMPTY);
        }

        // Notification channels exist only on Android O and later; creating a channel that already
        // exists again is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    context.getString(com.soltator.android.views.R.string.default_notification_channel_id),
                    context.getString(com.soltator.android.views.R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
            );
            notificationManager.createNotificationChannel(channel);
        }

        int uid = 888;
        // The request code is 888 and FLAG_ONE_SHOT is set, so this pending intent can be sent
        // only once.
        PendingIntent launchIntent = PendingIntent.getActivity(context, uid, intent, PendingIntent.FLAG_ONE_SHOT);

        h_2 bigTextStyle = new h_2();
        bigTextStyle.a(context.getString(contentTextId));

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), com.soltator.android.views.R.mipmap.ic_launcher);

        i_2 notificationBuilder = new i_2(context, context.getString(com.soltator.android.views.R.string.default_notification_channel_id));
        notificationBuilder.f = launchIntent;
        notificationBuilder.a(true);
        notificationBuilder.a(bigTextStyle);
        notificationBuilder.C = u_2.a(context.getResources(), com.soltator.android.views.R.color.red_new, context.getTheme());
        notificationBuilder.a((CharSequence) context.getString(contentTextId));
        notificationBuilder.b(context.getString(title));
        notificationBuilder.a(icon);
        // The small icon is set directly on the field O.
        notificationBuilder.O.icon = com.soltator.android.views.R.drawable.ic_notification;

        // Low priority is used for pre-O devices; from O on the channel's IMPORTANCE_LOW applies
        // instead.
        notificationBuilder.l = Notification.PRIORITY_LOW;
        Notification notification = notificationBuilder.a();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The notification id is 888 - 12 = 876. Posting again with the same id replaces the
        // earlier notification instead of adding a new one.
        notificationManager.notify(uid - 12, notification);
        return new Result.Success(Data.EMPTY);
    }
}
