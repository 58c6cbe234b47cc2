/*
 * Keeps a sticky background service running that waits for a stretch of screen-off time and then
 * posts at most one promotional notification per day number. onCreate starts a CountDownTimer
 * whose ticks restart it whenever the screen is on. When the timer finishes, stored preferences
 * decide whether to post, and a random draw chooses between a trending-song notification and an
 * other-app notification. Below Android O the service then stops itself and onDestroy starts it
 * again, which begins a fresh timer; onTaskRemoved also schedules a restart. Both notification
 * methods do nothing from Android O upward, and they share movieDatabase, random and currentIndex
 * with onFinish.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import app.database.ServiceDatabase;
import app.model.AppItem;
import app.model.Song;

import com.TalneTec.IndianMusicPlayer.Activity.SongsTabActivity;
import com.TalneTec.IndianMusicPlayer.Activity.SplashScreenActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class NotificationService extends Service {

    ServiceDatabase movieDatabase;
    ArrayList<AppItem> entries;
    Bitmap largeIcon;
    AppUtils settings;
    /**
     * Countdown length in milliseconds; the long literals make the multiplication 64-bit. A
     * 30-minute setting gives 30 × 60 × 1000 = 1,800,000 ms.
     */
    private long timerDurationMillis = Constant.notificationDelayMinutes * 60L * 1000L;
    Random random = new Random();
    /**
     * Serves two purposes: first the 0–2 draw in onFinish, then the index of the chosen song or
     * app.
     */
    int currentIndex = 0;
    Context context = this;
    String logTag ="&&&&&&";
    CountDownTimer countDownTimer;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        settings=new AppUtils(context);
        Log.d(logTag,"onCreate Notification service");
        // Ticks every two minutes; the first argument is the total time that must pass without a
        // restart.
        countDownTimer = new CountDownTimer(timerDurationMillis,  2 * 60 * 1000) {

            public void onTick(long millisUntilFinished) {
                // the countdown starts over while the screen is on
                if (settings.isScreenOn(context)) {
                    // Calling cancel and then start resets the remaining time to the full
                    // timerDurationMillis. onFinish therefore needs a whole countdown in which no
                    // tick found the screen on.
                    cancel();
                    start();
                }else {
                    Log.d(logTag,"screen off "+ millisUntilFinished);
                }
            }

            public void onFinish() {
                // A new database helper is created on each finish. showTrendingNotification relies
                // on this field having been set first.
                movieDatabase = new ServiceDatabase(context);
                if (AppPreferences.isBackgroundUpdateEnabled(context)) {
                   // getDisplay holds the day of month of the last posted notification; if it
                   // matches today's day, one was already shown and nothing is posted.
                   if (AppPreferences.getDisplay(context) != settings.getDayOfMonth()) {
                  if (AppPreferences.isPushNotificationEnabled(context)){
                      // The day is stored before posting, so a failure while building the
                      // notification still counts as today's notification.
                      AppPreferences.setDisplay(context, settings.getDayOfMonth());
                      // nextInt(3) returns 0, 1 or 2. A 2 (one chance in three) shows another app;
                      // a 0 or 1 shows a trending song.
                      currentIndex = random.nextInt(3);
                      if (currentIndex == 2) {
                          Log.d(logTag, "onTick: 2");
                          showRandomNotification(context);
                      } else {
                          Log.d(logTag, "onTick: " + currentIndex);
                          showTrendingNotification();
                      }
                  }
                   }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        // Stopping triggers onDestroy, which below O starts the service again. The
                        // new instance's onCreate then starts a fresh countdown.
                        stopService(new Intent(NotificationService.this, NotificationService.class));
                    }
                    Log.d(logTag, "start service itself");
                }else {
                    Log.d(logTag,"restart");
                    // With background updates off, the countdown simply starts over and checks the
                    // preference again at its next finish.
                    start();
                }
            }
        }.start();
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        Log.d(logTag," on destroy");
        // Cancelling ensures the destroyed instance's countdown does not keep ticking after a
        // restart.
        countDownTimer.cancel();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O the service restarts itself whenever it is destroyed, including after the
            // stopService call in onFinish.
            startService(new Intent(NotificationService.this, NotificationService.class));
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // intent itself is not used.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(logTag," on task removed");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent restartServiceIntent = new Intent(getApplicationContext(), NotificationService.class);
            restartServiceIntent.setPackage(getPackageName());
            // FLAG_ONE_SHOT lets this PendingIntent be used only once. ELAPSED_REALTIME does not
            // wake the device, so if the device is asleep when five seconds pass, the restart
            // waits until it wakes.
            PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + 5000,
                    restartServicePendingIntent);
        }
        super.onTaskRemoved(rootIntent);
    }

    private void showTrendingNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        // Uses movieDatabase as last set by onFinish or showRandomNotification; an empty trending
        // list posts nothing.
        ArrayList<Song> trendingList = movieDatabase.getTrendingSongs();
        try {
            if (trendingList.size() > 0) {
                // currentIndex now picks one song uniformly from the list, replacing the 0–2 draw.
                currentIndex = random.nextInt(trendingList.size());
                Intent resultIntent = new Intent(context, SongsTabActivity.class);
                resultIntent.putExtra("isFromNotification",true);
                PendingIntent pending = PendingIntent.getActivity(context, android.R.attr.id, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                String description = trendingList.get(currentIndex).getDescription();
                Bitmap iconLarge = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(Constant.vacPopularIcon);
                builder.setAutoCancel(true);
                builder.setLargeIcon(iconLarge);
                builder.setContentTitle(trendingList.get(currentIndex).getTitle() + " " + context.getResources().getString(R.string.trending_song_header));
                builder.setContentIntent(pending);
                builder.setColor(Color.WHITE);
                builder.setVibrate(new long[]{1051, 1051, 524, 524});
                // Descriptions longer than 180 characters are cut. A 250-character description
                // shows its first 180 characters followed by the read_more string; 180 or fewer
                // are shown unchanged.
                builder.setContentText((description.length() > 180)?description.substring(0,180)+getResources().getString(R.string.read_more):description);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText((description.length() > 180)?description.substring(0,180)+getResources().getString(R.string.read_more):description);
                    builder.setStyle(bigTextStyle);
                }
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                // The back stack holds the parent activities declared for SplashScreenActivity,
                // followed by the song tab intent. Its PendingIntent replaces the content intent
                // set above.
                stackBuilder.addParentStack(SplashScreenActivity.class);
                stackBuilder.addNextIntent(resultIntent);
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(android.R.attr.id, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The same constant serves as both request code and notification id, so a newer
                // trending notification replaces an older one that is still shown.
                mNotificationManager.notify(android.R.attr.id, builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

    private void showRandomNotification(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            movieDatabase = new ServiceDatabase(context);
            // Loads the promoted app entries; an empty list falls back to a trending-song
            // notification.
            entries = movieDatabase.getMoreApps();
            if (entries.size() > 0) {
                currentIndex = random.nextInt(entries.size());
                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.rate_us_link) + entries.get(currentIndex).getAppPackage()));

                // The icon is decoded from a file, named by the entry, inside the app folder. If
                // the file is missing or cannot be decoded, the launcher icon is used instead.
                File imageFile = new File(settings.getAppFolder(), entries.get(currentIndex).getImage());
                if (imageFile.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    largeIcon = BitmapFactory.decodeFile(imageFile.getAbsolutePath(),
                            options);
                    if (largeIcon == null) {
                        largeIcon = BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher);
                    }
                } else {
                    largeIcon = BitmapFactory.decodeResource(getResources(),
                            R.mipmap.ic_launcher);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                builder.setSmallIcon(Constant.vacNotificationIcon);
                builder.setAutoCancel(true);
                builder.setLargeIcon(largeIcon);
                builder.setColor(Color.WHITE);
                builder.setVibrate(new long[]{1051, 1051, 524, 524});
                builder.setContentTitle(entries.get(currentIndex).getName());
                String text = entries.get(currentIndex).getDescription();
                builder.setContentText(text);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(entries.get(currentIndex).getDescription());
                    builder.setStyle(bigTextStyle);
                }
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(SplashScreenActivity.class);
                stackBuilder.addNextIntent(myIntent);
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                builder.setContentIntent(resultPendingIntent);


                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Uses the fixed id 121, which differs from the trending id, so an app
                // notification replaces only an earlier app notification.
                mNotificationManager.notify(121, builder.build());
            } else {
                showTrendingNotification();
            }
        }
    }
}
