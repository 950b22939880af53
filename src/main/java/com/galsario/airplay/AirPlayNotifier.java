/*
 * Builds two ongoing notifications from one layout, an idle one with the off icon and the close
 * button hidden and an active one with the close button shown, and swaps them under a single ID.
 * buildNotifications must run first: until then, and again after release, the manager and both
 * notifications are null and every show or refresh call posts nothing. activeShown records which
 * one was chosen last, so showActiveNotification and showIdleNotification post only when that
 * choice flips. refreshNotification reposts the idle one without touching the flag.
 */
package com.galsario.airplay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.galsario.m360.free.R;

public class AirPlayNotifier
{
    /**
     * Both notifications are posted under this one ID, so posting either replaces the other
     * instead of adding a second entry.
     */
    private static final int NOTIFICATION_ID = 0x1;
    /**
     * Used both for the channel created in buildNotifications and for the channel set by
     * inChannel, so the two always name the same channel.
     */
    private static final String CHANNEL_ID = "airplay";
    private NotificationManager manager;
    private Notification offNotification;
    private Notification onNotification;
    /**
     * True when the active notification was chosen last; false after buildNotifications.
     */
    private boolean activeShown;

    public void showActiveNotification()
    {
        if (!activeShown)
        {
            activeShown = true;
            // The flag is already set even when nothing can be posted, so with manager null a
            // later call still does nothing until showIdleNotification flips it back.
            if ((manager != null) && (onNotification != null))
                manager.notify(NOTIFICATION_ID, onNotification);
        }
    }

    public void buildNotifications(Context context)
    {
        Intent exitIntent;
        Intent closeIntent;
        Intent configIntent;
        // NEW_TASK is needed because the PendingIntent starts the activity from outside any
        // activity task; CLEAR_TOP reuses an existing MainActivity in that task instead of
        // stacking a new copy.
        Intent launchIntent = new Intent(context, MainActivity.class);
        launchIntent.setAction(Intent.ACTION_VIEW);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The clone keeps the component and flags, so only the action tells config apart from
        // launch. All four PendingIntents use request code 0, and Android treats intents that
        // differ only in extras as one PendingIntent, so the distinct actions VIEW, EDIT, DELETE
        // and INSERT keep them separate. The two service intents share a class and rely on this
        // most.
        configIntent = (Intent) launchIntent.clone();
        configIntent.setAction(Intent.ACTION_EDIT);
        exitIntent = new Intent(context, AirPlayService.class);
        exitIntent.setAction(Intent.ACTION_DELETE);
        closeIntent = new Intent(context, AirPlayService.class);
        closeIntent.setAction(Intent.ACTION_INSERT);
        // FLAG_IMMUTABLE supplies the mutability flag that recent Android versions require on
        // every PendingIntent.
        PendingIntent launch = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent config = PendingIntent.getActivity(context, 0,  configIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent exit = PendingIntent.getService(context, 0, exitIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent close = PendingIntent.getService(context, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE);

        // Idle layout: off icon, config and quit wired, close hidden and never given a click
        // intent.
        RemoteViews offRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification);
        offRemoteView.setImageViewResource(R.id.notification_icon, R.drawable.icon_m360_off);
        offRemoteView.setTextViewText(R.id.notification_title, context.getString(R.string.app_name));
        offRemoteView.setTextViewText(R.id.notification_text, context.getString(R.string.notify_content));
        offRemoteView.setOnClickPendingIntent(R.id.notification_button_config, config);
        offRemoteView.setOnClickPendingIntent(R.id.notification_button_quit, exit);
        offRemoteView.setViewVisibility(R.id.notification_button_close, View.GONE);
        // Ongoing, so the user cannot swipe it away; tapping the body fires launch.
        NotificationCompat.Builder offBuilder = new NotificationCompat.Builder(context);
        offBuilder.setContentIntent(launch);
        offBuilder.setOngoing(true);
        offBuilder.setContent(offRemoteView);
        offBuilder.setSmallIcon(R.drawable.icon_m360_off);
        offNotification = inChannel(context, offBuilder.getNotification());

        // Same layout as the idle one except for the full icon and the close button, which is
        // wired to the service and made visible.
        RemoteViews onRemoteView = new RemoteViews(context.getPackageName(), R.layout.notification);
        onRemoteView.setImageViewResource(R.id.notification_icon, R.drawable.icon_m360);
        onRemoteView.setTextViewText(R.id.notification_title, context.getString(R.string.app_name));
        onRemoteView.setTextViewText(R.id.notification_text, context.getString(R.string.notify_content));
        onRemoteView.setOnClickPendingIntent(R.id.notification_button_config, config);
        onRemoteView.setOnClickPendingIntent(R.id.notification_button_close, close);
        onRemoteView.setOnClickPendingIntent(R.id.notification_button_quit, exit);
        onRemoteView.setViewVisibility(R.id.notification_button_close, View.VISIBLE);
        NotificationCompat.Builder onBuilder = new NotificationCompat.Builder(context);
        onBuilder.setContentIntent(launch);
        onBuilder.setOngoing(true);
        onBuilder.setContent(onRemoteView);
        onBuilder.setSmallIcon(R.drawable.icon_m360);
        onNotification = inChannel(context, onBuilder.getNotification());

        // Creating a channel whose ID already exists is allowed, so this method may run more than
        // once.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Nothing is posted here. With the flag false, showIdleNotification does nothing next, so
        // refreshNotification is the call that first puts the idle notification up.
        activeShown = false;
    }

    /**
     * From API 26 a notification is shown only in a channel, which the support builder cannot set.
     */
    private static Notification inChannel(Context context, Notification notification)
    {
        // Before API 26 there are no channels and the notification is used as built.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return notification;
        // recoverBuilder turns the finished notification back into a platform builder so the
        // channel ID can be added and a new notification built.
        return Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
    }

    public void showIdleNotification()
    {
        // Posts only on an active-to-idle change, and clears the flag even when nothing can be
        // posted.
        if (activeShown)
        {
            activeShown = false;
            if ((manager != null) && (offNotification != null))
                manager.notify(NOTIFICATION_ID, offNotification);
        }
    }

    public void refreshNotification()
    {
        if ((manager != null) && (offNotification != null))
            manager.notify(NOTIFICATION_ID, offNotification);
    }

    public void cancelNotifications()
    {
        // cancelAll removes every notification this app has posted, not only NOTIFICATION_ID.
        if (manager != null)
            manager.cancelAll();
    }

    public void release()
    {
        // Cancelling runs before manager is cleared, since cancelNotifications needs it. After
        // this, show and refresh calls do nothing until buildNotifications runs again.
        cancelNotifications();
        manager = null;
        offNotification = null;
        onNotification = null;
    }
}
