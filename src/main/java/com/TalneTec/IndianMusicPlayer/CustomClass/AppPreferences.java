package com.TalneTec.IndianMusicPlayer.CustomClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

/**
 * Static helpers over several SharedPreferences files: the default file plus the named files
 * dayNightPrefName, appVersionPrefName, showHelpPrefName and themePrefName. Each key lives in only
 * one of these files, so a setter and its getter must keep using the same file or the stored value
 * will not be found.
 */
public class AppPreferences
{
	/**
	 * The key strings are what is stored on the device. Renaming one makes existing installs fall
	 * back to the getter's default, as if nothing had been saved.
	 */
	static String songCompleteKey = "key_song_complete";
	static boolean songCompleteDefault = false;

	static String dialogCompleteKey = "key_dialog_complete";
	static boolean dialogCompleteDefault = false;

	static String movieCompleteKey = "key_movie_complete";
	static boolean movieCompleteDefault = false;

	/**
	 * No default constant here; getSongOffset and getDialogOffset fall back to 0.
	 */
	static String songOffsetKey = "key_song_offset";

	static String dialogOffsetKey = "key_dialog_offset";

	/////////////////SharedPreferences for actor hint name store////////
	private static String actorHintNameStoreKey = "key_isActorHintNameStore";
	
	/////////////////SharedPreferences for actor service call date////////
	private static String actorServiceCallDateKey = "key_actor_service_call_date";
	
	/////////////////SharedPreferences for actor by dialogues store////////
	private static String actorByDialoguesStoreKey = "key_isActorByDialoguesStore";
	
	/////////////////SharedPreferences for actor dialogue service call date////////
	private static String actorDialogueServiceCallDateKey = "key_actor_dialogue_service_call_date";

	/////////////////SharedPreferences for singer hint name store////////
	static String singerHintNameStoreKey = "key_isSingerHintNameStore";
	
	/////////////////SharedPreferences for singer service call date////////
	private static String singerServiceCallDateKey = "key_singer_service_call_date";

	/////////////////SharedPreferences for Category hint name store////////
	static String categoryHintNameStoreKey = "key_isCategoryHintNameStore";
	
	/////////////////SharedPreferences for Actor Profile Name////////
	static String actorProfileNameKey = "keyActorProfileName";
	
	/////////////////SharedPreferences for Singer Profile Name////////
	static String singerProfileNameKey = "keySingerProfileName";
	
	/////////////////SharedPreferences for Day Night Mode////////
	private static String dayNightPrefName = "DayNightModeSharedPref";

	/////////////////SharedPreferences for Current Mode////////
	private static String currentModeKey = "key_current_mode";

	/////////////////SharedPreferences for Night Mode////////
	private static String nightModeKey = "key_night_mode";
	
	/////////////////SharedPreferences for Day Mode////////
	private static String dayModeKey = "key_day_mode";
	
	/////////////////SharedPreferences for From Time////////
	private static String fromTimeKey = "key_from_time";
	
	/////////////////SharedPreferences for To Time////////
	private static String toTimeKey = "key_to_time";
	
	/////////////////SharedPreferences for App Version////////
	private static String appVersionPrefName = "AppVersionCode";
	
	/////////////////SharedPreferences for App Version////////
	private static String appVersionKey = "app_version_key";
	
	/////////////////SharedPreferences for Server App Version////////
	private static String appServerVersionKey = "app_server_version_key";
	
	/////////////////SharedPreferences for Generic Key////////
	static String genericKey = "key";
	
	/////////////////SharedPreferences for New App Functionality////////
	private static String newAppFunctionalityKey = "key_new_app_functionality";
	
	/////////////////SharedPreferences for Background Update////////
	static String backgroundUpdateKey = "keyBackGroundUpdate";
	
	/////////////////SharedPreferences for Server App Link////////
	private static String serverAppLinkKey = "key_server_app_link";
	
	/////////////////SharedPreferences for Popular////////
	static String popularKey = "popular_key";
	
