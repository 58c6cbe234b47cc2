/*
 * After boot, restarts the notification service on versions before Android O when push
 * notifications are enabled. It also re-creates the daily movie-release alarm if that alarm is not
 * already registered. The alarm targets DailyAlarmReceiver with request code 123 and repeats once
 * a day at 1:00 AM.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;

import java.util.Calendar;

public class BootCompleteReceiver extends BroadcastReceiver {




    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("_Boot_complet_receiver_","received");


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) { // for Less than OREO
             if (AppPreferences.isPushNotificationEnabled(context)) {
                 context.stopService(new Intent(context, NotificationService.class));
                 context.startService(new Intent(context, NotificationService.class));
             }
       }

        if (AppPreferences.isMovieReleaseNotificationEnabled(context)) {
            Intent dailyIntent = new Intent(context, DailyAlarmReceiver.class);
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this only tests
            // whether the alarm's intent is still registered.
            boolean isWorking = (PendingIntent.getBroadcast(context, 123, dailyIntent, PendingIntent.FLAG_NO_CREATE) != null);
            if (!isWorking) {
                Log.d("_Boot_complet_receiver_","not Working");
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 123, dailyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar calendar = Calendar.getInstance();
                // HOUR is the 12-hour field, so with AM_PM set to AM this means 1:00 AM today. If
                // that time has passed, the first alarm fires at once and then every day.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            }else {
                Log.d("_Boot_complet_receiver_","Working");
            }
        }
    }
}
