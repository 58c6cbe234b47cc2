/*
 * Settings screen that loads each stored preference through AppPreferences into a widget and
 * writes each user change straight back, with no separate save step. onCreate sets the layout,
 * loads a banner ad, binds the annotated views, stores the context field, then runs initViews and
 * initSettings in that order; both methods use the bound views and the context field, so binding
 * and that assignment must come first. initViews fills labels that do not depend on toggles, such
 * as the database size, and initSettings sets widget state and attaches listeners. Confirming the
 * clear-data dialog deletes the database and preferences and reruns both methods to refresh the
 * screen.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.CircularImageView;
import com.TalneTec.IndianMusicPlayer.CustomClass.Header_font_textview;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.MediaDataManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends BaseActivity {

    Context context;

    /**
     * Update interval values in days that the radio group listener stores; initSettings maps 1, 7,
     * 30 and 0 back to the matching radio button.
     */
    int dayValue = 1;
    int weekValue = 7;
    int monthValue = 30;
    int timeValue = 0;
    /**
     * Interval read at the start of initSettings; it only chooses which radio button starts
     * checked.
     */
    int updateInterval;

    ProgressDialog progressDialog;
    private AdView adView;
    @BindView(R.id.radio_every_day)
    RadioButton radio_every_day;

    @BindView(R.id.radio_every_week)
    RadioButton radio_every_week;

    @BindView(R.id.radio_every_month)
    RadioButton radio_every_month;

    @BindView(R.id.radio_every_time)
    RadioButton radio_every_time;

    @BindView(R.id.radio_group_update_time)
    RadioGroup radioGroup;

    @BindView(R.id.switch_auto_play)
    SwitchCompat switch_autoplay;

    @BindView(R.id.switch_notification)
    SwitchCompat switch_notification;

    @BindView(R.id.switch_release_notification)
    SwitchCompat switch_release_notification;

    @BindView(R.id.switch_birthday_notification)
    SwitchCompat switch_birthday_notification;


    @BindView(R.id.switch_change_mode)
    SwitchCompat switch_change_mode;

    @BindView(R.id.spinner_from)
    Spinner spinner_from;

    @BindView(R.id.spinner_to)
    Spinner spinner_to;


    @BindView(R.id.ll_notification)
    LinearLayout ll_notification;

    @BindView(R.id.rl_theme_color)
    RelativeLayout rl_theme_color;

    @BindView(R.id.tv_size)
    TextView tv_size;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.civ_theme_color)
    CircularImageView circularImageViewTheme;


    @BindView(R.id.chf_tv_clear_data)
    Header_font_textview header_font_textview;


    @BindView(R.id.ll_anniversary_notification_time)
    LinearLayout ll_anniversary_notification_time;

    @BindView(R.id.ll_birthday_notification_time)
    LinearLayout ll_birthday_notification_time;


    @BindView(R.id.tv_anniversay_time)
    TextView tv_anniversary_time;

    @BindView(R.id.tv_birthday_time)
    TextView tv_birthday_time;


    /**
     * Sets up the header, the size label and visibility; it reads the context field, so onCreate
     * must assign that field before calling this method.
     */
    private void initViews() {
        MyApplication application = (MyApplication) getApplication();

        tv_header_name.setText(getResources().getString(R.string.setting_header));
        AppUtils utils = new AppUtils(this);
        iv_search.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        try {
            // File.length returns 0 for a file that does not exist, so a missing database shows
            // 0.00KB instead of reaching the catch block.
            long sizeInBytes = getDatabasePath("SERVICE_DB").length();
            // Dividing by 1024D forces floating-point division; for example 1536 bytes gives 1.5,
            // which the format turns into 1.50KB.
            double sizeInKb = sizeInBytes / 1024D;
            tv_size.setText(String.format("%.2f", sizeInKb) + "KB");
        } catch (Exception e) {
            e.printStackTrace();
            tv_size.setText("calculating..");
        }

        // On API 26 and above the general notification switch is hidden, but initSettings still
        // loads its value and attaches its listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            switch_notification.setVisibility(View.GONE);
        }

        // Theme value 0 shows the colour wheel image; any other value leaves the image set by the
        // layout.
        if (AppPreferences.getThemeValue(context) == 0) {
            circularImageViewTheme.setImageResource(R.drawable.vac_color_wheel);
        }


    }

    /**
     * Loads every preference into its widget and then attaches a listener that saves changes as
     * they happen. On the first call each widget gets its state before its listener exists, so the
     * initial load does not write the values back.
     */
    private void initSettings() {

        updateInterval = AppPreferences.getUpdateInterval(this);

        // Any stored value other than 7, 30 or 0 falls through to default and checks the daily
        // button; for example a stored 14 shows as every day.
        switch (updateInterval) {
            case 1:
            default:
                radio_every_day.setChecked(true);
                break;
            case 7:
                radio_every_week.setChecked(true);
                break;
            case 30:
                radio_every_month.setChecked(true);
                break;
            case 0:
                radio_every_time.setChecked(true);
                break;
        }
        switch_autoplay.setChecked(AppPreferences.isAutoPlay(this));
        switch_autoplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppPreferences.setAutoPlay(SettingActivity.this, b);
            }
        });
        switch_notification.setChecked(AppPreferences.isPushNotificationEnabled(this));
        switch_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppPreferences.setPushNotification(SettingActivity.this, b);
            }
        });

        switch_release_notification.setChecked(AppPreferences.isMovieReleaseNotificationEnabled(this));
        switch_release_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppPreferences.setMovieReleaseNotification(SettingActivity.this, b);
            }
        });

        switch_birthday_notification.setChecked(AppPreferences.isBirthdayNotificationEnabled(this));
        switch_birthday_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppPreferences.setBirthdayNotification(SettingActivity.this, b);
                // Each toggle, on or off, sets the same left drawable on this switch.
                switch_birthday_notification.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vi_auto_player, 0, 0, 0);
            }
        });
        // Each checked id maps to one interval field above; an id matching none of the four stores
        // nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_every_day) {
                    AppPreferences.setUpdateInterval(SettingActivity.this, dayValue);
                }
                if (checkedId == R.id.radio_every_week) {
                    AppPreferences.setUpdateInterval(SettingActivity.this, weekValue);
                }
                if (checkedId == R.id.radio_every_month) {
                    AppPreferences.setUpdateInterval(SettingActivity.this, monthValue);
                }
                if (checkedId == R.id.radio_every_time) {
                    AppPreferences.setUpdateInterval(SettingActivity.this, timeValue);
                }
            }
        });

        // Only a stored mode of 1 turns the switch on; any other value leaves the state from the
        // layout.
        if (AppPreferences.getCurrentMode(this) == 1) {
            switch_change_mode.setChecked(true);
        }

        switch_change_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores 1 for checked and 0 for unchecked, the same encoding the check above
                // reads back, then calls applyThemeMode.
                AppPreferences.setCurrentMode(SettingActivity.this, b ? 1 : 0);
                applyThemeMode();
            }
        });

        //Setting Spinners
        ArrayAdapter fromAdapter = new ArrayAdapter<>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.from_time_value));
        fromAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_from.setAdapter(fromAdapter);

        ArrayAdapter toAdapter = new ArrayAdapter<>(this, R.layout.singel_raw_spinner_item, getResources().getStringArray(R.array.to_time_value));
        toAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner_to.setAdapter(toAdapter);

        // Positions, not the displayed strings, are stored, so the from and to string arrays must
        // keep their order for saved choices to map back to the same entries.
        spinner_from.setSelection(AppPreferences.getFromTime(this));
        spinner_to.setSelection(AppPreferences.getToTime(this));
        // A spinner can report a selection once it is laid out even without a tap; that call only
        // stores the position already set above.
        spinner_from.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AppPreferences.setFromTime(SettingActivity.this, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                AppPreferences.setToTime(SettingActivity.this, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // TimePickers
        updateTimeLabels();

        // Opens a 12-hour style picker (the false argument) seeded with the stored anniversary
        // hour and minute; on confirm both parts are stored and the labels refreshed, and
        // cancelling stores nothing.
        ll_anniversary_notification_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(SettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        AppPreferences.setAnniversaryHour(context, hourOfDay);
                        AppPreferences.setAnniversaryMinute(context, minute);
                        updateTimeLabels();
                    }
                }, AppPreferences.getAnniversaryHour(context), AppPreferences.getAnniversaryMinute(context), false).show();
            }
        });

        // Same flow as the anniversary picker, using the birthday hour and minute.
        ll_birthday_notification_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(SettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        AppPreferences.setBirthdayHour(context, hourOfDay);
                        AppPreferences.setBirthdayMinute(context, minute);
                        updateTimeLabels();
                    }
                }, AppPreferences.getBirthdayHour(context), AppPreferences.getBirthdayMinute(context), false).show();
            }
        });
    }

    /**
     * Joins the stored hour and minute with a colon and no zero padding; the hour is the 0–23
     * value the picker returns, so hour 14 and minute 5 display as 14:5.
     */
    private void updateTimeLabels() {
        String anniversary_time = AppPreferences.getAnniversaryHour(context) + ":" + AppPreferences.getAnniversaryMinute(context);
        String birthday_time = AppPreferences.getBirthdayHour(context) + ":" + AppPreferences.getBirthdayMinute(context);
        tv_anniversary_time.setText(anniversary_time);
        tv_birthday_time.setText(birthday_time);
    }


    /**
     * Shows a confirmation dialog; only the Ok button changes anything, and Cancel simply closes
     * it.
     */
    @OnClick(R.id.rl_clear_data)
    public void ClearData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.confirm_delete));
        builder.setMessage(getResources().getString(R.string.delete_message));

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runs in order: delete the database, clear the default preferences, rerun
                // initViews so the size label reflects the deletion, rerun initSettings to reload
                // the widgets, set the user-info flag, then mark the shared MediaDataManager for
                // refresh. An exception prints its trace and skips every step after it.
                try {
                    deleteDatabase("SERVICE_DB");
                    AppPreferences.clearDefaultPrefs(SettingActivity.this);
                    initViews();
                    initSettings();
                    AppPreferences.setUserInfo(SettingActivity.this, true);
                    MediaDataManager.getInstance().setRefreshNeeded(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        Dialog dialog = builder.create();
        dialog.show();

        // Stored mode 1 repaints the shown dialog window with the night background; a failure here
        // is printed and leaves the default look.
        try {
            if (AppPreferences.getCurrentMode(this) == 1) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the privacy policy link from resources in whichever app handles ACTION_VIEW;
     * FLAG_ACTIVITY_NEW_TASK starts that viewer in its own task.
     */
    @OnClick(R.id.ll_privacy_policy)
    public void Privacy_link_click() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link)));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * Order matters: the layout must exist before the ad view and the binder look up views, and
     * bind plus the context assignment must come before initViews and initSettings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);


        // The ad view is found directly rather than through a bound field and loaded with a
        // default request.
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        ButterKnife.bind(this);
        context = this;
        initViews();
        initSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Bound as the click handler of the theme colour row; opens the theme selection screen.
     */
    @OnClick(R.id.rl_theme_color)
    public void setThemeColor() {

        Intent intent = new Intent(SettingActivity.this, ThemeSelectActivity.class);
        startActivity(intent);
    }

    /**
     * The header back arrow behaves like the system back key.
     */
    @OnClick(R.id.iv_back_home)
    public void set_back() {
        onBackPressed();
    }


}
