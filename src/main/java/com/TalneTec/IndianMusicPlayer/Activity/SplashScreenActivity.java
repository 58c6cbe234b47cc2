/*
 * Runs the splash screen, then hands off to NavigationDrawerActivity. onCreate installs the crash
 * handler and starts loading an interstitial ad. initErrorReport then binds the views and builds a
 * crash report when the activity was launched with is_error. startBackgroundWork registers the
 * user, restarts services, schedules a daily alarm and updates the launch count. It either runs
 * DbSetupTask, whose onComplete continues the flow, or calls showAdOrNavigate directly, which
 * shows the ad or navigates after 1.5 seconds.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.CompletionListener;
import app.network.DbSetupTask;
import app.player.core.task.ErrorLogTask;
import app.network.RegisterTask;
import app.network.ReportTask;

import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Service.BackGroundUpdateService;
import com.TalneTec.IndianMusicPlayer.Service.DailyAlarmReceiver;
import com.TalneTec.IndianMusicPlayer.Service.NotificationService;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.CrashHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class SplashScreenActivity extends BaseActivity implements CompletionListener {
    private Animation waveAnimation;
    Context context;
    public InterstitialAd interstitialAd;
    AppUtils appHelper;

    TextView splashText;
    /**
     * Tag for the log lines that report whether the daily alarm was already scheduled.
     */
    String logTag = "_*_*_*_";

    private void initErrorReport() {
        // application, splashText, waveAnimation and appHelper are all assigned here, and
        // startBackgroundWork reads them, so this method has to run first.
        application = (MyApplication) getApplication();
        splashText = (TextView) findViewById(R.id.tv_splash);
        ImageView iv_splash = (ImageView) findViewById(R.id.iv_splash);
        waveAnimation = AnimationUtils.loadAnimation(this, R.anim.wave_scale);
        appHelper = new AppUtils(SplashScreenActivity.this);
        // Any exception while reading the extras or building the report, including a null error
        // string, is only printed, so the splash goes on.
        try {
            // Report the crash passed on by the uncaught exception handler
            if (this.getIntent().getBooleanExtra("is_error", false)) {
                String errStr = this.getIntent().getStringExtra("error");
                if (appHelper.isNetworkConnected()) {
                    if (errStr.length() > 0) {
                        new ErrorLogTask(application.getIpAddress(),"E","1 " + getPackageName(),context.getClass().toString(),
                                errStr, appHelper.getDeviceInfo(),"","",
                                appHelper.getAccountsText(context).toString());
                        new ReportTask(Constant.errorPrefix+"1 " + getPackageName(),
                                appHelper.buildErrorReportNoUrl(this, errStr).toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies getIpAddress for the crash report and for RegisterTask.
     */
    MyApplication application;

    /**
     * After 1500 ms, a loaded ad is shown and navigation waits for onAdClosed. An ad still loading
     * by then is skipped, and navigation happens at once without a second check.
     */
    private void showAdOrNavigate() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(SplashScreenActivity.this, NavigationDrawerActivity.class));
                    finish();
                }

            }
        }, 1500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before anything else in the activity, so an uncaught exception on any thread
        // from here on goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SplashScreenActivity.this));
        setContentView(R.layout.activity_splash_screen);
        context = this;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        // Closing the ad requests a new one, then moves to the main screen and finishes the splash
        // so Back cannot return to it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
                startActivity(new Intent(SplashScreenActivity.this, NavigationDrawerActivity.class));
                finish();

            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loading starts this early so the ad has a chance to be ready when showAdOrNavigate
        // checks it 1.5 seconds later.
        interstitialAd.loadAd(adRequest);
        // Must run before startBackgroundWork, which uses the fields this call assigns.
        initErrorReport();
        startBackgroundWork();
    }

    private void startBackgroundWork() {
        // Registers only when no user info is stored and the network is up; otherwise it is tried
        // again on the next launch.
        if (!AppPreferences.hasUserInfo(this)) {
            if (appHelper.isNetworkConnected())
                new RegisterTask(application.getIpAddress(), getPackageName(), this).execute();
        }
        splashText.startAnimation(waveAnimation);
        // Below Android O (API 26) the services are started directly. Stopping them first means
        // each launch restarts them, and the notification service restarts only while push is
        // enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (AppPreferences.isPushNotificationEnabled(this)) {
                this.stopService(new Intent(this, NotificationService.class));
                this.startService(new Intent(this, NotificationService.class));
            }
            this.stopService(new Intent(this, BackGroundUpdateService.class));
            this.startService(new Intent(this, BackGroundUpdateService.class));
        }
        if (AppPreferences.isMovieReleaseNotificationEnabled(this) || AppPreferences.isBirthdayNotificationEnabled(this)) {
            Intent alarmIntent = new Intent(this, DailyAlarmReceiver.class);
            // Schedule the daily alarm only when none is pending yet
            boolean alarmUp = (PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_NO_CREATE) != null);

            if (!alarmUp) {
                Log.d(logTag, "not Working");
                // Request code 123 and the same intent must match the FLAG_NO_CREATE lookup, so
                // later launches find this alarm and do not schedule it twice.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 123, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Calendar calendar = Calendar.getInstance();
                // HOUR is the 12-hour field, so with AM_PM set to AM the time becomes 1:00:00
                // today. Milliseconds are not reset. Launched at 3 PM, that time has already
                // passed, so AlarmManager fires at once and then every day.
                calendar.set(Calendar.HOUR, 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.AM_PM, Calendar.AM);

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

            } else {
                Log.d(logTag, "Working");
            }
        }
        splashText.setVisibility(View.VISIBLE);

        // A count below 1 marks the first launch: the count becomes 1 and the prompt-shown flag is
        // reset; later launches leave both unchanged.
        if (AppPreferences.getLaunchCount(this) < 1) {
            AppPreferences.setLaunchCount(this,1);
            AppPreferences.setPromptShown(this,false);
        }
        // When the database check flag is not set, navigation waits for DbSetupTask to call
        // onComplete through the listener set here. Otherwise it starts straight away.
        if (!AppPreferences.isCheckDb(this)) {
            DbSetupTask dbSetupTask =new DbSetupTask(this);
            dbSetupTask.completionListener = this;
            dbSetupTask.execute();
        } else {
            showAdOrNavigate();

        }

    }

    /**
     * Called through the completionListener that startBackgroundWork sets on DbSetupTask.
     */
    @Override
    public void onComplete() {
        showAdOrNavigate();
    }

    /**
     * Requests a fresh interstitial; onAdClosed calls it before leaving the screen.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Empty on purpose, so Back cannot leave the splash before the navigation step runs.
     */
    @Override
    public void onBackPressed() {
    }
}