	/////////////////SharedPreferences for Server App Version Check Date////////
	private static String appServerVersionCheckDateKey = "app_server_version_check_date_key";

	/////////////////SharedPreferences for Update Interval////////
	static String updateKey = "update";
	
	/////////////////SharedPreferences for Show Again////////
	private static String showAgainKey = "show_again_key";
	
	/////////////////SharedPreferences for Display////////
	static String displayKey = "key_display";
	
	/////////////////SharedPreferences for help Tips////////
	private static String showHelpPrefName = "ShowHelpSharedPref";
	
	/////////////////SharedPreferences for First Old////////
	static boolean firstOldDefault = true;
	
	/////////////////SharedPreferences for help Tips////////
	private static String navigationActivityKey = "navigation_activity";
		
	/////////////////SharedPreferences for First Old////////
	static String firstOldKey = "first_old_key";
	
	/////////////////SharedPreferences for help Tips////////
	private static String lyricsActivityKey = "lyrics_activity";
	
	/////////////////SharedPreferences for User Info////////
	private static String userInfoKey = "user_info_key";
		
	/////////////////SharedPreferences for help Tips////////
	private static String shuffleSongActivityKey = "shuffle_song_activity";
	
	/////////////////SharedPreferences for Check Date////////
	private static String checkDateKey = "key_check_date";
	
	/////////////////SharedPreferences for help Tips////////
	private static String dialoguesAdapterKey = "dialogues_adapter";

	/////////////////SharedPreferences for Release Today////////
	private static String releaseTodayKey = "key_release_today";

	/////////////////SharedPreferences for Theme Values////////
	private static String themePrefName = "PrefTheme";

	/////////////////SharedPreferences for Check Birth Date////////
	private static String checkBirthDateKey = "key_check_birth_date";
	
	/////////////////SharedPreferences for Theme Values////////
	private static String themeValueKey = "key_theme_value";
	
	/////////////////SharedPreferences for Request Song Date////////
	private static String reqSongDateKey = "key_req_song_date";

	/////////////////SharedPreferences for Request Song Count////////
	static String reqSongCountKey = "key_req_song_count";
	
	/////////////////SharedPreferences for Notification Values////////
	static boolean pushNotificationDefault = true;
	
	/////////////////SharedPreferences for Notification Values////////
	static String pushNotificationKey = "push_notification_key";
	
	/////////////////SharedPreferences for Notification Values////////
	static boolean movieReleaseNotificationDefault = true;
	
	/////////////////SharedPreferences for Notification Values////////
	static String movieReleaseNotificationKey = "movie_release_notification_key";
	
	/////////////////SharedPreferences for Notification Values////////
	static String birthdayNotificationKey = "birthday_notification_key";
	
	/////////////////SharedPreferences for Notification Values////////
	static String birthdayNotificationHourKey = "birthday_notification_hour_key";
	
	/////////////////SharedPreferences for Notification Values////////
	static String birthdayNotificationMinuteKey = "birthday_notification_minute_key";
	
	/////////////////SharedPreferences for Notification Values////////
	static String anniversaryNotificationHourKey = "anniversary_notification_hour_key";
	
	/////////////////SharedPreferences for Notification Values////////
	static String anniversaryNotificationMinuteKey = "anniversary_notification_minute_key";
	
	/////////////////SharedPreferences for Auto Play////////
	static boolean autoPlayDefault = false;
	
	/////////////////SharedPreferences for Auto Play////////
	static String autoPlayKey = "auto_play_key";
	
	/////////////////SharedPreferences for Check DB////////
	static boolean checkDbDefault = false;
	
	/////////////////SharedPreferences for Check DB////////
	static String checkDbKey = "check_db";

	/////////////////SharedPreferences for Rating Prompt////////
	static String launchCountKey = "key_launch_count";
	static String promptShownKey = "key_prompt_shown";
	
