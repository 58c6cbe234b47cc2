/*
 * Looks up today's movie release anniversaries and actor and singer birthdays in the local
 * database, then schedules alarms that post the notifications later. onReceive reads the current
 * date from AppUtils and groups the matching movies by how many years ago they came out. It joins
 * those groups into one HTML-style message, collects the movie ids, and hands both to
 * scheduleMovieAlarm, whose alarm targets Notification_receiver. For each person with a birthday
 * today, buildSongSummary produces a detail line and scheduleBirthdayAlarm sets one alarm aimed at
 * BirthdayNotificationReceiver. Two stored day-of-month values, one for movies and one for
 * birthdays, stop each part from running twice on the same day number.
 */
package com.TalneTec.IndianMusicPlayer.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.database.ServiceDatabase;
import app.model.Actor;
import app.model.Movie;
import app.model.Singer;
import app.model.Song;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyAlarmReceiver extends BroadcastReceiver {
    /**
     * Set at the start of onReceive; it supplies every date value and the styled labels used
     * there.
     */
    AppUtils settings;
    ArrayList<Movie> movieList;
    String logTag = "_*_*_*_";
    /**
     * Holds the finished notification body as HTML-style markup, which Notification_receiver later
     * renders.
     */
    StringBuilder mainMessage = new StringBuilder();
    StringBuilder releaseTodayText = new StringBuilder();
    StringBuilder fiveYearText = new StringBuilder();
    StringBuilder tenYearText = new StringBuilder();
    StringBuilder twentyYearText = new StringBuilder();
    StringBuilder otherYearText = new StringBuilder();
    /**
     * Ids of every movie that matched today's month and day, whatever group it fell in; they
     * travel with the movie alarm so the notification can open those movies.
     */
    ArrayList<Integer> idList = new ArrayList<>();
    private String buildSongSummary(ArrayList<Song> songs){
        // The leading space makes a null or empty list return " " (length 1), which is the value
        // onReceive tests before falling back to the person's description.
        StringBuilder builder=new StringBuilder(" ");
        try {
            if (songs!=null) {
                if (songs.size() > 0) {
                    for (int i = 0; i < songs.size(); i++) {
                        builder.append(songs.get(i).getTitle());
                        // Stops after the fourth title or the last one, whichever comes first, and
                        // adds " & More" either way. Two songs A and B give " A, B & More"; six
                        // songs give the first four titles and " & More".
                        if (i==3 || i==songs.size()-1){
                            builder.append(" & More");
                            break;
                        }else {
                            builder.append(", ");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the list is printed, and the partial text built so far
            // is still returned.
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Sets one alarm for today's date at the user's anniversary hour and minute, carrying the
     * message, the day and idList to Notification_receiver. Nothing is scheduled when movie
     * release notifications are turned off.
     */
    public void scheduleMovieAlarm(Context context, String message, int year, int month, int day) {
        if(AppPreferences.isMovieReleaseNotificationEnabled(context)) {
            Intent intent = new Intent(context, Notification_receiver.class);
            Bundle bundle = new Bundle();
            bundle.putString("MOVIE_NAME", message);
            bundle.putInt("C_DATE", day);
            // idList is the instance field that onReceive fills before calling this method, not a
            // parameter.
            bundle.putIntegerArrayList("ID_LIST", idList);
            intent.putExtras(bundle);
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 1234, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Starts from the current time and overwrites date, hour, minute and second, leaving
            // milliseconds as they were. month goes straight into Calendar.MONTH, which counts
            // January as 0.
            Calendar targetCal = Calendar.getInstance();
            targetCal.set(Calendar.YEAR, year);
            targetCal.set(Calendar.MONTH, month);
            targetCal.set(Calendar.DAY_OF_MONTH, day);
            targetCal.set(Calendar.HOUR_OF_DAY, AppPreferences.getAnniversaryHour(context));
            targetCal.set(Calendar.MINUTE, AppPreferences.getAnniversaryMinute(context));
            targetCal.set(Calendar.SECOND, 0);
            // schedule the alarm
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // If the chosen hour and minute have already passed today, the trigger time lies in
            // the past and AlarmManager delivers the alarm right away.
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
        }
    }
    /**
     * Follows the same pattern as scheduleMovieAlarm but is gated by the birthday setting and uses
     * the birthday hour and minute. All person details travel as intent extras to
     * BirthdayNotificationReceiver.
     */
    public void scheduleBirthdayAlarm(Context context, String name, String birthDate,String header, String profileDetail,String type, int calYear, int calMonth, int day ,int id) {
        if(AppPreferences.isBirthdayNotificationEnabled(context)) {
            Intent intent = new Intent(context, BirthdayNotificationReceiver.class);
            intent.putExtra("name",name);
            intent.putExtra("header",header);
            intent.putExtra("Profile_detail",profileDetail);
            intent.putExtra("type",type);
            intent.putExtra("birth_date",birthDate);
            intent.putExtra("id",id);
            // Using id as the request code gives each person a separate PendingIntent, so several
            // birthday alarms can be pending at once. A later call with the same id replaces that
            // alarm and its extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar targetCal = Calendar.getInstance();
            targetCal.set(Calendar.YEAR, calYear);
            targetCal.set(Calendar.MONTH, calMonth);
            targetCal.set(Calendar.DAY_OF_MONTH, day);
            targetCal.set(Calendar.HOUR_OF_DAY, AppPreferences.getBirthdayHour(context));
            targetCal.set(Calendar.MINUTE, AppPreferences.getBirthdayMinute(context));
            targetCal.set(Calendar.SECOND, 0);
            // schedule the alarm
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag,"Date Change on receive");
        settings=new AppUtils(context);
        // day, month and year are today's values and are passed unchanged to both alarm methods,
        // so every alarm set here targets today.
        int day=settings.getDayOfMonth();
        int month=settings.getCurrentMonthIndex();
        int year=settings.getCurrentYear();
        String currentYear=settings.getCurrentYearString();
        ServiceDatabase serviceDatabase = new ServiceDatabase(context);
        // Movies are queried before the once-per-day check, so this lookup runs on every broadcast
        // even when nothing gets scheduled.
        movieList =serviceDatabase.findMoviesByReleaseDate(settings.getCurrentMonthString(),settings.getCurrentDay());
       // Only the day of month is stored and compared. With 14 stored, a broadcast on the 15th
       // runs this block and stores 15, and later broadcasts on the 15th skip it. The day is
       // stored before the work, so a failure below is not retried that day.
       if (AppPreferences.getCheckDate(context)!= day) {
           AppPreferences.setCheckDate(context, day);
           Log.d(logTag, "Shared Preference: " + day);
           try {
               Log.d(logTag,"in try");
               // The five flags record whether a group already has an entry, so "<br />" goes only
               // between entries and never before the first.
               if (movieList.size() > 0) {
                   boolean releaseToday = false;
                   boolean fiveYears = false;
                   boolean tenYears = false;
                   boolean twentyYears = false;
                   boolean otherYears = false;
                   for (int i = 0; i < movieList.size(); i++) {
                       // A movie whose release year equals the current year counts as released
                       // today, because the query already matched its month and day.
                       if (currentYear.equals(settings.getYearOf(movieList.get(i).getReleaseDate()))) {
                           if (releaseToday) {
                               releaseTodayText.append("<br />");
                           }
                           idList.add(movieList.get(i).getId());
                           releaseTodayText.append(settings.buildStyledLabel((movieList.get(i).getTitle() + " (" + settings.getYearOf(movieList.get(i).getReleaseDate()) + ") "), context.getResources().getString(R.string.release_today)));
                           releaseToday=true;
                       }   else {
                           // yearDiff is the number of calendar years since release. A movie from
                           // 10 years before the current year gets 10 and joins the ten-year
                           // group; one from 7 years before falls into the other group.
                           int yearDiff = year -settings.parseYear( movieList.get(i).getReleaseDate());

                           idList.add(movieList.get(i).getId());

                           if (yearDiff == 5) {
                               if (fiveYears) {
                                   fiveYearText.append("<br />");
                               }

                               fiveYearText.append(settings.buildStyledLabel((movieList.get(i).getTitle() + " (" + settings.getYearOf(movieList.get(i).getReleaseDate()) + ") "), context.getResources().getString(R.string.five_year)));
                                   fiveYears = true;
                           } else if (yearDiff == 10) {
                               if (tenYears) {
                                   tenYearText.append("<br />");
                               }
                               tenYearText.append(settings.buildStyledLabel((movieList.get(i).getTitle() + " (" + settings.getYearOf(movieList.get(i).getReleaseDate()) + ") "), context.getResources().getString(R.string.ten_year)));
                                   tenYears = true;
                           } else if (yearDiff == 20) {
                               if (twentyYears) {
                                   twentyYearText.append("<br />");
                               }
                               twentyYearText.append(settings.buildStyledLabel((movieList.get(i).getTitle() + " (" + settings.getYearOf(movieList.get(i).getReleaseDate()) + ") "), context.getResources().getString(R.string.twenty_year)));
                               twentyYears = true;
                           } else {
                               if (otherYears) {
                                   otherYearText.append("<br />");
                               }
                               otherYearText.append(settings.buildStyledLabel((movieList.get(i).getTitle() + " (" + settings.getYearOf(movieList.get(i).getReleaseDate()) + ") "), context.getResources().getString(R.string.other_year)));
                                otherYears = true;
                           }
                       }
                   }
                   // Groups are merged in a fixed order: today, then 20, 10, 5 and other years,
                   // with "<br/>" only between non-empty groups.
                   if (releaseTodayText.length()>0){
                       if (mainMessage.length()>0){
                           mainMessage.append("<br/>");
                       }
                       mainMessage.append(releaseTodayText);
                   }
                   if (twentyYearText.length()>0){
                       if (mainMessage.length()>0){
                           mainMessage.append("<br/>");
                       }
                       mainMessage.append(twentyYearText);
                   }
                   if (tenYearText.length()>0){
                       if (mainMessage.length()>0){
                           mainMessage.append("<br/>");
                       }
                       mainMessage.append(tenYearText);
                   }
                   if (fiveYearText.length()>0){
                       if (mainMessage.length()>0){
                           mainMessage.append("<br/>");
                       }
                       mainMessage.append(fiveYearText);
                   }
                   if (otherYearText.length()>0){
                       if (mainMessage.length()>0){
                           mainMessage.append("<br/>");
                       }
                       mainMessage.append(otherYearText);
                   }

                   // An alarm is scheduled only when at least one movie matched.
                   if (mainMessage.length()>0) {
                       Log.d(logTag,"main string: "+mainMessage);
                       scheduleMovieAlarm(context,  mainMessage.toString(),year, month, day);
                   }
               }
           } catch (Exception e) {
               // An exception in the movie part is printed and logged. The birthday part below
               // still runs because it has its own check and its own try block.
               e.printStackTrace();
               Log.d(logTag,"in try error"+e.toString());
           }
       }
       // Uses its own stored day, so movie and birthday processing each run at most once per day
       // number, independently of each other.
       if (AppPreferences.getCheckBirthDate(context)!= day) {
           AppPreferences.setCheckBirthDate(context, day);
           try {
               ArrayList<Actor> actorArrayList = serviceDatabase.findActorsByBirthDate(settings.getCurrentDay(), settings.getCurrentMonthPadded());
               if (actorArrayList.size() > 0) {
                   for (int i = 0; i < actorArrayList.size(); i++) {
                       String header = actorArrayList.get(i).getName();
                       // Actors are matched to songs by name. A summary that is only the leading
                       // space means no songs were found, so the stored description is used
                       // instead.
                       String profileDetail= buildSongSummary(serviceDatabase.findSongsByActor(actorArrayList.get(i).getName()));
                       if (profileDetail.length()<=1){
                           profileDetail=actorArrayList.get(i).getDescription();
                       }
                       String birthDate = actorArrayList.get(i).getBirthDate();
                       Log.d(logTag, "loop " + actorArrayList.get(i).getName());
                       // actor alarms use request codes starting at 1, singer alarms start at 10
                       scheduleBirthdayAlarm(context, actorArrayList.get(i).getName(), birthDate,header,profileDetail,"Actor",year,month,day,i+1);
                   }
               }
              // Singers are handled like actors, except that songs are looked up by artist and the
              // type passed on is "Singer".
              ArrayList<Singer> singerArrayList=serviceDatabase.findSingersByBirthDate(settings.getCurrentDay(), settings.getCurrentMonthPadded());
               if (singerArrayList.size() > 0) {
                   for (int i = 0; i < singerArrayList.size(); i++) {
                       String header=singerArrayList.get(i).getSingerName();
                       String profileDetail= buildSongSummary(serviceDatabase.findSongsByArtist(singerArrayList.get(i).getSingerName()));
                       if (profileDetail.length()<=1){
                           profileDetail=singerArrayList.get(i).getDescription();
                       }
                       String birthDate = singerArrayList.get(i).getBirthDate();
                       Log.d(logTag, "loop " + singerArrayList.get(i).getSingerName());

                       // The first singer gets request code 10, the second 11, and so on.
                       scheduleBirthdayAlarm(context, singerArrayList.get(i).getSingerName(), birthDate,header,profileDetail,"Singer",year,month,day,i+10);
                   }
               }
           } catch (Exception e) {
               // A failure stops the remaining birthday alarms for this broadcast. Because the day
               // is already stored, they are not tried again until the day number changes.
               e.printStackTrace();
           }
       }
    }
}
