/*
 * Posts a birthday notification for an actor or a singer when its broadcast arrives. onReceive
 * copies the broadcast extras into fields, registers the notification channel on Android O and
 * later, fills in a default message when the detail text is empty, and then calls the actor or
 * singer method according to the type extra. Both methods build the same custom notification and
 * open the matching profile activity on a back stack led by SplashScreenActivity. They post under
 * the id from the broadcast, so a later broadcast with the same id replaces the earlier
 * notification, and withChannel attaches the channel just before posting.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.RemoteViews;

import com.TalneTec.IndianMusicPlayer.Activity.ActorProfileActivity;
import com.TalneTec.IndianMusicPlayer.Activity.SingerProfileActivity;
import com.TalneTec.IndianMusicPlayer.Activity.SplashScreenActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

public class BirthdayNotificationReceiver extends BroadcastReceiver {


    /**
     * These fields carry one broadcast's values from onReceive into the show methods, which read
     * name from here rather than from a parameter.
     */
    String name = "";
    String profileDetail = "";
    String header = "";
    String type = "";
    String birthDate = "";
    /**
     * Overwritten in each onReceive; used both as the notification id and as the PendingIntent
     * request code.
     */
    int notificationId = 10;
    /**
     * Used by both createChannel and withChannel; the two must name the same channel.
     */
    String CHANNEL_ID = "my_channel_02";
    String LOG_TAG = "_*_*_*_";

    AppUtils settings;

    /**
     * Runs on each broadcast; creating a channel whose id already exists is allowed, and the
     * importance, lights and vibration stay as first registered.
     */
    private void createChannel(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Log.d(LOG_TAG, "Birthday Channel");
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence name = "Birthday notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Configure the notification channel.

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            // Vibration patterns alternate off and on durations in milliseconds, starting with a
            // 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});


            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * NotificationCompat.Builder of support library 25.3.1 takes no channel, so from Android O on
     * the built notification is given the birthday channel through the platform builder.
     */
    private Notification withChannel(Context context, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID).build();
        }
        return notification;
    }

    /**
     * Uses the name field set by onReceive for the Actor_name extra, while header and detail come
     * from the parameters.
     */
    public void showActorNotification(Context context, String header, String detail) {

        Intent intent = new Intent(context, ActorProfileActivity.class);
        intent.putExtra("Actor_name", name);
        intent.putExtra("isFromNotification", true);

        Log.d(LOG_TAG, "id:" + notificationId + " receiver " + header);

        // The custom layout shows the header in tv_name and the detail in tv_song_name, and serves
        // as both the collapsed and the expanded view.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.tv_name, header);

        remoteViews.setTextViewText(R.id.tv_song_name, detail);

        // This content intent is later replaced by the back-stack intent set after the style.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The cast requires the launcher mipmap to load as a BitmapDrawable; any other drawable
        // type throws ClassCastException.
        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();


        NotificationCompat.Builder mNotifyBuilder;
        NotificationManager mNotificationManager;

        // Create a notification and set the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Both branches set up the builder the same way; the channel for O and later is
            // attached only at posting time by withChannel.
            mNotifyBuilder = new NotificationCompat.Builder(context);
            mNotifyBuilder.setSmallIcon(Constant.vacNotificationIcon);
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setLargeIcon(icon);
            mNotifyBuilder.setContentTitle(header);
            mNotifyBuilder.setContentIntent(pendingIntent);
            mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
            // On O and later the channel's own vibration pattern applies instead of this one.
            mNotifyBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
        } else {
            mNotifyBuilder = new NotificationCompat.Builder(context);
            mNotifyBuilder.setSmallIcon(Constant.vacNotificationIcon);
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setLargeIcon(icon);
            mNotifyBuilder.setContentTitle(header);
            mNotifyBuilder.setContentIntent(pendingIntent);
            mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
            mNotifyBuilder.setVibrate(new long[]{1051, 1051, 524, 524});

        }

        // setColor gives the notification the app's background color as its accent.
        mNotifyBuilder.setColor(context.getResources().getColor(R.color.background_color));
        mNotifyBuilder.setCustomContentView(remoteViews);
        mNotifyBuilder.setCustomBigContentView(remoteViews);
        mNotifyBuilder.setContentText(detail);

        // BigTextStyle lets the full detail show when the notification is expanded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(detail);
            mNotifyBuilder.setStyle(bigTextStyle);
        }

        // addParentStack follows the parent activities declared for SplashScreenActivity, so back
        // navigation from the profile passes through them.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(SplashScreenActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        // The same request code and FLAG_UPDATE_CURRENT mean a new broadcast with the same id
        // refreshes the extras of the existing PendingIntent.
        mNotifyBuilder.setContentIntent(resultPendingIntent);

        // Issue the notification
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotificationManager.notify(notificationId, withChannel(context, mNotifyBuilder.build()));

    }

    /**
     * Same steps as showActorNotification, but opens SingerProfileActivity with the name under
     * Singer_name.
     */
    public void showSingerNotification(Context context, String header, String detail) {

        Intent intent = new Intent(context, SingerProfileActivity.class);
        intent.putExtra("Singer_name", name);
        intent.putExtra("isFromNotification", true);
        Log.d(LOG_TAG, "id:" + notificationId + " receiver " + header);

        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout);
        remoteViews.setTextViewText(R.id.tv_name, header);

        remoteViews.setTextViewText(R.id.tv_song_name, detail);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();


        NotificationCompat.Builder mNotifyBuilder;
        NotificationManager mNotificationManager;

        // Create a notification and set the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mNotifyBuilder = new NotificationCompat.Builder(context);
            mNotifyBuilder.setSmallIcon(Constant.vacNotificationIcon);
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setLargeIcon(icon);
            mNotifyBuilder.setContentTitle(header);
            mNotifyBuilder.setContentIntent(pendingIntent);
            mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
            mNotifyBuilder.setVibrate(new long[]{1051, 1051, 524, 524});
        } else {
            mNotifyBuilder = new NotificationCompat.Builder(context);
            mNotifyBuilder.setSmallIcon(Constant.vacNotificationIcon);
            mNotifyBuilder.setAutoCancel(true);
            mNotifyBuilder.setLargeIcon(icon);
            mNotifyBuilder.setContentTitle(header);
            mNotifyBuilder.setContentIntent(pendingIntent);
            mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
            mNotifyBuilder.setVibrate(new long[]{1051, 1051, 524, 524});

        }

        mNotifyBuilder.setColor(context.getResources().getColor(R.color.background_color));
        mNotifyBuilder.setCustomContentView(remoteViews);
        mNotifyBuilder.setCustomBigContentView(remoteViews);
        mNotifyBuilder.setContentText(detail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(detail);
            mNotifyBuilder.setStyle(bigTextStyle);
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addParentStack(SplashScreenActivity.class);

        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotifyBuilder.setContentIntent(resultPendingIntent);

        // Issue the notification
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotificationManager.notify(notificationId, withChannel(context, mNotifyBuilder.build()));

    }


    @Override
    public void onReceive(Context context, Intent notificationIntent) {

        // getExtras must be non-null; missing string keys come back null, and a missing id reads
        // as 0.
        name = notificationIntent.getExtras().getString("name");
        header = notificationIntent.getExtras().getString("header");
        profileDetail = notificationIntent.getExtras().getString("Profile_detail");
        type = notificationIntent.getExtras().getString("type");
        birthDate = notificationIntent.getExtras().getString("birth_date");
        notificationId = notificationIntent.getExtras().getInt("id");

        settings = new AppUtils(context);

        // Repeats createChannel's own version test, so the channel is only registered where
        // channels exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context);
        }

        // A null detail is left null; only an empty one is replaced. With getYearsSince returning
        // 40, the text is the name, the turn_in_to string, 40 and the lets_recall_memmory string,
        // joined with no added spaces.
        if (profileDetail != null && profileDetail.isEmpty()) {

            profileDetail = name + context.getResources()
                    .getString(R.string.turn_in_to)
                    + settings.getYearsSince(birthDate) + context.getResources()
                    .getString(R.string.lets_recall_memmory);

        }

        // type must be non-null here; any value other than Actor or Singer posts nothing.
        if (type.equals("Actor")) {
            showActorNotification(context, header, profileDetail);
        } else if (type.equals("Singer")) {
            showSingerNotification(context, header, profileDetail);
        }

    }
}
