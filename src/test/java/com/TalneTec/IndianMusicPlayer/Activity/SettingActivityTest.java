/*
 * Drives the settings screen under Robolectric, opened through the hub's drawer with
 * AppHost.fromDrawer, and checks each outcome three ways: the widget state, the value
 * AppPreferences reads back, and the look of a freshly built screen. Tests tap views and idle the
 * main looper where the screen posts its work. They then build new activities, so the saved
 * preferences are read again at creation. The helpers read a toggle's check state, a view's solid
 * background colour and the night flag of a screen's configuration.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static com.TalneTec.IndianMusicPlayer.AppHost.fromDrawer;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.click;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.tap;
import static com.TalneTec.IndianMusicPlayer.Activity.ProfileActivitiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.ServiceDatabase;

/**
 * Settings opened from the hub's drawer: each setting kept across reopening and applied where it
 * governs, the theme colour picked and applied to the next screen, and clearing the app's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * AppHost.service starts the service through StubService.start once, before any screen of this
     * class is built.
     */
    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    @After
    public void finishPostedWork() {
        // Runs the work that taps left posted on the main looper, so it finishes inside this test
        // rather than spilling into the next.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Works for the radio buttons and for the switches, since each is a CompoundButton; a view of
     * any other type fails with ClassCastException.
     */
    static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    static int color(View view) {
        // Only a background set as a plain ColorDrawable can be read this way; any other drawable
        // fails the cast. This is how header and toolbar colours are compared as ints.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static int hubColor() {
        // Builds a new hub on each call, so its toolbar shows the theme saved at that moment
        // rather than one shown by an older instance.
        return color(Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get().findViewById(R.id.toolbar));
    }

    static boolean night(Activity screen) {
        // Masks uiMode down to its night bits, so the other mode flags in the configuration don't
        // change the answer.
        return (screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void settingsAreKeptOnReopeningAndNightModeAppliesToTheNextScreen() {
        // Opening through the drawer also checks that the hub item starts SettingActivity, and the
        // screen is built with the intent the hub actually sent.
        SettingActivity settings = fromDrawer(R.id.nav_settings, SettingActivity.class);
        assertEquals("Settings", text(settings, R.id.tv_header_name));
        assertFalse(night(settings));
        tap(settings, R.id.radio_every_month);
        tap(settings, R.id.switch_auto_play);
        tap(settings, R.id.switch_birthday_notification);
        ((Spinner) settings.findViewById(R.id.spinner_from)).setSelection(3);
        // A Spinner hands its selection to the listener through the main looper, so idling here
        // lets the screen store position 3 before the next taps.
        shadowOf(Looper.getMainLooper()).idle();
        tap(settings, R.id.ll_anniversary_notification_time);
        // The anniversary time row opens a TimePickerDialog, which is the latest dialog
        // Robolectric recorded.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hour and minute are joined without padding, so 21 and 5 show as 21:5, not 21:05.
        assertEquals("21:5", text(settings, R.id.tv_anniversay_time));
        tap(settings, R.id.switch_change_mode);

        // These are read from AppPreferences rather than from the widgets: the monthly choice
        // stores an interval of 30, and the mode switch stores mode 1.
        assertEquals(30, AppPreferences.getUpdateInterval(settings));
        assertTrue(AppPreferences.isAutoPlay(settings));
        assertFalse(AppPreferences.isBirthdayNotificationEnabled(settings));
        assertEquals(1, AppPreferences.getCurrentMode(settings));

        // A fresh activity rebuilds its widgets from the stored values, which proves the values
        // persist rather than living only in the first screen's views.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(checked(reopened, R.id.radio_every_month));
        assertTrue(checked(reopened, R.id.switch_auto_play));
        assertFalse(checked(reopened, R.id.switch_birthday_notification));
        assertTrue(checked(reopened, R.id.switch_change_mode));
        assertEquals(3, ((Spinner) reopened.findViewById(R.id.spinner_from)).getSelectedItemPosition());
        assertEquals(21, AppPreferences.getAnniversaryHour(reopened));
        assertEquals("21:5", text(reopened, R.id.tv_anniversay_time));
        // Night mode is applied when a screen is created, so it shows on the reopened settings
        // screen and on a new hub.
        assertTrue(night(reopened));
        assertTrue(night(Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get()));

        // Turning the switch off again on a settings screen takes effect for the next screen
        // built.
        tap(reopened, R.id.switch_change_mode);
        assertFalse(night(Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get()));
    }

    @Test
    public void aPreviewedThemeColourIsKeptOnlyWhenAppliedAndColoursTheNextScreensHeader() {
        SettingActivity settings = fromDrawer(R.id.nav_settings, SettingActivity.class);
        // The colour of a hub built before any theme is applied; it is the baseline the preview
        // must leave unchanged.
        int standard = hubColor();
        ThemeSelectActivity picker = Robolectric.buildActivity(ThemeSelectActivity.class,
                click(settings, R.id.rl_theme_color, ThemeSelectActivity.class)).setup().get();
        int three = settings.getResources().getColor(R.color.colorPrimary_three);
        // Tapping a swatch only previews it. The picker's header takes colour three, while the
        // stored theme stays 0 and a new hub keeps the standard colour.
        tap(picker, R.id.rl_three);
        assertEquals(three, color(picker.findViewById(R.id.rl_header)));
        assertEquals(0, AppPreferences.getThemeValue(picker));
        assertEquals(standard, hubColor());

        // Apply stores the swatch number, 3 for rl_three. From then on each newly built hub or
        // settings screen uses that colour.
        tap(picker, R.id.tv_apply_theme);
        assertEquals(3, AppPreferences.getThemeValue(picker));
        assertEquals(three, hubColor());
        SettingActivity next = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings header colour sits on the parent layout of the title text, so the test
        // reads the parent's background.
        assertEquals(three, color((View) next.findViewById(R.id.tv_header_name).getParent()));

        // The privacy row starts an ACTION_VIEW intent whose data is the privacy policy link
        // string.
        assertEquals(settings.getString(R.string.privacy_policy_link),
                clickView(settings, R.id.ll_privacy_policy).getDataString());
    }

    /**
     * Taps a row and returns the intent it started, failing unless its action is ACTION_VIEW. If
     * nothing was started, getAction throws NullPointerException.
     */
    static Intent clickView(Activity from, int id) {
        tap(from, id);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    @Test
    public void clearDataAsksFirstThenDeletesTheDatabaseAndResetsTheSettings() {
        SettingActivity settings = fromDrawer(R.id.nav_settings, SettingActivity.class);
        // Inserting one row makes the database file exist on disk, so its later removal can be
        // observed.
        new ServiceDatabase(settings).insertMoreApp(1, "p", "An App", "com.example.app", "", "a.png", "1", "", "");
        tap(settings, R.id.radio_every_month);
        assertTrue(settings.getDatabasePath("SERVICE_DB").exists());

        tap(settings, R.id.rl_clear_data);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the negative button of the confirm dialog must leave both the database file and
        // the monthly interval of 30 untouched.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles so that any work the dialog button posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getDatabasePath("SERVICE_DB").exists());
        assertEquals(30, AppPreferences.getUpdateInterval(settings));

        tap(settings, R.id.rl_clear_data);
        Dialog again = ShadowDialog.getLatestDialog();
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clearing runs from the main looper, so it is idled first. Afterwards the file is
        // gone, the size reads 0.00KB, and the interval is back to 7 with the weekly radio
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.getDatabasePath("SERVICE_DB").exists());
        assertEquals("0.00KB", text(settings, R.id.tv_size));
        assertTrue(checked(settings, R.id.radio_every_week));
        assertEquals(7, AppPreferences.getUpdateInterval(settings));
        // The stored user info is kept through the reset.
        assertTrue(AppPreferences.hasUserInfo(settings));
    }
}
