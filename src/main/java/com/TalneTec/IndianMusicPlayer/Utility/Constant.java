/*
 * Holds process-wide settings. After glob-lib is loaded, the static initializers fill many strings
 * by calling its native getters, then set paging limits, day offsets, notification times, mail
 * texts, storage folders, and lists of font paths and resource ids. Java runs the static block and
 * the field initializers top to bottom on first use of the class, so each getter used by a field
 * runs once, after the library is in place. Three helpers build Apache HttpClient name-value
 * parameter lists, and two of them read the current movieType.
 */
package com.TalneTec.IndianMusicPlayer.Utility;

import android.content.Context;
import android.os.Environment;

import com.TalneTec.IndianMusicPlayer.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Constant {
    // Loaded first so the native getters used by the fields below are available.
    static {
        // If the library cannot be found, UnsatisfiedLinkError aborts class initialization, and
        // every later use of Constant then throws NoClassDefFoundError.
        System.loadLibrary("glob-lib");
    }

    /**
     * Each of these strings is set once by a call into glob-lib when the class initializes. They
     * are public and not final, so any code may overwrite them for the rest of the process.
     */
    public static String songByMovieId = GetSongByMovieId();
    public static String movieByMovieId = GetMovieByMovieId();
    public static String allMovie = GetAllMovie();
    public static String songBySingerName = GetSongBySingerName();
    public static String songByActorName = GetSongByActorName();
    public static String movieByDate = GetMovieByDate();
    public static String movieByMovieName = GetMovieByMovieName();
    public static String songName = GetSongName();
    public static String songByDate = GetSongByDate();
    public static String popularSong = GetPopularSong();
    public static String dialoguesByMovieId = GetDialoguesByMovieId();
    public static String shuffleSong = GetShuffleSong();
    public static String todayReleaseMovie = GetTodayReleaseMovie();
    public static String allActorCountByMovieType = GetAllActorCountByMovieType();
    public static String allSingerCountByMovieType = GetAllSingerCountByMovieType();
    public static String allActorDialoguesCountByMovieType = GetAllActorDialoguesCountByMovieType();
    public static String dialoguesByActorName = GetDialoguesByActorName();
    public static String dialoguesByCategory = GetDialoguesByCategory();
    public static String allDialoguesCategory = GetAllDialoguesCategory();
    public static String movieByActorName = GetMovieByActorName();
    public static String logRecordDetail = AddLogRecordDetail();
    public static String ip = GetIp();
    public static String moreApp = GetMoreApp();
    public static String userDetail = SendUserDetail();
    public static String actorProfile = ActorProfile();
    public static String singerProfile = SingerProfile();
    public static String allProfileActorNameByType = AllProfileActorNameByType();
    public static String allProfileSingerNameByType = AllProfileSingerNameByType();
    public static String versionCodeByAppPackageName = GetVersionCodeByAppPackageName();
    public static String moreAppIcon = MoreAppIcon();
    public static String wikipediaLink = WikipediaLink();
    public static String httpMethod = "GET";
    /**
     * The two movie parameter builders read movieType on every call, so assigning a new value
     * changes the MovieType pair of later lists.
     */
    public static String movieType = GetType();
    public static String language = GetLan();
    public static int defaultLimit = 30;
    public static int pageSize = 20;
    /**
     * These caps are Strings, the type the parameter builders take for limit and offset.
     */
    public static String maxSongCount = "100";
    public static String maxMovieCount = "100";
    public static String maxDialogueCount = "20";
    public static int recentDays = 30;
    /**
     * Request codes the screens hand to their tasks and get back in the callbacks: first page, next
     * page, the latest rows, and the rows between the cached ones and the latest.
     */
    public static final int LOAD_FROM_SERVER_METHOD = 1;
    public static final int LOAD_MORE_DATA_METHOD = 2;
    public static final int LOAD_MATCH_DATA_METHOD = 3;
    public static final int LOAD_UN_MATCH_DATA_METHOD = 4;
    public static int notificationDelayMinutes = 30;
    public static int fromDayOffset = -30;
    public static int fromDayOffsetLong = -60;
    public static int toDayOffset = 30;
    public static int toDayOffsetLong = 60;
    public static int fromDayOffsetAlt = -30;
    /**
     * fromDate and toDate are fixed when the class initializes and are not recomputed while the
     * process lives.
     */
    public static String fromDate = GetFromDt();
    public static String toDate = GetToDt();
    public static String defaultPageCount = "15";
    public static long updateIntervalMinutes = 120;
    public static int defaultBirthdayHour = 9;
    public static int defaultBirthdayMinute = 10;
    public static int defaultAnniversaryHour = 9;
    public static int defaultAnniversaryMinute = 20;
    public static Integer vacNotificationIcon = R.drawable.vac_notification;
    public static Integer vacCakeIcon = R.drawable.vac_cake;
    public static Integer vacPopularIcon = R.drawable.vac_popular;
    /**
     * These flags start false each time the class initializes and are shared by all code in the
     * process.
     */
    public static boolean isSending = false;
    /**
     * Set while the background update chain runs, so the service starts no second one.
     */
    public static boolean isUpdateRunning = false;
    public static boolean isRetrying = false;
    /**
     * The sender, recipient and password strings come from glob-lib, like the request strings
     * above.
     */
    public static String senderMail = GetSenderMail();
    public static String recipientMail = GetRecipiantMail();
    public static String mailPassword = GetPass();
    /**
     * Each prefix ends in " - ", so appending a title gives text such as "Song Request - Title".
     */
    public static String movieRequestPrefix = "Movie Request - ";
    public static String dialogueRequestPrefix = "Dialogue Request - ";
    public static String songRequestPrefix = "Song Request - ";
    public static String questionRequestPrefix = "Question Request - ";
    public static String errorPrefix = "ERROR:APP - ";
    public static int retryCount = 3;
    public static String sendingSuccessMessage = "Sending Successfully...";
    public static String sendingFailedMessage = "Sorry, something went wrong..!";
    public static String mobileDataNetwork = "MobileData";
    public static String wifiDataNetwork = "WifiData";
    public static int imageSizeLimit = 800;
    /**
     * Both paths are built once, from the external storage root read when the class initializes. A
     * root of /storage/emulated/0 gives /storage/emulated/0/MovieByTypeAndLanguage, and the
     * leading dot of .temp hides that folder from listings that skip dot files.
     */
    public static final String movieCacheDir = Environment.getExternalStorageDirectory() + "/MovieByTypeAndLanguage";
    public static final String tempDir = Environment.getExternalStorageDirectory() + "/.temp";
    public static String thumbFolderName = "nomedia_thumb";
    /**
     * Stays 0 until some code assigns it.
     */
    public static int screenWidth;
    /**
     * 23 paths, at indexes 0 to 22. final fixes only the array reference; its slots can still be
     * reassigned.
     */
    public static final String[] fontAssetPaths = {"fonts/oswald.ttf", "fonts/AllertaStencil.ttf", "fonts/Amaranth.ttf", "fonts/Anaheim.ttf",
            "fonts/Anton.ttf", "fonts/ArchivoNarrow.ttf", "fonts/BenchNine.ttf", "fonts/DidactGothic.ttf",
            "fonts/Electrolize.ttf", "fonts/FjallaOne.ttf", "fonts/Homenaje.ttf", "fonts/IstokWeb.ttf",
            "fonts/Kanit.ttf", "fonts/Lekton.ttf", "fonts/MontserratAlternates.ttf", "fonts/Orbitron.ttf",
            "fonts/PathwayGothicOne.ttf", "fonts/Philosopher.ttf", "fonts/Play.ttf", "fonts/Questrial.ttf",
            "fonts/Ruda.ttf", "fonts/UbuntuCondensed.ttf", "fonts/YanoneKaffeesatz.ttf"};

    /**
     * 9 color ids. Copying Arrays.asList into a new ArrayList gives a list that can grow, shrink
     * and change; final fixes only the reference.
     */
    public static final ArrayList<Integer> themeColorIds = new ArrayList<>(Arrays.asList(new Integer[]{
            R.color.color_9,
            R.color.color_17,
            R.color.color_7,
            R.color.color_12,
            R.color.color_13,
            R.color.color_14,
            R.color.color_15,
            R.color.color_16,
            R.color.color_18
    }));
    /**
     * 18 color ids, some of which also appear in themeColorIds.
     */
    public static final ArrayList<Integer> textColorIds = new ArrayList<>(Arrays.asList(new Integer[]{
            R.color.white,
            R.color.black,
            R.color.color_17,
            R.color.color_13,
            R.color.yellow_600,
            R.color.color_14,
            R.color.color_16,
            R.color.color_9,
            R.color.red,
            R.color.purple,
            R.color.yellow_layout_pressed,
            R.color.Brown_300,
            R.color.Brown_400,
            R.color.Brown_500,
            R.color.color_10,
            R.color.color_20,
            R.color.color_21,
            R.color.color_22
    }));

    /**
     * Index 0 is January and index 11 is December, the same numbering as Calendar.MONTH.
     */
    public static final ArrayList<String> monthNames =
            new ArrayList<>(Arrays.asList(new String[]{"January", "February", "March",
                    "April", "May", "June", "July", "August", "September", "October",
                    "November", "December"}));

    static {
        new ArrayList<>(Arrays.asList(new Integer[]{
                R.drawable.step_one,
                R.drawable.step_two,
                R.drawable.step_three,
                R.drawable.step_four,
                R.drawable.step_five,
                R.drawable.step_six
        }));
    }

    /**
     * Indexes 0 and 1 both hold colorPrimary_one, so from index 1 on, index n holds the nth color.
     * primaryDarkColorIds follows the same layout, so the same index picks a matching primary and
     * dark pair.
     */
    public static final ArrayList<Integer> primaryColorIds = new ArrayList<>(Arrays.asList(new Integer[]{
            R.color.colorPrimary_one,
            R.color.colorPrimary_one,
            R.color.colorPrimary_two,
            R.color.colorPrimary_three,
            R.color.colorPrimary_four,
            R.color.colorPrimary_five
    }));
    public static final ArrayList<Integer> primaryDarkColorIds = new ArrayList<>(Arrays.asList(new Integer[]{
            R.color.colorPrimaryDark_one,
            R.color.colorPrimaryDark_one,
            R.color.colorPrimaryDark_two,
            R.color.colorPrimaryDark_three,
            R.color.colorPrimaryDark_four,
            R.color.colorPrimaryDark_five
    }));
    /**
     * 40 entries; border_0 sits at indexes 0 and 2, and border_36 at index 1. From index 3 on,
     * index n holds border_(n - 2) up to border_35 at index 37, followed by border_37 and
     * border_38.
     */
    public static final ArrayList<Integer> borderDrawableIds = new ArrayList<>(Arrays.asList(new Integer[]{
            R.drawable.border_0,
            R.drawable.border_36,
            R.drawable.border_0,
            R.drawable.border_1,
            R.drawable.border_2,
            R.drawable.border_3,
            R.drawable.border_4,
            R.drawable.border_5,
            R.drawable.border_6,
            R.drawable.border_7,
            R.drawable.border_8,
            R.drawable.border_9,
            R.drawable.border_10,
            R.drawable.border_11,
            R.drawable.border_12,
            R.drawable.border_13,
            R.drawable.border_14,
            R.drawable.border_15,
            R.drawable.border_16,
            R.drawable.border_17,
            R.drawable.border_18,
            R.drawable.border_19,
            R.drawable.border_20,
            R.drawable.border_21,
            R.drawable.border_22,
            R.drawable.border_23,
            R.drawable.border_24,
            R.drawable.border_25,
            R.drawable.border_26,
            R.drawable.border_27,
            R.drawable.border_28,
            R.drawable.border_29,
            R.drawable.border_30,
            R.drawable.border_31,
            R.drawable.border_32,
            R.drawable.border_33,
            R.drawable.border_34,
            R.drawable.border_35,
            R.drawable.border_37,
            R.drawable.border_38
    }));


    /**
     * Each call returns a new list of five pairs in a fixed order: PackageName, IPAddress,
     * MovieType from the static field, limit, Offset. The key spellings, including lowercase limit
     * beside capitalized Offset, are sent exactly as written.
     */
    public static ArrayList<NameValuePair> buildMovieParams(String packageName, String ipAddress,
                                                           String limit, String offset) {

        ArrayList<NameValuePair> myList = new ArrayList<NameValuePair>();
        myList.add(new BasicNameValuePair("PackageName", packageName));
        myList.add(new BasicNameValuePair("IPAddress", ipAddress));
        myList.add(new BasicNameValuePair("MovieType", movieType));
        myList.add(new BasicNameValuePair("limit", limit));
        myList.add(new BasicNameValuePair("Offset", offset));
        return myList;
    }


    /**
     * Builds the same five pairs, in the same order, as buildMovieParams.
     */
    public static ArrayList<NameValuePair> buildMovieParamsAlt(String packageName, String ipAddress,
                                                           String limit, String offset) {

        ArrayList<NameValuePair> myList = new ArrayList<NameValuePair>();
        myList.add(new BasicNameValuePair("PackageName", packageName));
        myList.add(new BasicNameValuePair("IPAddress", ipAddress));
        myList.add(new BasicNameValuePair("MovieType", movieType));
        myList.add(new BasicNameValuePair("limit", limit));
        myList.add(new BasicNameValuePair("Offset", offset));
        return myList;
    }

    /**
     * Parameters of the person-name list requests: one page of names of the given category from
     * offset on.
     */
    public static ArrayList<NameValuePair> buildNameListParams(String packageName, String ipAddress,
                                                               String category, String offset) {

        // Unlike the movie builders, this list has no MovieType and no limit pair, only the
        // caller's category and offset.
        ArrayList<NameValuePair> myList = new ArrayList<NameValuePair>();
        myList.add(new BasicNameValuePair("PackageName", packageName));
        myList.add(new BasicNameValuePair("IPAddress", ipAddress));
        myList.add(new BasicNameValuePair("Category", category));
        myList.add(new BasicNameValuePair("Offset", offset));
        return myList;
    }

    /**
     * The bodies of these native methods live in glob-lib. The JVM binds each one on its first
     * call and throws UnsatisfiedLinkError then if no matching function is found.
     */
    public native static String GetSongByMovieId();

    public native static String GetMovieByMovieId();

    public native static String GetAllMovie();

    public native static String GetSongBySingerName();

    public native static String GetSongByActorName();

    public native static String GetMovieByDate();

    public native static String GetMovieByMovieName();

    public native static String GetSongName();

    public native static String GetSongByDate();

    public native static String GetPopularSong();

    public native static String GetDialoguesByMovieId();

    public native static String GetShuffleSong();

    public native static String GetTodayReleaseMovie();

    public native static String GetAllActorCountByMovieType();

    public native static String GetAllSingerCountByMovieType();

    public native static String GetAllActorDialoguesCountByMovieType();

    public native static String GetDialoguesByActorName();

    public native static String GetDialoguesByCategory();

    public native static String GetAllDialoguesCategory();

    public native static String GetMovieByActorName();

    public native static String AddLogRecordDetail();

    /**
     * The only getter here that takes an argument, a Context.
     */
    public native static String GetAppPackage(Context context);

    public native static String GetIp();

    public native static String GetMoreApp();

    public native static String SendUserDetail();

    public native static String ActorProfile();

    public native static String SingerProfile();

    public native static String AllProfileActorNameByType();

    public native static String AllProfileSingerNameByType();

    public native static String GetVersionCodeByAppPackageName();

    public native static String MoreAppIcon();

    public native static String WikipediaLink();

    public native static String GetType();

    public native static String GetLan();

    public native static String GetFromDt();

    public native static String GetToDt();

    public native static String GetSenderMail();

    public native static String GetRecipiantMail();

    public native static String GetPass();

}
