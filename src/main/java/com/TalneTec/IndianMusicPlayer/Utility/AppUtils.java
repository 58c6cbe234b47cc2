/*
 * Collects the helpers this music player's screens call: runtime permission checks, MediaStore
 * queries that turn audio rows into SongGridItem lists, date string parsing and formatting,
 * network-dependent size limits, snackbars and toasts, bitmap sharing and wallpaper setting, and
 * plain-text error reports. Static helpers need no instance. The rest use the Context given to the
 * constructor, though several take a Context argument of their own instead. Each limit getter
 * calls getNetworkType, which queries ConnectivityManager again on every call, and
 * isConnectionSlow builds on getDownloadLimit. The date helpers chain as well: getAgeFromBirthDate
 * relies on getCurrentMonthIndex, getTodayDay and getCurrentYear, and each of those reads the
 * clock separately.
 */
package com.TalneTec.IndianMusicPlayer.Utility;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Movie;
import app.model.RequestLog;
import app.model.SongGridItem;

import app.player.core.task.ErrorLogTask;
import app.network.ReportTask;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance wraps a single Context. getColumnWidth and getScreenWidth cast that context to
 * Activity. setupToolbar, the toasts, isBatteryLow and the network checks also use it directly.
 */
public class AppUtils {

    /**
     * Read by logDebug on every call. It is package-private and mutable, so other classes in this
     * package can turn debug logging off at run time.
     */
    static boolean debugEnabled = true;
    /**
     * Used by the instance methods that take no Context argument, and held for the lifetime of
     * this object.
     */
    private Context context;
    /**
     * Total received kilobytes sampled at the start of the most recent isConnectionSlow call.
     */
    private long lastRxKilobytes;
    /**
     * Kilobytes received during that call's one-second sleep, which is then compared against
     * getDownloadLimit.
     */
    private long rxDeltaKilobytes;

    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Builds a fully opaque ARGB int from HSV, with hue in degrees and saturation and value from 0
     * to 1. For example, hue 120 with sat 1 and val 1 gives opaque pure green.
     */
    public static int hsvToColor(float hue, float sat, float val) {
        int alpha = 255;
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    /**
     * Builds the multi-line report that reportError sends. It writes package, context class,
     * device brand, model and release, and method name. The URL and response code lines follow
     * only when the request log has a non-empty URL, then the Google accounts and the error. If
     * reading the Build fields throws, the partial builder with just the package and class lines
     * is returned. requestLog must not be null.
     */
    private StringBuilder buildErrorReport(Context context, String methodName, String error, RequestLog requestLog) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package Name: " + context.getPackageName() + "\n");
        builder.append("Class Name: " + context.getClass().toString() + "\n");

        try {
            builder.append("Device Brand: " + Build.BRAND);
            builder.append(" Model: " + Build.MODEL);
            builder.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            return builder;
        }
        builder.append("Method Name: " + methodName + "\n");
        // An empty URL means no request was made, so both request lines are left out.
        if (!requestLog.getUrl().equals("")) {
            builder.append("Url: " + requestLog.getUrl() + "\n");
            builder.append("Response code: " + requestLog.getResponseCode() + "\n");
        }
        builder.append("User Account: " + getAccountsText(context) + "\n")
                .append("Error: " + error);
        return builder;
    }

    /**
     * The 524 ms set here overrides whatever duration the disappear_up resource declares. The
     * visibility changes at once rather than when the animation ends.
     */
    public static void animateHide(Context context, View view) {
        Animation animTranslate = AnimationUtils.loadAnimation(context, R.anim.disappear_up);
        animTranslate.setDuration(524);
        view.setAnimation(animTranslate);
        view.setVisibility(View.GONE);

    }

