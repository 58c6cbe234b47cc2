/*
 * Receives the movie anniversary alarm set by DailyAlarmReceiver and turns its extras into one
 * notification. onReceive copies the day, the HTML-style message and the movie id list into fields
 * and makes sure the channel exists on Android O and later. It calls showAnniversaryNotification
 * only when movie release notifications are on and an id list arrived. That method picks the
 * screen to open from the number of ids and posts the notification under the day number.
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
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import app.database.ServiceDatabase;
import app.model.Movie;

import com.TalneTec.IndianMusicPlayer.Activity.DirectMovieListActivity;
import com.TalneTec.IndianMusicPlayer.Activity.InfoScrollingActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

public class Notification_receiver extends BroadcastReceiver {
    /**
     * Day of month taken from C_DATE. It is both the PendingIntent request code and the
     * notification id, so a repeat on the same day number replaces the earlier notification.
     */
    int anniversaryDay;
    String message;
    /**
     * Filled in onReceive before showAnniversaryNotification reads it.
     */
    ArrayList<Integer> movieIds;
    String logTag=":::::::::",channelId="my_channel_01";

    /**
     * Creating a channel with an id that already exists does not make a duplicate, so this can run
     * on every broadcast.
     */
    private void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = "Anniversary notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }
    }
    public void showAnniversaryNotification(Context context, String text, int total) {
        Intent intent;
        // Two or more ids open the list screen with all of them; a single id opens the detail
        // screen for that movie.
        if (total >= 2) {
            intent = new Intent(context, DirectMovieListActivity.class);
            Log.d(logTag, "id list size" + movieIds.size());
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("ID_LIST", movieIds);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, InfoScrollingActivity.class);
            ServiceDatabase serviceDatabase = new ServiceDatabase(context);
            try {
               // Looks up the single movie by its id. If either the id list or the query result is
               // empty, the exception is caught and the detail intent goes out without a movie
               // extra.
               ArrayList<Movie> movieList=serviceDatabase.findMovieById(movieIds.get(0));
                Bundle bundle = new Bundle();
                bundle.putParcelable("MovieList", movieList.get(0));
                intent.putExtras(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An activity launched from a notification's PendingIntent starts outside any existing
        // activity, which requires NEW_TASK. CLEAR_TOP removes activities above an existing
        // instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW); // A string containing the action name
        // FLAG_UPDATE_CURRENT with the day number as request code lets a later alarm on the same
        // day number replace this PendingIntent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, anniversaryDay, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap iconLarge = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(Constant.vacNotificationIcon);
            builder.setAutoCancel(true);
            builder.setTicker("Movie Anniversary");
            builder.setLargeIcon(iconLarge);
            builder.setColor(Color.WHITE);
            builder.setVibrate(new long[]{1051, 1051, 524, 524});
        } else {
            builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(Constant.vacNotificationIcon);
            builder.setAutoCancel(true);
            builder.setTicker("Movie Anniversary");
            builder.setLargeIcon(iconLarge);
            builder.setColor(Color.WHITE);
            builder.setVibrate(new long[]{1051, 1051, 524, 524});
        }
        builder.setContentTitle("Movie Anniversary");
        builder.setContentIntent(contentIntent);
        // text holds the "<br />"-joined groups built in DailyAlarmReceiver, and Html.fromHtml
        // turns those tags into line breaks.
        builder.setContentText(Html.fromHtml(text));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(Html.fromHtml(text));
            builder.setStyle(bigTextStyle);
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the notification must name the channel created above, or it is not
            // shown.
            notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(channelId).build();
        }
        mNotificationManager.notify(anniversaryDay, notification);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Expects the intent to carry extras; the three keys match those written by
        // scheduleMovieAlarm.
        anniversaryDay = intent.getExtras().getInt("C_DATE");
        message = intent.getExtras().getString("MOVIE_NAME");
        movieIds = intent.getExtras().getIntegerArrayList("ID_LIST");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }
        // A missing id list skips the notification. Checking the setting here also respects a
        // change made after the alarm was scheduled.
        if (AppPreferences.isMovieReleaseNotificationEnabled(context)&&movieIds!=null) {
            showAnniversaryNotification(context, message, movieIds.size());
        }
    }
}
