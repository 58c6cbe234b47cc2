/*
 * Runs a long countdown that creates a BackgroundDataUpdater once the screen has been found off
 * through a full interval. onCreate starts the timer; each tick with the screen on restarts it,
 * and onFinish compares now against the start time stored as setting 4. Within seven days it
 * continues the running update; otherwise it resets the completion flags and offsets and starts
 * anew, both only while the shared Constant.isUpdateRunning flag is clear. Below Android O the
 * service stops itself after finishing, restarts itself from onDestroy and schedules a restart
 * when its task is removed.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import app.database.ServiceDatabase;

import app.model.Setting;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.CustomClass.BackgroundDataUpdater;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BackGroundUpdateService extends Service{

    Context context;
    String LOG_TAG="BackGroundUpdateService";

    /**
     * For example, 30 minutes gives 30 * 60 * 1000 = 1,800,000 ms; the long literals keep the
     * product in long arithmetic.
     */
    private long updateInterval = Constant.updateIntervalMinutes * 60L * 1000L;
    AppUtils settings;
    ServiceDatabase database;
    Calendar calendar;
    DateFormat dateFormat;
    String currentTime;
    String lastUpdateTime;
    ArrayList<Setting> items;
    CountDownTimer countDownTimer;

    public BackGroundUpdateService(){

        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        settings = new AppUtils(context);

        Log.d(LOG_TAG,"onCreate BackGround service");

        // Ticks every 120 seconds during the interval; only the finish does the update work.
        countDownTimer = new CountDownTimer(updateInterval, 120 * 1000) {
            public void onFinish() {

                database = new ServiceDatabase(context);
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
                currentTime = dateFormat.format(calendar.getTime());

                // When the preference is set, the current time is saved as setting 4 and the
                // preference cleared, marking a new start time.
                if (AppPreferences.isBackgroundUpdateEnabled(context)) {
                    AppPreferences.setBackgroundUpdate(context, false);
                    database.insertSetting(4, currentTime);
                }
                // Setting 4 must have at least one row, since its first row is read directly.
                items = database.getSettings(4);
                lastUpdateTime = items.get(0).getValue();

                try {
                    Date newDate = dateFormat.parse(currentTime);
                    Date oldDate = dateFormat.parse(lastUpdateTime);
                    long difference = newDate.getTime() - oldDate.getTime();
                    long differenceDays = TimeUnit.MILLISECONDS.toDays(difference);

                    // toDays truncates, so 7 days 23 hours still continues and 8 days starts over.
                    // A difference of exactly 0, as when setting 4 equals the current time, also
                    // starts over.
                    if (differenceDays <= 7 && difference != 0) {
                        //continuous update task

                        if (!Constant.isUpdateRunning) {
                            // The flag is set before BackgroundDataUpdater is created, so a later
                            // finish does not start another one.
                            Constant.isUpdateRunning = true;
                            Log.d(LOG_TAG,"BackGroundUpdateContinue");
                            new BackgroundDataUpdater(context);
                        }

                    } else {
                        // start a new update task

                        if (!Constant.isUpdateRunning) {

                            // Clears completion flags and offsets so the new update begins from
                            // the start.
                            AppPreferences.setMovieComplete(context, false);
                            AppPreferences.setSongComplete(context, false);
                            AppPreferences.setDialogComplete(context, false);
                            AppPreferences.setSongOffset(context, 0);
                            AppPreferences.setDialogOffset(context, 0);

                            Constant.isUpdateRunning = true;
                            Log.d(LOG_TAG,"BackGroundUpdateNew");

                            new BackgroundDataUpdater(context);
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent intent = new Intent(BackGroundUpdateService.this, BackGroundUpdateService.class);
                    stopService(intent);
                }

            }

            public void onTick(long millisUntilFinished) {

                // Any tick with the screen on restarts the full countdown, so onFinish needs a
                // whole interval of screen-off ticks.
                if (settings.isScreenOn(context)) {
                    cancel();
                    start();
                }
            }

        };


        countDownTimer.start();
        super.onCreate();

    }


    @Override
    public void onDestroy() {
        Log.d(LOG_TAG," on destroy");
        // Cancelling keeps the timer from calling onFinish after the service is destroyed.
        countDownTimer.cancel();
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent(this, BackGroundUpdateService.class);
            startService(intent);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(LOG_TAG," on task removed");
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent restartService = new Intent(getApplicationContext(),
                    BackGroundUpdateService.class);
            restartService.setPackage(getPackageName());
            // A one-shot PendingIntent fired by an ELAPSED_REALTIME alarm starts the service again
            // 5 seconds after the task is removed.
            PendingIntent restartServicePI = PendingIntent.getService(
                    getApplicationContext(), 1, restartService,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 5000,
                    restartServicePI);

            super.onTaskRemoved(rootIntent);
        }
    }

}
