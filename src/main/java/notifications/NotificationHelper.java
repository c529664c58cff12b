/*
 * Sends a notification that the user can dismiss with a tap, under the platform's chat icon.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** Raises a notification on a channel of the given name, made the first time it is used. */
public final class NotificationHelper {

    public static void showNotification(Context context, String channel, String title, String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every call, and the same string serves as its id and its
        // visible name.
        manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .build();
        // The id is the current time in milliseconds cut to an int, so two calls in the same
        // millisecond replace each other; otherwise each call adds a separate notification.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
