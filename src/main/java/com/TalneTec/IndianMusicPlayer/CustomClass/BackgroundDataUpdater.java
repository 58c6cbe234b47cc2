/*
 * Keeps a local movie catalogue, its songs and its dialogues in step with the server through a
 * chain of asynchronous requests in which each callback chooses the next request. Movie pages are
 * stored first, then songs one movie at a time through fetchSongs, then dialogues one movie at a
 * time through fetchDialogues. The song and dialogue positions and the three completion flags live
 * in AppPreferences, so a later instance resumes where an earlier one stopped. Before each new
 * request the same four device checks run. A failed check, an error callback or an exception ends
 * the chain through finish, which clears Constant.isUpdateRunning.
 */
package com.TalneTec.IndianMusicPlayer.CustomClass;

import android.content.Context;
import android.text.Html;

import app.database.ServiceDatabase;
import app.listener.PageListener;
import app.model.Dialogue;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import app.model.Song;
import app.network.AppDetailsTask;
import app.network.AppDetailsTask.AppDetailsCallback;
import app.network.DialogueListTask;
import app.network.DialogueListTask.DialogueListListener;
import app.network.ListingTask;
import app.network.AllMovieTask;
import app.network.AllMovieTask.SearchCallback;

import com.TalneTec.IndianMusicPlayer.Application.MyApplication;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackgroundDataUpdater implements SearchCallback, PageListener, AppDetailsCallback, DialogueListListener {
    /**
     * Scratch array and row reused by every callback; they hold only the response currently being
     * parsed.
     */
    private JSONArray items;
    /**
     * Id of the movie stored at index 30 before the first page is replaced. Parsing stops when the
     * server list reaches this id, which marks where fresh data meets rows already stored.
     */
    private int lastRecordId = 0;
    /**
     * Movie listing position for the next ListingTask. It is set to 30 after the first page, or to
     * the stored movie count, and each loaded page advances it by that page's limit.
     */
    private int offset = 0;
    private ServiceDatabase database;
    Context context;
    private AppUtils settings;
    private JSONObject item;
    private Date date;
    private DateFormat dateFormat;
    private Calendar calendar;
    /**
     * Construction time as text, written to setting 4 when the dialogue stage runs past the last
     * stored movie.
     */
    private String timestamp;
    private String logTag = "BackGroundUpdateService";
    MyApplication application;

    public BackgroundDataUpdater(Context context) {
        application = (MyApplication) context.getApplicationContext();
        this.context = context;
        settings = new AppUtils(context);
        database = new ServiceDatabase(context);
        calendar = Calendar.getInstance();

        date = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        timestamp = dateFormat.format(date);

        // The run goes on only when the network is connected, the screen is off, isConnectionSlow
        // reports true and the battery is not low; otherwise it ends at once.
        if (!settings.isNetworkConnected() || settings.isScreenOn(context) ||
                !settings.isConnectionSlow() || settings.isBatteryLow()) {
            finish();
        } else {
            // The first request asks for 40 records from position 0 and is tagged
            // LOAD_FROM_SERVER_METHOD, which the matching case of onResult handles.
            AllMovieTask task = new AllMovieTask(Constant.GetAppPackage(context),
                    application.getIpAddress(), "40", "0", Constant.LOAD_FROM_SERVER_METHOD);
            task.listener = this;
        }
    }

    /**
     * Moves to the next movie position and either requests that movie's dialogues or skips it. The
     * position is incremented before use, so a saved offset of 4 leads to the movie at position 5.
     * The new value is saved even if the checks then stop the run.
     */
    private void fetchDialogues() {
        AppPreferences.setDialogOffset(context, AppPreferences.getDialogOffset(context) + 1);
        AppUtils.logDebug(logTag, "DialogOffset:" + AppPreferences.getDialogOffset(context));
        if (!settings.isNetworkConnected() || !settings.isConnectionSlow() ||
                settings.isScreenOn(context) || settings.isBatteryLow()) {
            finish();
            return;
        } else if (AppPreferences.getDialogOffset(context) < settings.getBatchSize()) {
            int mid = database.getMovieIdAtOffset(AppPreferences.getDialogOffset(context));
            // A movie id of 0 is taken as running past the stored movies, so the stage is marked
            // complete and the construction time is recorded.
            if (mid != 0) {
                String dateUpdateFromDB = database.getDialogUpdateDate(mid);
                if (database.findDialoguesByMovie(mid).size() > 0) {
                    // If the first stored dialogue's modified date equals the movie's dialogue
                    // update date, the movie is skipped by recursing to the next position. The
                    // position grows on each call, so the batch size bounds the recursion depth.
                    if (dateUpdateFromDB.equals(database.findDialoguesByMovie(mid)
                            .get(0).getModifiedDate())) {
                        fetchDialogues();
                        return;
                    } else {
                        DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(context),
                                application.getIpAddress(), Integer.toString(mid));
                        task.listener = this;
                        task.execute();
                        return;
                    }
                } else {
                    DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(context),
                            application.getIpAddress(), Integer.toString(mid));
                    task.listener = this;
                    task.execute();
                    return;
                }
            } else {
                AppPreferences.setDialogComplete(context, true);
                database.updateSetting(4, timestamp);
            }
        } else {
            AppPreferences.setDialogComplete(context, true);
        }
        // Reached only when the dialogue stage ends, never after a request has been made.
        finish();
    }

    /**
     * Follows the same position-and-skip pattern as fetchDialogues, bounded by getImageLimit. When
     * the song stage ends, it hands over to the dialogue stage at the current dialogue position
     * instead of finishing.
     */
    private void fetchSongs() {
        AppPreferences.setSongOffset(context, AppPreferences.getSongOffset(context) + 1);
        AppUtils.logDebug(logTag, "SongOffset " + AppPreferences.getSongOffset(context));
        if (!settings.isNetworkConnected() || !settings.isConnectionSlow() ||
                settings.isScreenOn(context) || settings.isBatteryLow()) {
            finish();
            return;
        } else if (AppPreferences.getSongOffset(context) < settings.getImageLimit()) {

            int mid = database.getMovieIdAtOffset(AppPreferences.getSongOffset(context));
            // An id of 0 means there is no movie at this position, so songs are marked done and
            // dialogues start.
            if (mid == 0) {
                AppPreferences.setSongComplete(context, true);
                DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(context),
                        application.getIpAddress(), Integer.toString(database.getMovieIdAtOffset(AppPreferences.getDialogOffset(context))));
                task.listener = this;
                task.execute();
            } else {
                String localDate = database.getLocalDate(mid);
                String updateDate = database.getUpdateDate(mid);
                if (database.findSongsByMovie(mid).size() > 0) {
                    // Songs are skipped when either the movie's local date or its update date
                    // matches the date stamped on its first song. onSuccess stamps songs with
                    // these same movie dates, so a movie whose songs were already saved in an
                    // earlier pass is skipped.
                    if (localDate.equals(database.findSongsByMovie(mid).get(0).getLocalDate()) ||
                            updateDate.equals(database.findSongsByMovie(mid).get(0).getUpdateDate())) {
                        fetchSongs();
                    } else {
                        AppDetailsTask task = new AppDetailsTask(Constant.GetAppPackage(context),
                                application.getIpAddress(), Integer.toString(mid));
                        task.listener = this;
                        task.execute();
                    }
                } else {
                    AppDetailsTask task = new AppDetailsTask(Constant.GetAppPackage(context),
                            application.getIpAddress(), Integer.toString(mid));
                    task.listener = this;
                    task.execute();
                }
            }
        } else {
            AppPreferences.setSongComplete(context, true);
            DialogueListTask task = new DialogueListTask(Constant.GetAppPackage(context),
                    application.getIpAddress(), Integer.toString(database.getMovieIdAtOffset(AppPreferences.getDialogOffset(context))));
            task.listener = this;
            task.execute();
        }
    }

    // Clears the flag that marks the background update as running.
    public void finish() {
        Constant.isUpdateRunning = false;
    }

    @Override
    public void onPageLoaded(String result, int requestCode, int limit, int offset) {
        switch (requestCode) {
            case Constant.LOAD_MORE_DATA_METHOD:
                try {
                    // The server marks the end of the listing with a JSON string literal, quotes
                    // included. The movie stage is then complete, and songs start at the saved
                    // song position.
                    if (result.equals("\"No Record Found\"")) {
                        AppPreferences.setMovieComplete(context, true);
                        AppDetailsTask task = new AppDetailsTask(
                                Constant.GetAppPackage(context), application.getIpAddress(),
                                Integer.toString(database.getMovieIdAtOffset(AppPreferences.getSongOffset(context))));
                        task.listener = this;
                        task.execute();
                    } else {
                        items = new JSONArray(result);
                        // The stored rows for this limit and offset window are deleted before the
                        // fresh rows of the page are inserted.
                        database.deleteMoviesPage(limit, offset);
                        for (int i = 0; i < items.length(); i++) {
                            item = items.getJSONObject(i);
                            if (item != null) {
                                Movie movie = MovieParser.parseMovie(item);
                                database.insertMovie(movie);
                            }
                        }

                        // The next page starts after this one: an offset of 30 with a limit of 20
                        // gives 50.
                        this.offset = offset + limit;
                        if (!settings.isNetworkConnected() || !settings.isConnectionSlow()
                                || settings.isScreenOn(context) || settings.isBatteryLow()) {
                            finish();
                        } else if (this.offset < settings.getPageLimit()) {
                            ListingTask task = new ListingTask(Constant.GetAppPackage(context),
                                    application.getIpAddress(), settings.getPageSizeByNetwork(),
                                    this.offset, Constant.LOAD_MORE_DATA_METHOD);
                            task.listener = this;
                            task.execute();
                        } else {
                            AppPreferences.setMovieComplete(context, true);
                            AppDetailsTask task = new AppDetailsTask(
                                    Constant.GetAppPackage(context), application.getIpAddress(),
                                    Integer.toString(database.getMovieIdAtOffset(AppPreferences.getSongOffset(context))));
                            task.listener = this;
                            task.execute();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }

                break;
        }
    }

    @Override
    public void onError(String result, int what, RequestLog log) {
        // Errors are reported with the device address and the request log, then the chain ends
        // without a retry.
        settings.reportError(application.getIpAddress(), result, "OnError", log);
        finish();
    }

    @Override
    public void onFailure(String result, RequestLog log) {
        settings.reportError(application.getIpAddress(), result, "OnError", log);
        finish();
    }

    @Override
    public void onResult(String result, int method, RequestLog log) {
        switch (method) {
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try {
                    if (result.equals("\"No Record Found\"")) {
                        AppPreferences.setMovieComplete(context, true);
                        AppDetailsTask task = new AppDetailsTask(
                                Constant.GetAppPackage(context), application.getIpAddress(),
                                Integer.toString(database.getMovieIdAtOffset(AppPreferences.getSongOffset(context))));
                        task.listener = this;
                        task.execute();
                    } else {
                        items = new JSONArray(result);
                        // Returned movies are inserted until the one whose id is lastRecordId
                        // appears. Rows before it are added, and that movie and everything after
                        // it are left out.
                        for (int i = 0; i < items.length(); i++) {
                            item = items.getJSONObject(i);
                            if (item != null) {
                                Movie movie = MovieParser.parseMovie(item);
                                if (movie.id == lastRecordId) {
                                    break;
                                }
                                database.insertMovie(movie);
                            }
                        }
                        if (!settings.isNetworkConnected() || settings.isScreenOn(context)
                                || !settings.isConnectionSlow() || settings.isBatteryLow()) {
                            finish();
                        } else if (!AppPreferences.isMovieComplete(context)) {
                            offset = 30;
                            ListingTask task = new ListingTask(Constant.GetAppPackage(context),
                                    application.getIpAddress(), settings.getPageSizeByNetwork(),
                                    offset, Constant.LOAD_MORE_DATA_METHOD);
                            task.listener = this;
                            task.execute();
                        } else if (!AppPreferences.isSongComplete(context)) {
                            AppDetailsTask task = new AppDetailsTask(
                                    Constant.GetAppPackage(context), application.getIpAddress(),
                                    Integer.toString(database.getMovieIdAtOffset(AppPreferences.getSongOffset(context))));
                            task.listener = this;
                            task.execute();
                        } else if (!AppPreferences.isDialogComplete(context)) {
                            DialogueListTask task = new DialogueListTask(
                                    Constant.GetAppPackage(context), application.getIpAddress(),
                                    Integer.toString(database.getMovieIdAtOffset(AppPreferences.getDialogOffset(context))));
                            task.listener = this;
                            task.execute();
                        } else {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    settings.reportError(application.getIpAddress(), e.toString(),
                            "OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:", log);
                    finish();
                }
                break;
            case Constant.LOAD_FROM_SERVER_METHOD:
                if (result.equals("\"No Record Found\"")) {
                    AppPreferences.setMovieComplete(context, true);
                    AppDetailsTask task = new AppDetailsTask(
                            Constant.GetAppPackage(context), application.getIpAddress(),
                            Integer.toString(database.getMovieIdAtOffset(AppPreferences.getSongOffset(context))));
                    task.listener = this;
                    task.execute();
                } else {
                    try {
                        items = new JSONArray(result);
                        boolean allLoaded = false;
                        lastRecordId = 0;
                        // With more than 30 stored movies, the id at index 30 is kept before
                        // deleteMoviesLimit(30) runs. It then serves as the boundary between the
                        // refreshed top of the list and the older stored rows.
                        if (database.getAllMovies().size() > 30) {
                            try {
                                lastRecordId = database.getAllMovies().get(30).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        database.deleteMoviesLimit(30);
                        for (int i = 0; i < items.length(); i++) {
                            item = items.getJSONObject(i);
                            if (item != null) {
                                Movie movie = MovieParser.parseMovie(item);
                                // Meeting the boundary id means the response has reached movies
                                // that are already stored, so allLoaded is set and no further
                                // items are inserted.
                                if (movie.id == lastRecordId) {
                                    allLoaded = true;
                                    break;
                                }
                                database.insertMovie(movie);
                            }
                        }
                        if (allLoaded) {
                            if (AppPreferences.isMovieComplete(context)) {
                                if (!AppPreferences.isSongComplete(context)) {
                                    AppDetailsTask task = new AppDetailsTask(
                                            Constant.GetAppPackage(context), application.getIpAddress(),
                                            Integer.toString(database.getMovieIdAtOffset(AppPreferences.getSongOffset(context))));
                                    task.listener = this;
                                    task.execute();
                                } else if (!AppPreferences.isDialogComplete(context)) {
                                    DialogueListTask task = new DialogueListTask(
                                            Constant.GetAppPackage(context), application.getIpAddress(),
                                            Integer.toString(database.getMovieIdAtOffset(AppPreferences.getDialogOffset(context))));
                                    task.listener = this;
                                    task.execute();
                                } else {
                                    finish();
                                }
                            } else {
                                // Movies are not yet complete, so paging resumes at 30, just after
                                // the first 30 rows that were replaced.
                                offset = 30;
                                if (!settings.isNetworkConnected() || settings.isScreenOn(context)
                                        || !settings.isConnectionSlow() || settings.isBatteryLow()) {
                                    finish();
                                } else {
                                    ListingTask task = new ListingTask(Constant.GetAppPackage(context),
                                            application.getIpAddress(), settings.getPageSizeByNetwork(),
                                            offset, Constant.LOAD_MORE_DATA_METHOD);
                                    task.listener = this;
                                    task.execute();
                                }
                            }
                        } else {
                            // The boundary was not found in this response, so a request for 10
                            // records from position 40 is tagged LOAD_UN_MATCH_DATA_METHOD to keep
                            // looking for it.
                            if (lastRecordId != 0) {
                                AllMovieTask task = new AllMovieTask(Constant.GetAppPackage(context),
                                        application.getIpAddress(), "10", "40", Constant.LOAD_UN_MATCH_DATA_METHOD);
                                task.listener = this;
                            } else {
                                // Without a boundary, paging continues from the number of stored
                                // movies: for example, 25 stored rows gives offset 25.
                                offset = database.getAllMovies().size();
                                AppUtils.logDebug(logTag, "MovieOffset:" + offset);
                                if (!settings.isNetworkConnected() || settings.isScreenOn(context)
                                        || !settings.isConnectionSlow() || settings.isBatteryLow()) {
                                    finish();
                                } else {
                                    ListingTask task = new ListingTask(Constant.GetAppPackage(context),
                                            application.getIpAddress(), settings.getPageSizeByNetwork(),
                                            offset, Constant.LOAD_MORE_DATA_METHOD);
                                    task.listener = this;
                                    task.execute();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        settings.reportError(application.getIpAddress(), e.toString(),
                                "OnProcessFinish -> case Constant.UPDATE_NEW_DATA:", log);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, RequestLog log) {
        try {
            // The marker is matched anywhere in the text here, so an empty result for a movie
            // simply moves on to the next one.
            if (result.contains("No Record Found")) {
                fetchSongs();
            } else {
                items = new JSONArray(result);
                for (int i = 0; i < items.length(); i++) {
                    item = items.getJSONObject(i);
                    if (item != null) {
                        Song song = MovieParser.parseSong(item);
                        // Each song is stamped with its movie's local and update dates, which the
                        // skip check in fetchSongs later compares. A return of 0 from the insert
                        // leads to updateSong with the same values.
                        int ins = database.insertSongWithDates(song,
                                database.getLocalDate(song.movieId),
                                database.getUpdateDate(song.movieId), false);
                        if (ins == 0) {
                            database.updateSong(song.id, song.movieId, song.name, song.releaseDate,
                                    song.artist, song.lyrics,
                                    database.getLocalDate(song.movieId), database.getUpdateDate(song.movieId),
                                    song.songModifyDate, song.actorName, song.movieName, song.language, song.music);
                        }
                    }
                }
                fetchSongs();
            }
        } catch (Exception e) {
            settings.reportError(application.getIpAddress(), e.toString(),
                    "OnProcessFinish", log);
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDialoguesLoaded(String result, RequestLog log) {
        try {
            if (result.contains("No Record Found")) {
                fetchDialogues();
            } else {

                items = new JSONArray(result);
                for (int i = 0; i < items.length(); i++) {
                    item = items.getJSONObject(i);
                    if (item != null) {
                        Dialogue dialogue = new Dialogue();
                        // optInt gives 0 and optString gives an empty string for a missing key, so
                        // absent fields are stored as 0 or "" instead of failing the parse.
                        dialogue.id = item.optInt("Dia_Id");
                        dialogue.movieId = item.optInt("MovieId");
                        // Html.fromHtml turns HTML entities and tags in these text fields into
                        // plain text before storage.
                        dialogue.movieName = Html.fromHtml(item.optString("MovieName")).toString();
                        dialogue.movieType = item.optString("MovieType");
                        dialogue.hindi = Html.fromHtml(item.optString("Dialogues_Hindi")).toString();
                        dialogue.english = Html.fromHtml(item.optString("Dialogues_English")).toString();
                        dialogue.star = Html.fromHtml(item.optString("Star")).toString();
                        dialogue.category = Html.fromHtml(item.optString("Category")).toString();
                        dialogue.updateDate = item.optString("ModifiedDate");
                        dialogue.releaseDate = item.optString("Release_Date");
                        int ins = database.insertDialogue(dialogue.id,
                                dialogue.movieId, dialogue.movieName, dialogue.hindi,
                                dialogue.getEnglishDialogue(), dialogue.star, dialogue.category,
                                dialogue.updateDate, dialogue.releaseDate);
                        // A return of 0 from insertDialogue leads to updateDialogue with the same
                        // values, as with songs.
                        if (ins == 0) {
                            database.updateDialogue(dialogue.id, dialogue.movieId,
                                    dialogue.movieName, dialogue.hindi, dialogue.getEnglishDialogue(),
                                    dialogue.star, dialogue.category, dialogue.updateDate,
                                    dialogue.releaseDate);
                        }
                    }
                }
                fetchDialogues();
            }
        } catch (Exception e) {
            e.printStackTrace();
            settings.reportError(application.getIpAddress(), e.toString(),
                    "OnResultOk", log);
            finish();
        }
    }

    @Override
    public void onDialoguesError(String result, RequestLog log) {
        // A failed dialogue request is reported, and the chain ends.
        settings.reportError(application.getIpAddress(), result,
                "OnErrorResult", log);
        finish();
    }
}
