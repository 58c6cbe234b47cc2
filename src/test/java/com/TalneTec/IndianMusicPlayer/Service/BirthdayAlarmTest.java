/*
 * Robolectric tests of birthday scheduling and birthday notifications. Profiles are stored by
 * opening ActorProfileActivity, which fills ServiceDatabase once AppHost's service answers.
 * Sending an explicit broadcast to DailyAlarmReceiver and idling the main looper runs the daily
 * check synchronously. The check's output is read back from the shadow AlarmManager, whose
 * PendingIntents keep their saved Intents. Firing an alarm, reading the notification and sending
 * its content Intent walk the rest of the chain up to the opened profile and its back navigation.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.ActorProfileActivity;
import com.TalneTec.IndianMusicPlayer.Activity.ActorSongsActivity;
import com.TalneTec.IndianMusicPlayer.Activity.NavigationDrawerActivity;
import com.TalneTec.IndianMusicPlayer.Activity.SingerProfileActivity;
import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.database.ServiceDatabase;

/**
 * The daily alarm finds today's birthdays among the stored profiles and schedules one birthday
 * notification each; the notification's tap opens the profile, whose back leads to the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class BirthdayAlarmTest {
    /** Born today 58 years ago in data.json; Kabir Lalwani's birthday is tomorrow. */
    static final String TODAY = "Veer Sahni";
    /**
     * Stored next to TODAY in the first test, so a one-alarm result shows that a birthday one day
     * off is skipped.
     */
    static final String TOMORROW = "Kabir Lalwani";

    @BeforeClass
    public static void startHost() {
        // Both are started once before any test of the class runs.
        AppHost.service();
        AppHost.mail();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens each actor's profile as the app does, which stores it once the service answered. */
    static void storeProfiles(String... names) throws InterruptedException {
        final ServiceDatabase database = new ServiceDatabase(app());
        for (String name : names) {
            Robolectric.buildActivity(ActorProfileActivity.class,
                    new Intent(app(), ActorProfileActivity.class).putExtra("Actor_name", name)).setup();
        }
        // Counts every stored actor, so the wait ends only when none were stored before this call.
        assertTrue(AppHost.runUntil(() -> database.getAllActors().size() == names.length));
    }

    static void dailyAlarm() {
        // The Intent names the receiver's class, so only that receiver gets it. idle() runs the
        // main looper so onReceive has finished before the caller reads the alarms.
        app().sendBroadcast(new Intent(app(), DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Keeps only alarms whose saved Intent targets BirthdayNotificationReceiver. This leaves out
     * alarms aimed elsewhere, such as one for DailyAlarmReceiver.
     */
    static List<ShadowAlarmManager.ScheduledAlarm> birthdayAlarms() {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(BirthdayNotificationReceiver.class.getName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification and answers the screen it starts, created from its Intent. */
    static Intent tap(Notification notification) throws Exception {
        // Sending the content PendingIntent starts nothing real. Robolectric records the activity
        // start on the application shadow, and callers build the screen from the returned Intent.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void todaysBirthdayIsScheduledNotifiedAndItsTapOpensTheProfileWhoseBackLeadsToTheHub() throws Exception {
        storeProfiles(TODAY, TOMORROW);
        // Opening the actor's songs screen stores the songs. The wait for 7 means they are all in
        // the database before the daily check runs.
        Robolectric.buildActivity(ActorSongsActivity.class,
                new Intent(app(), ActorSongsActivity.class).putExtra("Actor_name", TODAY)).setup();
        final ServiceDatabase database = new ServiceDatabase(app());
        assertTrue(AppHost.runUntil(() -> database.findSongsByActor(TODAY).size() == 7));

        dailyAlarm();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = birthdayAlarms();
        assertEquals("only today's birthday", 1, scheduled.size());
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(TODAY, alarm.getStringExtra("name"));
        assertEquals("Actor", alarm.getStringExtra("type"));
        // With songs stored, the detail is this comma-joined list, leading space included. The
        // second test shows the description used when no song is stored.
        assertEquals(" Hero Hoon Main, Nukkad Pe, Kaagaz Ki Naav, Shatranj & More", alarm.getStringExtra("Profile_detail"));
        // The date comes as MM/dd/yyyy, 58 years before today, which matches the age in the TODAY
        // note.
        assertEquals(LocalDate.now().minusYears(58).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                alarm.getStringExtra("birth_date"));

        // fireAlarm sends the alarm's PendingIntent. idle() lets the receiver post the
        // notification before it is counted.
        alarms().fireAlarm(scheduled.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("my_channel_02", notification.getChannelId());
        assertEquals(TODAY, shadowOf(notification).getContentTitle().toString());
        assertEquals(alarm.getStringExtra("Profile_detail"), shadowOf(notification).getContentText().toString());

        Intent opened = tap(notification);
        assertEquals(ActorProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(TODAY, opened.getStringExtra("Actor_name"));
        // This flag is what makes back, below, start NavigationDrawerActivity instead of simply
        // returning.
        assertTrue(opened.getBooleanExtra("isFromNotification", false));
        ActorProfileActivity profile = Robolectric.buildActivity(ActorProfileActivity.class, opened).setup().get();
        // No wait is needed here, since the profile was stored before the screen opened.
        assertTrue(((TextView) profile.findViewById(R.id.tv_biography)).getText().toString().startsWith(TODAY));
        profile.onBackPressed();
        Intent hub = shadowOf(profile).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), hub.getComponent().getClassName());
        // A bit test, since the Intent may carry other flags besides FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((hub.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void birthdaysAreLookedForOnceADayWithTheDescriptionWhenNoSongIsStored() throws Exception {
        storeProfiles(TODAY);
        dailyAlarm();
        assertEquals(1, birthdayAlarms().size());
        // Only the profile was stored, no songs, so the detail is the profile's description text.
        assertEquals("Known for quiet dramas and one famous chess film.",
                shadowOf(birthdayAlarms().get(0).operation).getSavedIntent().getStringExtra("Profile_detail"));

        alarms().getNextScheduledAlarm(); // taken off the schedule, so a new one would show
        dailyAlarm();
        // The second broadcast on the same day adds no birthday alarm.
        assertEquals("the same day again schedules nothing", 0, birthdayAlarms().size());
    }

    @Test
    public void inTheAfternoonTheDaysAlarmIsSetForTheChosenHourOfToday() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Sets the default zone to GMT plus (12 minus the UTC hour), so local time is just past
        // noon. For UTC 09:xx the zone is GMT+03:00 and local time 12:xx. For UTC 20:xx it is
        // GMT-08:00, since %+03d writes sign and two digits. UTC hours 0 to 23 give offsets from
        // +12 to -11.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour))); // just past noon
        try {
            storeProfiles(TODAY);
            // Hour 20 is still ahead of local noon, so the alarm must fall on today's date rather
            // than tomorrow's.
            AppPreferences.setBirthdayHour(app(), 20);
            dailyAlarm();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(birthdayAlarms().get(0).triggerAtTime);
            assertEquals(LocalDate.now().getDayOfMonth(), at.get(Calendar.DAY_OF_MONTH));
            assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails,
            // keeping other tests unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void nothingIsScheduledWhenBirthdayNotificationsAreOff() throws Exception {
        storeProfiles(TODAY);
        // With this preference off, the daily check runs but schedules no birthday alarm.
        AppPreferences.setBirthdayNotification(app(), false);
        dailyAlarm();
        assertEquals(0, birthdayAlarms().size());
    }

    @Test
    public void aSingerBirthdayWithoutDetailIsToldByAgeAndOpensTheSingerProfile() throws Exception {
        String born = LocalDate.now().minusYears(54).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        // Skips the daily check and hands the receiver an alarm Intent directly. The empty
        // Profile_detail makes the text fall back to the age, 54 years from birth_date.
        app().sendBroadcast(new Intent(app(), BirthdayNotificationReceiver.class).putExtra("name", "Kavya Iyer")
                .putExtra("header", "Kavya Iyer").putExtra("Profile_detail", "").putExtra("type", "Singer")
                .putExtra("birth_date", born).putExtra("id", 10));
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = notifications().get(0);
        String text = shadowOf(notification).getContentText().toString();
        assertEquals("Kavya Iyer turns 54 years today. Let's recall the memories.", text);

        Intent opened = tap(notification);
        assertEquals(SingerProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Kavya Iyer", opened.getStringExtra("Singer_name"));
        assertTrue(opened.getBooleanExtra("isFromNotification", false));
        final SingerProfileActivity profile = Robolectric.buildActivity(SingerProfileActivity.class, opened).setup().get();
        final TextView biography = (TextView) profile.findViewById(R.id.tv_biography);
        // No singer profile was stored beforehand, so the biography appears only after the service
        // answers; the test waits for it.
        assertTrue(AppHost.runUntil(() -> biography.getText().toString().startsWith("Kavya Iyer")));
        profile.onBackPressed();
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