    /**
     * Mirrors animateHide with the appear_down resource: the duration is forced to 524 ms and the
     * view becomes VISIBLE immediately.
     */
    public static void animateShow(Context context, View view) {
        Animation animTranslate = AnimationUtils.loadAnimation(context, R.anim.appear_down);
        animTranslate.setDuration(524);
        view.setAnimation(animTranslate);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * Returns true when GET_ACCOUNTS is already usable, which is always the case below API 23 and
     * otherwise only when granted. When it is not granted, a request is started under requestCode
     * and false is returned. The caller must then wait for onRequestPermissionsResult with that
     * code before reading accounts. Both branches issue the same request; the rationale check only
     * picks which API call makes it.
     */
    public static boolean requestAccountsPermission(Activity activity, int requestCode) {
        /**
         * If sdk is below 23 we do not need to request the permission as it is not required
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (activity.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, requestCode);
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, requestCode);
            }
            return false;
        }

    }


    /**
     * Same flow as requestAccountsPermission, for WRITE_EXTERNAL_STORAGE. Returns true below API
     * 23 or when granted; otherwise it starts a request under requestCode and returns false.
     */
    public static boolean requestWriteStoragePermission(Activity activity, int requestCode) {
        /**
         * If sdk is below 23 we do not need to request the permission as it is not required
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
            return false;
        }

    }

    /**
     * Writes to Log.d only while debugEnabled is true. When it is false the call does nothing.
     */
    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Matches the substring anywhere and is case-sensitive: "a.mp3" and "a.mp3.bak" pass, "a.MP3"
     * does not. A null name throws NullPointerException.
     */
    public static boolean isMp3File(String fileName) {
        if (fileName.contains(".mp3")) {
            return true;
        }
        return false;
    }

    /**
     * Returns boxed Integer colors in a fixed order. First come full-saturation hues every 20
     * degrees from 0 to 360, then a white-to-black grey ramp in value steps of 0.1. Each hue then
     * follows at saturations 0.25, 0.5 and 0.75, and finally at values 0.5 and 0.75. Each hue loop
     * runs 19 times (0, 20, ..., 360), so those loops add 19, 57 and 38 entries.
     */
    public static ArrayList getColorPalette() {
        ArrayList colorList = new ArrayList();
        for (int degrade = 0; degrade <= 360; degrade = degrade + 20) {
            colorList.add(hsvToColor(degrade, 1f, 1f));
        }
        for (float degrade = 1f; degrade >= 0; degrade = degrade - .1f) {
            colorList.add(hsvToColor(0, 0, degrade));
        }
        for (int degrade = 0; degrade <= 360; degrade = degrade + 20) {
            colorList.add(hsvToColor(degrade, .25f, 1f));
            colorList.add(hsvToColor(degrade, .5f, 1f));
            colorList.add(hsvToColor(degrade, .75f, 1f));
        }
        for (int degrade = 0; degrade <= 360; degrade = degrade + 20) {
            colorList.add(hsvToColor(degrade, 1f, .5f));
            colorList.add(hsvToColor(degrade, 1f, .75f));
        }
        return colorList;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with the corners cut to the given radius in
     * pixels; the source bitmap is not changed. It first paints an opaque rounded rectangle as a
     * mask. It then draws the source with SRC_IN, so only pixels inside the mask take the source
     * colour and the corners stay transparent.
     */
    public Bitmap roundCorners(Bitmap bitmapimg, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmapimg.getWidth(),
                bitmapimg.getHeight(), Bitmap.Config.ARGB_8888);
        // Only this colour's alpha matters, because SRC_IN replaces the colour with the source's.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapimg.getWidth(),
                bitmapimg.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = (float) pixels;
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // Must be set after the mask is drawn. Drawing the mask itself with SRC_IN onto the
        // transparent canvas would leave nothing for the source to be clipped against.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapimg, rect, rect, paint);
        return output;
    }

    /**
     * Mobile data is checked before Wi-Fi, so a device reporting both as connected or connecting
     * returns mobileDataNetwork. With neither it returns an empty string, which no limit getter
     * below matches, so they fall back to their smaller values.
     */
    public String getNetworkType() {
        ConnectivityManager check = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = check.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = check.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile != null && mobile.isConnectedOrConnecting()) {
            return Constant.mobileDataNetwork;
        } else if (wifi != null && wifi.isConnectedOrConnecting()) {
            return Constant.wifiDataNetwork;
        } else {
            return "";
        }
    }

    /**
     * Returns the year as an ISO start date, for example 2015 gives "2015-01-01". There is no zero
     * padding, so years below 1000 come out shorter.
     */
    public String getYearStart(int year) {
        return year + "-01-01";
    }

    /**
     * Splits millis into hours, minutes and seconds by integer division. Hours appear only when
     * non-zero, and seconds are padded to two digits but minutes never are. Example: 3725000 gives
     * 1 h with 125000 ms left, which is 2 min, and 5000 ms, which is 5 s, so the result is
     * "1:2:05"; 65000 gives "1:05".
     */
    public String formatDuration(long millis) {
        int hours = (int) (millis / 3600000);
        int minutes = (int) (millis % 3600000) / 60000;
        int seconds = (int) (millis % 60000) / 1000;

        String durationText = hours > 0 ? hours + ":" : "";
        durationText += minutes + ":"
                + (seconds < 10 ? "0" + seconds : "" + seconds);
        return durationText;

    }


    /**
     * Builds share text with the title and actors wrapped in asterisks, the release date
     * reformatted by formatDateDmyFromIso, and the director. It ends with the rate_us_link string
     * followed by this package name. A null item yields an empty string, and an unparseable
     * release date leaves the date slot empty.
     */
    public String buildMovieShareText(Context context, Movie item) {
        StringBuilder text = new StringBuilder("");
        if (item != null) {
            text.append("Movie *")
                    .append(item.getTitle())
                    .append("* " + context.getResources().getString(R.string.was_release))
                    .append(" " + formatDateDmyFromIso(item.getReleaseDate()))
                    .append(". *")
                    .append(item.getActors())
                    .append("* " + context.getResources().getString(R.string.lead_role))
                    .append(context.getResources().getString(R.string.directed_by))
                    .append(" " + item.getDirector())
                    .append(". " + context.getResources().getString(R.string.click))
                    .append(" ")
                    .append(context.getResources().getString(
                            R.string.rate_us_link) + context.getPackageName());


        }
        return text.toString();

    }

    /**
     * Parses an MM/dd/yyyy birth date and returns the age as "N year". When the birth month equals
     * getCurrentMonthIndex plus one, the day decides. Otherwise, a birth month greater than the
     * raw getCurrentMonthIndex value subtracts one year, and any other month gives the plain year
     * difference. An unparseable string returns "".
     */
    public String getAgeFromBirthDate(String birthDate) {
        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = s.parse(birthDate);
            SimpleDateFormat year_f = new SimpleDateFormat("yyyy");
            SimpleDateFormat month_f = new SimpleDateFormat("MM");
            int year = Integer.parseInt(year_f.format(date));
            int month = Integer.parseInt(month_f.format(date));
            // Calendar months are zero-based, so one is added before comparing with the one-based
            // MM value.
            int current_month = getCurrentMonthIndex() + 1;
            // Means current month
            if (month == current_month) {
                SimpleDateFormat day_f = new SimpleDateFormat("dd");
                int day = Integer.parseInt(day_f.format(date));
                int current_day = Integer.parseInt(getTodayDay());

                // Example: with a birth day of 15, today being the 15th gives the full year
                // difference and the 14th gives one less.
                if (current_day >= day) {
                    return String.valueOf(
                            getCurrentYear() - year) + " year";
                } else {
                    return String.valueOf(
                            getCurrentYear() - year - 1) + " year";
                }

            } else if (month > getCurrentMonthIndex()) {
                return String.valueOf(
                        getCurrentYear() - year - 1) + " year";
            } else {
                return String.valueOf(
                        getCurrentYear() - year) + " year";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Both strings must be in MM/dd/yyyy form. Only the year fields are subtracted, so month and
     * day are ignored. Example: "05/20/1990" and "01/10/2000" give "10 year", and if the second
     * date is earlier the result is negative. If either string fails to parse, "" is returned.
     */
    public String getYearsBetween(String firstYear, String secondYear) {
        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date firstDate = null;
        Date secondDate = null;
        try {
            firstDate = s.parse(firstYear);
            secondDate = s.parse(secondYear);
            return String.valueOf(
                    secondDate.getYear() - firstDate.getYear()) + " year";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Formats as yyyy-MM-dd. If formatting throws, as it does for a null date, the fixed string
     * "0000-00-00" is returned instead.
     */
    public String formatIsoDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "0000-00-00";
        }
    }

    /**
     * Variant used when there is no request log. It has the same header and device block, then
     * method name, accounts and error, with no URL lines. If reading the Build fields fails, only
     * the package and class lines are returned.
     */
    public StringBuilder buildErrorReport(Context context, String methodName, String error) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package Name: " + context.getPackageName() + "\n");
        builder.append("Class Name: " + context.getClass().toString() + "\n");

        try {
            builder.append("Device Brand: " + Build.BRAND);
            builder.append(" Model: " + Build.MODEL);
            builder.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            return builder;
        }
        builder.append("Method Name: " + methodName + "\n")
                .append("User Account: " + getAccountsText(context) + "\n")
                .append("Error: " + error);
        return builder;
    }

    /**
     * Queries external MediaStore audio for music rows of MIME type audio/mpeg and maps each row
     * to a SongGridItem with name, path, artist, album, year and duration. sortBy chooses the
     * ORDER BY column: "Album", "Song" and "Artist" sort ascending, "Year" sorts descending, and
     * any other value falls back to display name ascending. A null cursor or an empty result gives
     * an empty list.
     */
    public ArrayList<SongGridItem> getSongsSorted(Context context, String sortBy) {
        ArrayList<SongGridItem> songsList = new ArrayList<SongGridItem>();

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String ALBUM = MediaStore.Audio.Media.ALBUM;
        final String SONG = MediaStore.Audio.Media.DISPLAY_NAME;
        final String ARTIST = MediaStore.Audio.Media.ARTIST;
        final String YEAR = MediaStore.Audio.Media.YEAR;
        final String DATA = MediaStore.Audio.Media.DATA;
        final String DURATION = MediaStore.Audio.Media.DURATION;
        final String[] projection = new String[]{

                SONG, DATA, ARTIST,

                ALBUM,

                YEAR,

                DURATION};

        // Keeps only rows flagged as music, and of those only MPEG audio.
        final String selection
                = MediaStore.Audio.Media.IS_MUSIC + " != 0" + " AND " + MediaStore.Audio.Media.MIME_TYPE + "= 'audio/mpeg'";

        final String sortOrder;
        switch (sortBy) {
            case "Album":
                sortOrder = ALBUM + " COLLATE LOCALIZED ASC";
                break;
            case "Song":
                sortOrder = SONG + " COLLATE LOCALIZED ASC";
                break;
            case "Artist":
                sortOrder = ARTIST + " COLLATE LOCALIZED ASC";
                break;
            case "Year":
                // Year is the only descending order, so the newest songs come first.
                sortOrder = YEAR + " COLLATE LOCALIZED DESC";

                break;
            default:
                sortOrder = SONG + " COLLATE LOCALIZED ASC";
        }

        final Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // A row whose columns cannot be read is logged and skipped, so one bad row does
                // not stop the whole list.
                try {

                    SongGridItem models = new SongGridItem();
                    models.setName(cursor.getString(
                            cursor.getColumnIndexOrThrow(SONG)));
                    models.setPath(cursor.getString(
                            cursor.getColumnIndexOrThrow(DATA)));
                    models.setArtist(cursor.getString(
                            cursor.getColumnIndexOrThrow(ARTIST)));
                    models.setAlbum(cursor.getString(
                            cursor.getColumnIndexOrThrow(ALBUM)));
                    models.setYear(cursor.getString(
                            cursor.getColumnIndexOrThrow(YEAR)));
                    models.setDuration(cursor.getInt(
                            cursor.getColumnIndexOrThrow(DURATION)));

                    songsList.add(models);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());

        }
        // The cursor is closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        return songsList;


    }


    /**
     * Sets the bitmap as the system wallpaper and reports the result in a snackbar on view. An
     * IOException shows the generic error text instead.
     */
    public void setWallpaper(Context context, Bitmap resource, View view) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
        try {
            myWallpaperManager.setBitmap(resource);
            showSnackbar(view, context.getResources().getString(R.string.wallpaer_success));
        } catch (IOException e) {
            e.printStackTrace();
            showSnackbar(view, context.getResources().getString(R.string.something_went_wrong));
        }
    }

    public void shareBitmap(Bitmap mBitmap, LinearLayout v) {
        File sharefolder = new File(Constant.tempDir);
        sharefolder.mkdirs();
        // Because the name is fixed, each share overwrites the previous image.
        File file = new File(sharefolder, ".share_" + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra("mimeType", "image/*");
            // Resolves every activity that accepts an image share; this app's own package is
            // skipped in the loop.
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!packageName.equals(context.getPackageName())) {
                    Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShare.putExtra("mimeType", "image/*");

                    // The authority must match the FileProvider declared for this package, and the
                    // file must lie inside the paths that provider exposes. Otherwise
                    // getUriForFile throws and the outer catch shows the error snackbar.
                    targetedShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                            "com.TalneTec.IndianMusicPlayer.provider", file));
                    targetedShare.setType("image/*");
                    targetedShare.setPackage(packageName);
                    targetedShareIntents.add(targetedShare);
                }

            }
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share Using");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            // A failure to launch the chooser is only logged; no snackbar is shown for it.
            try {
                context.startActivity(chooserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(v, "Sorry! Unable to share", Snackbar.LENGTH_LONG);
            View snack_view = snackbar.getView();
            TextView tv_snackbar = (TextView) snack_view.findViewById(R.id.snackbar_text);
            tv_snackbar.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * Replaces the action bar title with an 18 sp white TextView in the Montserrat Medium asset
     * font and uses ic_back as the up indicator. The font asset must exist, or createFromAsset
     * throws. setHomeAsUpIndicator is only called on API 18 and above, so older devices keep the
     * default up icon.
     */
    public void setupToolbar(ActionBar actionBar, String title) {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        TextView tv = new TextView(context);
        tv.setTextSize(18);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Medium.ttf"));
        tv.setText(title);
        actionBar.setCustomView(tv);
        Drawable d = context.getResources().getDrawable(R.drawable.ic_back);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            actionBar.setHomeAsUpIndicator(d);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows a long snackbar on v with a black background, white message and red "Ok" action. The
     * empty listener is there so the action button is displayed, and tapping it dismisses the
     * snackbar.
     */
    public void showSnackbar(View v, String text) {
        Snackbar snackbar = Snackbar.make(
                v, text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.BLACK);
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed here, so
     * the caller owns both.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Runs only when isNetworkConnected is true. It constructs an ErrorLogTask with level "E", the
     * package name prefixed with "1 ", the context class, method name, and the URL with its
     * response code. It also constructs a ReportTask carrying buildErrorReport's text under
     * Constant.errorPrefix. When offline the error is dropped. requestLog must be non-null,
     * because both its URL and response code are read.
     */
    public void reportError(String ipAddress, String error, String methodName, RequestLog requestLog) {
        if (isNetworkConnected()) {
            new ErrorLogTask(
                    ipAddress,
                    "E",
                    "1 " + context.getPackageName(),
                    context.getClass().toString(),
                    error,
                    "",
                    methodName,
                    requestLog.getUrl() + " Response code:" + requestLog.getResponseCode(),
                    ""
            );

            new ReportTask(Constant.errorPrefix + "1 " + context.getPackageName(),
                    buildErrorReport(context, methodName, error, requestLog).toString());
        }
    }

    /**
     * Instance counterpart of requestWriteStoragePermission that always requests through
     * ActivityCompat. Returns true below API 23 or when granted; otherwise it starts a request
     * under requestCode and returns false.
     */
    public boolean requestWriteStorageIfNeeded(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Only checks the permission and never prompts. It goes through ContextCompat, so it runs on
     * any API level.
     */
    public boolean hasWriteStoragePermission(Context context) {
        if (ContextCompat.checkSelfPermission
                (context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Null is rejected up front; otherwise the whole sequence must match Android's EMAIL_ADDRESS
     * pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * A package counts as installed when getPackageInfo finds it. NameNotFoundException is logged
     * and returns false.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the last ISO day of the year, for example 2015 gives "2015-12-31". Together with
     * getYearStart it bounds a whole-year range.
     */
    public String getYearEnd(int year) {
        return year + "-12-31";
    }

    /**
     * Parses MM/dd/yyyy and subtracts only its year from the current year, ignoring month and day.
     * So a date in December of the previous year already counts as 1. Returns "N years", or "" if
     * parsing fails.
     */
    public String getYearsSince(String birthDate) {
        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = s.parse(birthDate);
            SimpleDateFormat year_f = new SimpleDateFormat("yyyy");
            SimpleDateFormat month_f = new SimpleDateFormat("MM");
            int year = Integer.parseInt(year_f.format(date));

            return String.valueOf(getCurrentYear() - year) + " years";


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Returns HTML markup: text, then a large pipe, then title at font size 1, all in one color. A
     * null title throws when its length is read.
     */
    public String buildFontLabel(String title, String text) {
        SpannableStringBuilder songLabel = new SpannableStringBuilder(title);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }
        };
        songLabel.setSpan(clickableSpan, 0, title.length(), 0);
        return "<font color=\"#de000000\">" + text + " </font>"
                + "<font size=1 color=\"#de000000\"> <big> | </big>"
                + title + "</font>";
    }


    /**
     * The error is written on the "Error:" line; no method name line is added.
     */
    public StringBuilder buildErrorReportNoUrl(Context context, String error) {
        // If reading the Build fields throws, only the package and class lines are returned.
        StringBuilder builder = new StringBuilder();
        builder.append("Package Name: " + context.getPackageName() + "\n");
        builder.append("Class Name: " + context.getClass().toString() + "\n");

        try {
            builder.append("Device Brand: " + Build.BRAND);
            builder.append(" Model: " + Build.MODEL);
            builder.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            return builder;
        }

        builder.append("User Account: " + getAccountsText(context) + "\n")
                .append("Error: " + error);
        return builder;
    }


    /**
     * Queries every column of external MPEG music rows sorted by title, but fills only path and
     * display name; the other SongGridItem fields keep their defaults. Unlike getSongsSorted, a
     * row that fails to read is not caught and ends the method with an exception. A null cursor
     * returns an empty list.
     */
    public ArrayList<SongGridItem> getAllSongs(Context context) {
        ArrayList<SongGridItem> songsList = new ArrayList<SongGridItem>();

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String[] projection = new String[]{"*"};

        final String selection
                = MediaStore.Audio.Media.IS_MUSIC + " != 0" + " AND " + MediaStore.Audio.Media.MIME_TYPE + "= 'audio/mpeg'";

        final String sortOrder = MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC";

        final Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, sortOrder);
        if (cursor != null) {
            // moveToNext from the initial before-first position lands on the first row, so no
            // moveToFirst call is needed.
            while (cursor.moveToNext()) {
                SongGridItem models = new SongGridItem();
                String path = cursor.getString(

                        cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                String name = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));

                models.setName(name);
                models.setPath(path);
                songsList.add(models);
            }
            cursor.close();
        }
        return songsList;
    }

    public void clearShareCache() {
        //Deletes every file in the app's hidden folder on external storage
        try {
            // This is the same folder getAppFolder creates. Only direct children are removed;
            // deleting a non-empty subdirectory returns false and is ignored. Any exception, such
            // as list returning null, is logged and stops the loop.
            File dir = new File(Environment.getExternalStorageDirectory() + "/." + Constant.thumbFolderName);
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call queries connectivity again through getNetworkType. Offline and mobile data both
     * get 30.
     */
    public int getPageSizeByNetwork() {
        //Wi-Fi gets a larger page size
        int pageSize = 30;
        if (getNetworkType().equals(Constant.wifiDataNetwork)) {
            pageSize = 50;
        }
        return pageSize;
    }

    /**
     * Divides the default display width in pixels by column using integer division, so any
     * remainder is dropped: 1080 px over 3 columns gives 360. The constructor's context must be an
     * Activity or the cast throws, and a column of 0 throws ArithmeticException.
     */
    public int getColumnWidth(int column) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        widthPixels = widthPixels / column;

        return widthPixels;
    }

    /**
     * Converts MM/dd/yyyy to dd-MM-yyyy, for example "03/15/2010" becomes "15-03-2010". Returns ""
     * if parsing fails.
     */
    public String formatDateDmy(String birthDate) {
        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        String outputFormat = "dd-MM-yyyy";
        try {
            date = s.parse(birthDate);
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
            return outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String buildStyledLabel(String title, String text) {
        SpannableStringBuilder songLabel = new SpannableStringBuilder(title);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
            }
        };
        songLabel.setSpan(clickableSpan, 0, title.length(), 0);

        // Title in bold black followed by the text in grey, as HTML markup.
        return "<b><font color=\"#000000\">" + title + "</font></b>" + "<font color=\"#808080\"> " + text + "</font>";
    }

    /**
     * Collects the names of accounts of type com.google, each followed by a newline. Any exception
     * is swallowed and whatever was appended so far is returned, which may be nothing.
     */
    public StringBuilder getAccountsText(Context context) {
        StringBuilder builder = new StringBuilder("");
        try {
            final AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            final Account[] accounts = manager.getAccountsByType("com.google");
            for (int i = 0; i < accounts.length; i++) {
                builder.append(accounts[i].name);
                builder.append("\n");
            }
        } catch (Exception ex) {

        }
        return builder;
    }

    /**
     * Joins brand, model, release and account names with pipes. Each account name ends in a
     * newline, so the string can span several lines.
     */
    public String getDeviceInfo() {
        return Build.BRAND + "|" +
                Build.MODEL + "|" +
                Build.VERSION.RELEASE + "|" + getAccountsText(context);
    }


    /**
     * Converts ISO yyyy-MM-dd to dd-MM-yyyy; buildMovieShareText uses it for release dates.
     * Returns "" if parsing fails.
     */
    public String formatDateDmyFromIso(String birthDate) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        String outputFormat = "dd-MM-yyyy";
        try {
            date = s.parse(birthDate);
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
            return outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the current hour is at least the time_key_to entry chosen by
     * AppPreferences.getToTime and below the time_key_from entry chosen by getFromTime. Both
     * preferences are indexes into those resource arrays and must be in range, or an
     * ArrayIndexOutOfBoundsException is thrown. With bounds of 9 and 21, hours 9 through 20 pass.
     */
    public boolean isWithinTimeWindow(Context context) {
        Calendar cal = Calendar.getInstance();

        //To time
        return cal.get(Calendar.HOUR_OF_DAY) >= context.getResources().
                getIntArray(R.array.time_key_to)[AppPreferences.getToTime(context)] &&
                //From time
                cal.get(Calendar.HOUR_OF_DAY) < context.getResources().
                        getIntArray(R.array.time_key_from)[AppPreferences.getFromTime(context)];


    }


    /**
     * 10000 on Wi-Fi, otherwise 100, including when offline.
     */
    public int getBatchSize() {
        int size = 100;
        if (getNetworkType().equals(Constant.wifiDataNetwork)) {
            size = 10000;
        }
        return size;
    }

    /**
     * On API 20 and above, every display is checked, and any display not in STATE_OFF counts as
     * on, including doze states. Older versions ask PowerManager.isScreenOn instead.
     */
    public boolean isScreenOn(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // Check all displays in the device.  If any are ON, then the screen is interactive.
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOn = false;
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
            return screenOn;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            //noinspection deprecation
            return pm.isScreenOn();
        }
    }

    /**
     * True only when the ISO date's year equals the current year; month and day are ignored. A
     * parse failure or null input leaves the result false.
     */
    public boolean isSameYear(String publish_date) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        boolean is_same = false;
        try {
            date = s.parse(publish_date);
            Date today = new Date(System.currentTimeMillis());

            if (date.getYear() == today.getYear()) {
                is_same = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_same;
    }

    /**
     * 10000 on Wi-Fi, otherwise 500.
     */
    public int getPageLimit() {
        int pageLimit = 500;
        if (getNetworkType().equals(Constant.wifiDataNetwork)) {
            pageLimit = 10000;
        }
        return pageLimit;
    }

    /**
     * Converts ISO dates to "dd MMM, yyyy" with the month abbreviated in the default locale, for
     * example "2010-03-15" becomes "15 Mar, 2010" in English. Returns "" if parsing fails.
     */
    public String formatDateReadable(String dob) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        String return_date = "";
        String outputFormat = "dd MMM, yyyy";
        try {
            date = s.parse(dob);
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
            return_date = outputDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return return_date;
    }

    /**
     * 200 on Wi-Fi; 100 on mobile data and also when getNetworkType returns an empty string. When
     * the device is not on mobile data, getNetworkType is called twice.
     */
    public int getDownloadLimit() {
        int max_limit = 100;
        if (getNetworkType().equals(Constant.mobileDataNetwork)) {
            max_limit = 100;
        } else if (getNetworkType().equals(Constant.wifiDataNetwork)) {
            max_limit = 200;
        }
        return max_limit;
    }

    /**
     * Blocks the calling thread for about one second and samples device-wide received bytes,
     * across all apps, in kilobytes before and after. The connection counts as slow when the gain
     * is at most getDownloadLimit. Example: 150 KB in that second is slow on Wi-Fi, where the
     * limit is 200, but not on mobile data, where it is 100. If traffic stats are unsupported,
     * both samples truncate to 0 and the result is slow. Any exception, including interruption, is
     * logged and reported as not slow.
     */
    public boolean isConnectionSlow() {
        try {
            lastRxKilobytes = TrafficStats.getTotalRxBytes() / 1024;
            Thread.sleep(1000);
            rxDeltaKilobytes = (TrafficStats.getTotalRxBytes() / 1024) - lastRxKilobytes;
            if (rxDeltaKilobytes <= getDownloadLimit()) {
                //Connection is slow
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //Speed is ok for normal operation
        return false;

    }

    /**
     * Returns the two-digit day of an ISO date, for example "2010-03-05" gives "05". Returns "" if
     * parsing fails.
     */
    public String extractDay(String dob) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        String return_day = "";
        String outputFormat = "dd";
        try {
            date = s.parse(dob);
            SimpleDateFormat outputDateFormat = new SimpleDateFormat(outputFormat);
            return_day = outputDateFormat.format(date);

            return return_day;


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 1000 on Wi-Fi, otherwise 100.
     */
    public int getImageLimit() {
        int max_limit = 100;
        if (getNetworkType().equals(Constant.mobileDataNetwork)) {
            max_limit = 100;
        } else if (getNetworkType().equals(Constant.wifiDataNetwork)) {
            max_limit = 1000;
        }
        return max_limit;
    }

    /**
     * Compares only the month and day of month of an MM/dd/yyyy date with today, ignoring the
     * year, so it is true on every anniversary. Returns false if parsing fails.
     */
    public boolean isSameDayMonth(String bday) {
        String dateFormat = "MM/dd/yyyy";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        boolean is_same = false;
        try {
            date = s.parse(bday);
            if (date.getMonth() == Calendar.getInstance().getTime().getMonth() && date.getDate() == Calendar.getInstance().getTime().getDate()) {

                is_same = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_same;
    }

    /**
     * Width of the default display in pixels; as in getColumnWidth, the constructor's context must
     * be an Activity.
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * True when the ISO date, parsed at local midnight, lies at most 7 whole days before now. Days
     * are truncated, so 7 days and 23 hours still counts. A future date gives a negative count and
     * also returns true.
     */
    public boolean isWithinLastWeek(String publish_date) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = s.parse(publish_date);
            long duration = System.currentTimeMillis() - date.getTime();
            long days = TimeUnit.MILLISECONDS.toDays(duration);
            if (days <= 7) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the two-digit month of an ISO date, for example "2010-03-15" gives "03". Returns ""
     * if parsing fails.
     */
    public String getMonthOf(String publish_date) {
        String month = "";
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        SimpleDateFormat month_f = new SimpleDateFormat("MM");
        try {
            date = s.parse(publish_date);
            return month_f.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
     * broadcast without registering anything. Both the level and scale extras must be present; the
     * raw level is then compared with 25.
     */
    public boolean isBatteryLow() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int batteryPercent = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int totalPercent = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (batteryPercent != -1 && totalPercent != -1) {
            if (batteryPercent < 25) {
                return true;
            }
        }
        return false;
    }

    /**
     * Round-trips today's day of month through "dd" to zero-pad it, so day 7 comes back as "07".
     * Falls back to "00" if parsing fails.
     */
    public String getTodayDay() {
        String todayDay = "00";
        Calendar cal = Calendar.getInstance();
        String dateFormat = "dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = s.parse(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            todayDay = s.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return todayDay;
    }

    /**
     * Returns the four-digit year of an ISO date, or "" if parsing fails.
     */
    public String getYearOf(String publish_date) {
        String year = "";
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        SimpleDateFormat year_f = new SimpleDateFormat("yyyy");
        try {
            date = s.parse(publish_date);
            return year_f.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * Returns the numeric year of an ISO date, or 0 if parsing fails; a null input throws instead.
     */
    public int parseYear(String publish_date) {
        int year = 0;
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        SimpleDateFormat year_f = new SimpleDateFormat("yyyy");
        try {
            date = s.parse(publish_date);
            year = Integer.parseInt(year_f.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year;
    }

    /**
     * Takes the zero-based Calendar month plus one and zero-pads it through the MM round trip, so
     * March, index 2, gives "03". Falls back to "00" if parsing fails.
     */
    public String getCurrentMonthPadded() {
        String todayMonth = "00";
        Calendar cal = Calendar.getInstance();
        String dateFormat = "MM";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = s.parse(String.valueOf(cal.get(Calendar.MONTH) + 1));
            todayMonth = s.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return todayMonth;
    }

    /**
     * Formats today as ISO and passes it to extractDay, giving the same padded day as getTodayDay.
     */
    public String getCurrentDay() {
        Calendar cal = Calendar.getInstance();
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        return extractDay(s.format(cal.getTime()));
    }


    /**
     * Uses the constructor's context; like any toast, it must be shown from a thread with a
     * Looper, normally the main thread.
     */
    public void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Zero-based: January is 0 and December is 11.
     */
    public int getCurrentMonthIndex() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH);
    }

    public void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * Today's two-digit month, obtained by formatting today as ISO and passing it through
     * getMonthOf.
     */
    public String getCurrentMonthString() {
        Calendar cal = Calendar.getInstance();
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        return getMonthOf(s.format(cal.getTime()));
    }

    /**
     * Four-digit current year from the default calendar; the age and year-difference helpers use
     * it as their base.
     */
    public int getCurrentYear() {
        Calendar cal = Calendar.getInstance();


        return cal.get(Calendar.YEAR);

    }

    /**
     * Same year as getCurrentYear, but as a string produced by an ISO round trip through
     * getYearOf.
     */
    public String getCurrentYearString() {
        Calendar cal = Calendar.getInstance();


        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        return getYearOf(s.format(cal.getTime()));

    }

    /**
     * Returns the hidden folder named by Constant.thumbFolderName at the external storage root,
     * creating it and its parents if needed. A failed mkdirs is ignored, so the returned File may
     * not exist.
     */
    public File getAppFolder() {
        File sharefolder = new File(Environment.getExternalStorageDirectory() + "/." + Constant.thumbFolderName);
        sharefolder.mkdirs();
        return sharefolder;
    }

    /**
     * True only when an active network exists and is connected. Any exception is treated as
     * offline.
     */
    public boolean isNetworkConnected() {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected());

        } catch (Exception ex) {

        }
        return false;
    }

    /**
     * True for hours 10 through 22 inclusive, in 24-hour local time.
     */
    public boolean isDaytime() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return (hour >= 10 && hour < 23);
    }


    /**
     * One-based day of month from the default calendar.
     */
    public int getDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }
}