	/////////////////Default////////
	private static SharedPreferences getDefaultPrefs(Context context)
	{
		// The one file shared by every method that goes through here. A key stored in it must
		// always be read with the same type: reading a boolean key with getInt, for example,
		// throws ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	////////////////Shared Preference for Actor Hint Name////////////
	public static void setActorHintNameStore(Context context, boolean flag)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putBoolean(actorHintNameStoreKey, flag);
		editor.commit();
	}
	
	////////////////Shared Preference for Actor Hint Name////////////
	public static boolean isActorHintNameStored(Context context)
	{
		return getDefaultPrefs(context).getBoolean(actorHintNameStoreKey, false);
	}
	
	////////////////Shared Preference for Actor Service Call Date////////////
	public static void setActorServiceCallDate(Context context, String date)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putString(actorServiceCallDateKey, date);
		editor.commit();
	}
	
	////////////////Shared Preference for Actor Service Call Date////////////
	public static String getActorServiceCallDate(Context context)
	{
		// Until a date has been stored, this fixed timestamp string is returned. Callers comparing
		// against it treat the service as last called at that moment.
		return getDefaultPrefs(context).getString(actorServiceCallDateKey, "03-01-2017 16:31:25");
	}
	
	////////////////Shared Preference for Actor By Dialogues////////////
	public static void setActorByDialoguesStore(Context context, boolean flag)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putBoolean(actorByDialoguesStoreKey, flag);
		editor.commit();
	}
	
	////////////////Shared Preference for Actor By Dialogues////////////
	public static boolean isActorByDialogues(Context context)
	{
		return getDefaultPrefs(context).getBoolean(actorByDialoguesStoreKey, false);
	}
	
	////////////////Shared Preference for Actor Dialogue Service Call Date////////////
	public static void setActorDialogueServiceCallDate(Context context, String date)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putString(actorDialogueServiceCallDateKey, date);
		editor.commit();
	}
	
	////////////////Shared Preference for Actor Dialogue Service Call Date////////////
	public static String getActorDialogueServiceCallDate(Context context)
	{
		// Same fixed fallback timestamp as the actor service call date.
		return getDefaultPrefs(context).getString(actorDialogueServiceCallDateKey, "03-01-2017 16:31:25");
	}
	
	////////////////Shared Preference for Singer Hint Name////////////
	public static void setSingerHintNameStore(Context context, boolean flag)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putBoolean(singerHintNameStoreKey, flag);
		editor.commit();
	}

	////////////////Shared Preference for Singer Hint Name////////////
	public static boolean isSingerHintNameStored(Context context)
	{
		return getDefaultPrefs(context).getBoolean(singerHintNameStoreKey, false);
	}
	
	////////////////Shared Preference for Singer Service Call Date////////////
	public static void setSingerServiceCallDate(Context context, String date)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putString(singerServiceCallDateKey, date);
		editor.commit();
	}

	////////////////Shared Preference for Singer Service Call Date////////////
	public static String getSingerServiceCallDate(Context context)
	{
		// Same fixed fallback timestamp as the actor service call date.
		return getDefaultPrefs(context).getString(singerServiceCallDateKey, "03-01-2017 16:31:25");
	}

	/////////////////  set Song Offset ////////////
	public static void setSongOffset(Context context, int value)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putInt(songOffsetKey, value);
		editor.commit();
	}

	/////////////////  get Song Offset ////////////
	public static int getSongOffset(Context context)
	{
		return getDefaultPrefs(context).getInt(songOffsetKey, 0);
	}

	/////////////////  set Dialog Offset ////////////
	public static void setDialogOffset(Context context, int value)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putInt(dialogOffsetKey, value);
		editor.commit();
	}

	/////////////////  get Dialog Offset ////////////
	public static int getDialogOffset(Context context)
	{
		return getDefaultPrefs(context).getInt(dialogOffsetKey, 0);
	}
	
	////////////////Shared Preference for Category Hint Name////////////
	public static void setCategoryHintNameStore(Context context, boolean flag)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putBoolean(categoryHintNameStoreKey, flag);
		editor.commit();
	}
	
	////////////////Shared Preference for Category Hint Name////////////
	public static boolean hasCategoryHintNameStore(Context context)
	{
		return getDefaultPrefs(context).getBoolean(categoryHintNameStoreKey, false);
	}
	
	////////////////Shared Preference for Actor Profile Name////////////
	public static void setActorProfileName(Context context, boolean flag)
	{
		// The key name says "Name", but only a boolean flag is stored under it. Reading it as a
		// String would throw.
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		editor.putBoolean(actorProfileNameKey, flag);
		// apply() queues an asynchronous write. The commit() that follows writes synchronously and
		// returns a success flag, which is not checked here.
		editor.apply();
		editor.commit();
	}
	
	////////////////Shared Preference for Actor Profile Name////////////
	public static boolean hasActorProfileName(Context context)
	{
		return getDefaultPrefs(context).getBoolean(actorProfileNameKey, false);
	}
	
	////////////////Shared Preference for Singer Profile Name////////////
	public static void setSingerProfileName(Context context, boolean flag)
	{
		SharedPreferences.Editor editor = getDefaultPrefs(context).edit();
		// Boolean flag only, the same as the actor profile key.
		editor.putBoolean(singerProfileNameKey, flag);
		editor.apply();
		editor.commit();
	}
	
	////////////////Shared Preference for Singer Profile Name////////////
	public static boolean hasSingerProfileName(Context context)
	{
		return getDefaultPrefs(context).getBoolean(singerProfileNameKey, false);
	}
	
	/////////////////////////////Set Current Mode///////////////////////////////
	public static void setCurrentMode(Context context, int mode)
	{
		// Day/night values live in their own private file, not the default one, so
		// clearDefaultPrefs leaves them in place.
		SharedPreferences.Editor editor =  context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(currentModeKey, mode);
		editor.apply();
		editor.commit();	
	}
	
	/////////////////////////////Get Current Mode///////////////////////////////
	public static int getCurrentMode(Context context)
	{
		// 0 until a mode has been stored. getNightMode and getDayMode use the same fallback.
		return context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).getInt(currentModeKey, 0);
	}
	
	/////////////////////////////Set Night Mode///////////////////////////////
	public static void setNightMode(Context context, int mode)
	{
		SharedPreferences.Editor editor =  context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(nightModeKey, mode);
		editor.apply();
		editor.commit();	
	}
	
	/////////////////////////////Get Night Mode///////////////////////////////
	public static int getNightMode(Context context)
	{
		return context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).getInt(nightModeKey, 0);
	}
	
	/////////////////////////////Set Day Mode///////////////////////////////
	public static void setDayMode(Context context, int mode)
	{
		SharedPreferences.Editor editor =  context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(dayModeKey, mode);
		editor.apply();
		editor.commit();	
	}
	
	/////////////////////////////Get Day Mode///////////////////////////////
	public static int getDayMode(Context context)
	{
		return context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).getInt(dayModeKey, 0);
	}
	
	/////////////////////////////Set From Time///////////////////////////////
	public static void setFromTime(Context context, int fromTime)
	{
		SharedPreferences.Editor editor =  context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(fromTimeKey, fromTime);
		editor.apply();
		editor.commit();	
	}
	
	/////////////////////////////Get From Time///////////////////////////////
	public static int getFromTime(Context context)
	{
		// Falls back to 2, not 0, when no from-time is stored. getToTime uses the same value, so
		// the two times are equal until one is set.
		return context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).getInt(fromTimeKey, 2);
	}
	
	/////////////////////////////Set To Time///////////////////////////////
	public static void setToTime(Context context, int toTime)
	{
		SharedPreferences.Editor editor =  context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(toTimeKey, toTime);
		editor.apply();
		editor.commit();	
	}
	
	/////////////////////////////Get To Time///////////////////////////////
	public static int getToTime(Context context)
	{
		return context.getSharedPreferences(dayNightPrefName, Context.MODE_PRIVATE).getInt(toTimeKey, 2);
	}
	
	/////////////////////////////Set App Version///////////////////////////////
	public static void setAppVersion(Context context, int value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(appVersionKey, value);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get App Version///////////////////////////////
	public static int getAppVersion(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		return context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).getInt(appVersionKey, 0);
	}
	
	/////////////////////////////Set Server App Version///////////////////////////////
	public static void setServerAppVersion(Context context, String value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).edit();
		editor.putString(appServerVersionKey, value);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Server App Version///////////////////////////////
	public static String getAppServerVersion(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		return context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).getString(appServerVersionKey, "1.0");
	}
	
	/////////////////////////////Set Server App Link///////////////////////////////
	public static void setServerAppLink(Context context, String value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).edit();
		editor.putString(serverAppLinkKey, value);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Server App Link///////////////////////////////
	public static String getServerAppLink(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		return context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).getString(serverAppLinkKey, "");
	}
	
	/////////////////////////////Set New App Functionality///////////////////////////////
	public static void setNewAppFunctionality(Context context, String value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).edit();
		editor.putString(newAppFunctionalityKey, value);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get New App Functionality///////////////////////////////
	public static String getUpdateMessage(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		return context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).getString(newAppFunctionalityKey, context.getString(com.TalneTec.IndianMusicPlayer.R.string.update_message));
	}
	
	/////////////////////////////Set Show Again///////////////////////////////
	public static void setShowAgain(Context context, boolean showAgain){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(showAgainKey, showAgain);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Show Again///////////////////////////////
	public static boolean isShowAgain(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		return context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).getBoolean(showAgainKey, true);
	}
	
	/////////////////////////////Set Background Update///////////////////////////////
	public static void setBackgroundUpdate(Context context, boolean bgUpdate){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(backgroundUpdateKey, bgUpdate);
		editor.commit();
	}
	
	/////////////////////////////Get Background Update///////////////////////////////
	public static boolean isBackgroundUpdateEnabled(Context context){
		// Defaults to true when never set.
		return AppPreferences.getDefaultPrefs(context).getBoolean(backgroundUpdateKey, true);
	}
	
	/////////////////////////////Set Server App Version Check Date///////////////////////////////
	public static void setAppServerVersionCheckDate(Context context, String date){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).edit();
		editor.putString(appServerVersionCheckDateKey, date);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Server App Version Check Date///////////////////////////////
	public static String getAppServerVersionCheckDate(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		return context.getSharedPreferences(appVersionPrefName, Context.MODE_PRIVATE).getString(appServerVersionCheckDateKey, "03-01-2017 16:31:25");
	}
	
	/////////////////////////////Set Popular State///////////////////////////////
	public static void setPopularEnabled(Context context, boolean enabled){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(popularKey, enabled);
		editor.commit();
	}
	
	/////////////////////////////Get Popular State///////////////////////////////
	public static boolean isPopularEnabled(Context context){
		// Defaults to true when never set.
		return AppPreferences.getDefaultPrefs(context).getBoolean(popularKey, true);
	}
	
	/////////////////////////////Set Key State///////////////////////////////
	public static void setKeyEnabled(Context context, boolean enabled){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(genericKey, enabled);
		editor.commit();
	}
	
	/////////////////////////////Get Key State///////////////////////////////
	public static boolean isKeyEnabled(Context context){
		// Stored under the literal key "key" in the default file. It defaults to true.
		return AppPreferences.getDefaultPrefs(context).getBoolean(genericKey, true);
	}
	
	/////////////////////////////Set Display///////////////////////////////
	public static void setDisplay(Context context, int value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(displayKey, value);
		editor.commit();
	}
	
	/////////////////////////////Get Display///////////////////////////////
	public static int getDisplay(Context context){
		// 0 until a display value has been stored.
		return AppPreferences.getDefaultPrefs(context).getInt(displayKey, 0);
	}
	
	/////////////////////////////Set First Old///////////////////////////////
	public static void setFirstOld(Context context, boolean firstOld){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(firstOldKey, firstOld);
		editor.commit();
	}
	
	/////////////////////////////Get First Old///////////////////////////////
	public static boolean isFirstOld(Context context){
		// Defaults to firstOldDefault, which is true.
		return AppPreferences.getDefaultPrefs(context).getBoolean(firstOldKey, firstOldDefault);
	}
	/////////////////////////////Set Navigation Activity Shown Status///////////////////////////////
	public static void setNavigationActivityShown(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(navigationActivityKey, flag);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Navigation Activity Shown Status///////////////////////////////
	public static boolean isNavigationActivityShown(Context context){
		// The help-shown flags default to false and are all reset by clearShowHelpPrefs.
		return context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).getBoolean(navigationActivityKey, false);
	}
	
	/////////////////////////////Set Lyrics Activity Shown Status///////////////////////////////
	public static void setLyricsActivityShown(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(lyricsActivityKey, flag);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Lyrics Activity Shown Status///////////////////////////////
	public static boolean isLyricsActivityShown(Context context){
		return context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).getBoolean(lyricsActivityKey, false);
	}
	/////////////////////////////Set User Info Status///////////////////////////////
	public static void setUserInfo(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(userInfoKey, flag);
		editor.commit();
	}
	
	/////////////////////////////Get User Info Status///////////////////////////////
	public static boolean hasUserInfo(Context context){
		// Stored in the default file, unlike the help flags, so clearShowHelpPrefs does not reset
		// it.
		return AppPreferences.getDefaultPrefs(context).getBoolean(userInfoKey, false);
	}
	
	/////////////////////////////Set Shuffle Song Activity Shown Status///////////////////////////////
	public static void setShuffleSongActivityShown(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(shuffleSongActivityKey, flag);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Shuffle Song Activity Shown Status///////////////////////////////
	public static boolean isShuffleSongActivityShown(Context context){
		return context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).getBoolean(shuffleSongActivityKey, false);
	}
	
	/////////////////////////////Set Dialogues Adapter Shown Status///////////////////////////////
	public static void setDialoguesAdapterShown(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(dialoguesAdapterKey, flag);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Dialogues Adapter Shown Status///////////////////////////////
	public static boolean isDialoguesAdapterShown(Context context){
		return context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).getBoolean(dialoguesAdapterKey, false);
	}
	
	/**
	 * Clears every key in the help file at once, so each help-shown getter returns its default of
	 * false afterwards. Nothing in the default, day/night, app-version or theme files is touched.
	 */
	public static void clearShowHelpPrefs(Context context){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  context.getSharedPreferences(showHelpPrefName, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Set Last Check Date///////////////////////////////
	public static void setCheckDate(Context context, int date){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(checkDateKey, date);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Last Check Date///////////////////////////////
	public static int getCheckDate(Context context){
		// An int date, 0 when never checked. getCheckBirthDate and getReqSongDate follow the same
		// rule.
		return AppPreferences.getDefaultPrefs(context).getInt(checkDateKey, 0);
	}
	
	/////////////////////////////Set Last Check Birth Date///////////////////////////////
	public static void setCheckBirthDate(Context context, int date){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(checkBirthDateKey, date);
		editor.apply();
		editor.commit();
	}

	/////////////////////////////Get Last Check Birth Date///////////////////////////////
	public static int getCheckBirthDate(Context context){
		return AppPreferences.getDefaultPrefs(context).getInt(checkBirthDateKey, 0);
	}

	/////////////////////////////Set Theme Value///////////////////////////////
	public static void setThemeValue(Context context, int value)
	{
		// The theme lives in its own file. It is written with apply() only, so the write completes
		// asynchronously.
		SharedPreferences.Editor editor =  context.getSharedPreferences(themePrefName, Context.MODE_PRIVATE).edit();
		editor.putInt(themeValueKey, value);
		editor.apply();
	}

	/////////////////////////////Get Theme Value///////////////////////////////
	public static int getThemeValue(Context context)
	{
		// 0 until a theme value has been stored.
		return context.getSharedPreferences(themePrefName, Context.MODE_PRIVATE).getInt(themeValueKey, 0);
	}
	
	/////////////////////////////Set Release Today Date///////////////////////////////
	public static void setReleaseTodayTime(Context context, long date){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		// A long value written with apply() only. It reads back as 0 when never set.
		editor.putLong(releaseTodayKey, date);
		editor.apply();
	}
	
	/////////////////////////////Get Release Today Date///////////////////////////////
	public static long getReleaseTodayTime(Context context){
		return AppPreferences.getDefaultPrefs(context).getLong(releaseTodayKey, 0);
	}
	
	/////////////////////////////Set Song Complete///////////////////////////////
	public static void setSongComplete(Context context, boolean value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(songCompleteKey, value);
		editor.commit();
	}
	
	/////////////////////////////Get Song Complete///////////////////////////////
	public static boolean isSongComplete(Context context){
		return AppPreferences.getDefaultPrefs(context).getBoolean(songCompleteKey, songCompleteDefault);
	}
	
	/////////////////////////////Set Dialog Complete///////////////////////////////
	public static void setDialogComplete(Context context, boolean value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(dialogCompleteKey, value);
		editor.commit();
	}

	/////////////////////////////Get Dialog Complete///////////////////////////////
	public static boolean isDialogComplete(Context context){
		return AppPreferences.getDefaultPrefs(context).getBoolean(dialogCompleteKey, dialogCompleteDefault);
	}

	/////////////////////////////Set Movie Complete///////////////////////////////
	public static void setMovieComplete(Context context, boolean value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(movieCompleteKey, value);
		editor.commit();
	}

	/////////////////////////////Get Movie Complete///////////////////////////////
	public static boolean isMovieComplete(Context context){
		return AppPreferences.getDefaultPrefs(context).getBoolean(movieCompleteKey, movieCompleteDefault);
	}
	
	/////////////////////////////Set Push Notification Status///////////////////////////////
	public static void setPushNotification(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(pushNotificationKey, flag);
		editor.commit();
	}
	
	/////////////////////////////Get Push Notification Status///////////////////////////////
	public static boolean isPushNotificationEnabled(Context context){
		// Push and movie-release notifications default to true.
		return AppPreferences.getDefaultPrefs(context).getBoolean(pushNotificationKey, pushNotificationDefault);
	}
	
	/////////////////////////////Set Movie Release Notification Status///////////////////////////////
	public static void setMovieReleaseNotification(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(movieReleaseNotificationKey, flag);
		editor.commit();
	}
	
	/////////////////////////////Get Movie Release Notification Status///////////////////////////////
	public static boolean isMovieReleaseNotificationEnabled(Context context){
		return AppPreferences.getDefaultPrefs(context).getBoolean(movieReleaseNotificationKey, movieReleaseNotificationDefault);
	}
	
	/////////////////////////////Set Birthday Notification Status///////////////////////////////
	public static void setBirthdayNotification(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(birthdayNotificationKey, flag);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Birthday Notification Status///////////////////////////////
	public static boolean isBirthdayNotificationEnabled(Context context){
		// Defaults to true when never set.
		return AppPreferences.getDefaultPrefs(context).getBoolean(birthdayNotificationKey, true);
	}
	
	/////////////////////////////Set Birthday Notification Hour///////////////////////////////
	public static void setBirthdayHour(Context context, int time){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(birthdayNotificationHourKey, time);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Birthday Notification Hour///////////////////////////////
	public static int getBirthdayHour(Context context){
		// When no hour is stored, the fallback comes from Constant.defaultBirthdayHour. The
		// minute and anniversary getters likewise use their matching Constant defaults.
		return AppPreferences.getDefaultPrefs(context).getInt(birthdayNotificationHourKey, Constant.defaultBirthdayHour);
	}
	
	/////////////////////////////Set Birthday Notification Minute///////////////////////////////
	public static void setBirthdayMinute(Context context, int time){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(birthdayNotificationMinuteKey, time);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Birthday Notification Minute///////////////////////////////
	public static int getBirthdayMinute(Context context){
		return AppPreferences.getDefaultPrefs(context).getInt(birthdayNotificationMinuteKey, Constant.defaultBirthdayMinute);
	}
	
	/////////////////////////////Set Anniversary Notification Hour///////////////////////////////
	public static void setAnniversaryHour(Context context, int time){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(anniversaryNotificationHourKey, time);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Anniversary Notification Hour///////////////////////////////
	public static int getAnniversaryHour(Context context){
		return AppPreferences.getDefaultPrefs(context).getInt(anniversaryNotificationHourKey, Constant.defaultAnniversaryHour);
	}
	
	/////////////////////////////Set Anniversary Notification Minute///////////////////////////////
	public static void setAnniversaryMinute(Context context, int time){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(anniversaryNotificationMinuteKey, time);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Anniversary Notification Minute///////////////////////////////
	public static int getAnniversaryMinute(Context context){
		return AppPreferences.getDefaultPrefs(context).getInt(anniversaryNotificationMinuteKey, Constant.defaultAnniversaryMinute);
	}
	
	/////////////////////////////Set AutoPlay Status///////////////////////////////
	public static void setAutoPlay(Context context, boolean flag){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(autoPlayKey, flag);
		editor.commit();
	}
	
	/////////////////////////////Get AutoPlay Status///////////////////////////////
	public static boolean isAutoPlay(Context context){
		// Defaults to autoPlayDefault, which is false.
		return AppPreferences.getDefaultPrefs(context).getBoolean(autoPlayKey, autoPlayDefault);
	}
	
	/////////////////////////////Set request Song Date///////////////////////////////
	public static void setReqSongDate(Context context, int date){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(reqSongDateKey, date);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get request Song Date///////////////////////////////
	public static int getReqSongDate(Context context){
		return AppPreferences.getDefaultPrefs(context).getInt(reqSongDateKey, 0);
	}
	
	/////////////////////////////Set request Song Count///////////////////////////////
	public static void setReqSongCount(Context context, int value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(reqSongCountKey, value);
		editor.commit();
	}
	
	/////////////////////////////Get request Song Count///////////////////////////////
	public static int getReqSongCount(Context context){
		// 0 until a count has been stored.
		return AppPreferences.getDefaultPrefs(context).getInt(reqSongCountKey, 0);
	}
	
	/////////////////////////////Set Update Interval///////////////////////////////
	public static void setUpdateInterval(Context context, int value){
		//Gets a SharedPreferences instance be mode = PRIVATE
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(updateKey, value);
		editor.apply();
		editor.commit();
	}
	
	/////////////////////////////Get Update Interval///////////////////////////////
	public static int getUpdateInterval(Context context){
		// Falls back to 7 when no interval has been stored.
		return AppPreferences.getDefaultPrefs(context).getInt(updateKey,7);
	}

	/////////////////////////////Set Check DB///////////////////////////////
	public static void setCheckDb(Context context, boolean value)
	{
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(checkDbKey, value);
		editor.commit();
	}

	/////////////////////////////Get Check DB///////////////////////////////
	public static boolean isCheckDb(Context context)
	{
		// Defaults to checkDbDefault, which is false.
		return AppPreferences.getDefaultPrefs(context).getBoolean(checkDbKey, checkDbDefault);
	}
	
	/////////////////////////////Set Launch Count///////////////////////////////
	public static void setLaunchCount(Context context, int count)
	{
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putInt(launchCountKey, count);
		editor.commit();
	}

	/////////////////////////////Get Launch Count///////////////////////////////
	public static int getLaunchCount(Context context)
	{
		return AppPreferences.getDefaultPrefs(context).getInt(launchCountKey, 0);
	}

	/////////////////////////////Set Rating Prompt Shown///////////////////////////////
	public static void setPromptShown(Context context, boolean shown)
	{
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.putBoolean(promptShownKey, shown);
		editor.commit();
	}

	/////////////////////////////Clear Default Shared Preferences///////////////////////////////
	public static void clearDefaultPrefs(Context context){
		SharedPreferences.Editor editor =  AppPreferences.getDefaultPrefs(context).edit();
		editor.clear();
		editor.commit();
	}
}
