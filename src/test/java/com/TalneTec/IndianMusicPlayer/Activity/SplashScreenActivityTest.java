/*
 * Starts SplashScreenActivity with the service and a local mail receiver running, then checks what
 * it leaves behind. That covers the hub being started and the splash finishing, the database
 * tables, the daily alarm and the registration request. A second test hands a crash to
 * CrashHandler and follows the relaunch it starts. It then waits for the relaunched splash to log
 * the error to the service and to mail a report.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.Service.DailyAlarmReceiver;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.CrashHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

import app.database.ServiceDatabase;
import com.icegreen.greenmail.util.GreenMailUtil;
import jakarta.mail.internet.MimeMessage;

/**
 * The start: the splash prepares the database, schedules the daily alarm, registers with the
 * service and opens the hub; a crash brings the splash back, which reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @BeforeClass
    public static void startHost() {
        AppHost.service();
        // AppHost.mail starts the receiver and points the SMTP host and port system properties at
        // it, so the report mail has somewhere to go.
        AppHost.mail();
    }

    @Test
    public void splashCreatesTablesRegistersAndOpensTheHub() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        final ShadowActivity shadow = shadowOf(splash);
        // The hub is started only after background work, so the test polls for it rather than
        // checking right after setup.
        assertTrue(AppHost.runUntil(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        assertTrue(AppPreferences.isCheckDb(splash));
        Cursor tables = new ServiceDatabase(splash).getReadableDatabase()
                .rawQuery("select name from sqlite_master where type = 'table' and name like 'TBL_%'", null);
        // The splash creates fourteen tables whose names begin with TBL_; sqlite_master lists
        // every table in the database.
        assertEquals(14, tables.getCount());
        tables.close();

        ShadowAlarmManager.ScheduledAlarm daily = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The scheduled alarm repeats once a day, and its pending intent targets
        // DailyAlarmReceiver.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals(DailyAlarmReceiver.class.getName(),
                shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());

        // Registration finishes in the background and leaves user info saved. Its first
        // SendUserDetail request carries the package name as Ap.
        assertTrue(AppHost.runUntil(() -> AppPreferences.hasUserInfo(RuntimeEnvironment.getApplication())));
        Map<String, String> registration = AppHost.service().requests("SendUserDetail").get(0);
        assertEquals(splash.getPackageName(), registration.get("Ap"));
    }

    @Test
    public void aCrashRelaunchesTheSplashWhichReportsIt() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Calls the handler directly, as the runtime would for an uncaught exception; the handler
        // starts the splash again with is_error set.
        new CrashHandler(splash).uncaughtException(Thread.currentThread(), new IllegalStateException("list was empty"));
        Intent relaunch = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("is_error", false));

        int logged = AppHost.service().requests("AddLogRecordDetail").size();
        // Launching with that intent makes the splash send the error. The record is read at index
        // logged, so earlier records are skipped.
        Robolectric.buildActivity(SplashScreenActivity.class, relaunch).setup();
        assertTrue(AppHost.runUntil(() -> AppHost.service().requests("AddLogRecordDetail").size() > logged));
        Map<String, String> record = AppHost.service().requests("AddLogRecordDetail").get(logged);
        assertTrue(record.get("Error").contains("list was empty"));

        // Waits up to 20 s for one mail. Its subject must be the error prefix, then 1, then the
        // package name, and its body must hold the exception message.
        assertTrue(AppHost.mail().waitForIncomingEmail(20000, 1));
        MimeMessage report = AppHost.mail().getReceivedMessages()[0];
        assertEquals(Constant.errorPrefix + "1 " + splash.getPackageName(), report.getSubject());
        assertTrue(GreenMailUtil.getBody(report).contains("list was empty"));
    }
}
