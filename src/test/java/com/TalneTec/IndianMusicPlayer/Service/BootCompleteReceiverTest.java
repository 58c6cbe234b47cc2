/*
 * Robolectric test of boot handling, in which BootCompleteReceiver's onReceive is called directly
 * twice with ACTION_BOOT_COMPLETED. Afterwards exactly one alarm must be scheduled, repeating
 * every AlarmManager.INTERVAL_DAY and aimed at DailyAlarmReceiver.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.TalneTec.IndianMusicPlayer.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {

    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    @Test
    public void bootSchedulesTheDailyAlarmOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The second call proves that a repeated boot does not add a second alarm; the count below
        // must still be 1.
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        // A nonzero interval marks a repeating alarm; INTERVAL_DAY is one day in milliseconds.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals(DailyAlarmReceiver.class.getName(),
                shadowOf(daily.operation).getSavedIntent().getComponent().getClassName());
    }
}
