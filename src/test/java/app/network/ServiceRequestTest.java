/*
 * Robolectric tests that run the app's network tasks against StubService on the local machine and
 * check what reaches their callbacks. Each test records callback results as strings in a list and
 * compares the whole list, so both the content and the order of the calls are checked. finish
 * waits for a task's background work and then drains the main looper, because AsyncTask delivers
 * its results there and they would not have arrived before the assertions otherwise. Tests that
 * point static Constant fields at other addresses put the old values back in finally blocks.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.common.network.MoviePageTask;
import app.model.Movie;
import app.model.MovieParser;
import app.model.RequestLog;
import stubservice.StubService;

/**
 * The tasks against the stand-in service: paging, parsing and the error path.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRequestTest {

    @BeforeClass
    public static void startService() {
        StubService.start();
    }

    static void finish(AsyncTask<?, ?, ?> task) throws Exception {
        // get rethrows a failure from the background work and gives up after 30 s instead of
        // hanging the run.
        task.get(30, TimeUnit.SECONDS);
        // The result callback is queued on the paused main looper; idling it delivers the callback
        // before finish returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moviePagesAreParsedUntilNoRecordFound() throws Exception {
        final List<String> answers = new ArrayList<>();
        MoviePageTask.MovieCallback callback = new MoviePageTask.MovieCallback() {
            @Override
            public void onResultReceive(String json, int requestCode, RequestLog log) {
                answers.add(json);
            }

            @Override
            public void onFailure(String json, int requestCode, RequestLog log) {
                answers.add("failed: " + json);
            }
        };
        // Ids from every page; if a page repeated a movie, the set would end up smaller than
        // received.
        Set<Integer> ids = new HashSet<>();
        int received = 0;
        // Stops at the service's no-record answer, with a cap of ten pages so that a service which
        // never sends it cannot loop forever.
        for (int page = 0; page < 10 && !answers.contains("\"No Record Found\""); page++) {
            // Passes the count of movies already received, so each request asks for the rows after
            // those already seen.
            MoviePageTask task = new MoviePageTask("com.TalneTec.IndianMusicPlayer", "127.0.0.1", "10",
                    String.valueOf(received), 2);
            task.listener = callback;
            task.execute();
            finish(task);
            // Each finished task adds exactly one answer, so the last entry belongs to this page.
            String answer = answers.get(answers.size() - 1);
            // Only a JSON array is parsed; the no-record string and the failure text are not.
            if (answer.startsWith("[")) {
                JSONArray movies = new JSONArray(answer);
                for (int i = 0; i < movies.length(); i++) {
                    Movie movie = MovieParser.parse(movies.getJSONObject(i));
                    assertTrue(movie.getTitle().length() > 0);
                    assertTrue(movie.getReleaseDate().matches("\\d{4}-\\d{2}-\\d{2}"));
                    ids.add(movie.getId());
                }
                received += movies.length();
            }
        }
        assertTrue(answers.size() >= 3);
        assertEquals("\"No Record Found\"", answers.get(answers.size() - 1));
        assertEquals("every page brings movies not seen before", received, ids.size());
    }

    @Test
    public void profileNamesEndWithAnEmptyListAndFailuresReachOnError() throws Exception {
        final List<String> answers = new ArrayList<>();
        ActorListRequest.Callback callback = new ActorListRequest.Callback() {
            @Override
            public void onResponse(String response, int requestCode, RequestLog log) {
                answers.add(requestCode + ":" + response);
            }

            @Override
            public void onError(String message, int requestCode, RequestLog log) {
                answers.add(requestCode + ":error:" + message);
            }
        };
        finish(new ActorListRequest("com.TalneTec.IndianMusicPlayer", "127.0.0.1",
                com.TalneTec.IndianMusicPlayer.Utility.Constant.allProfileActorNameByType, "1000", 22, callback));
        // The request code 22 comes back unchanged, and a list with no names arrives as []
        // followed by a newline.
        assertEquals("22:[]\n", answers.get(0));

        finish(new ActorListRequest("com.TalneTec.IndianMusicPlayer", "127.0.0.1",
                AppHost.deadAddress(), "0", 11, callback));
        // The whole answer is passed as the assertion message, so a failure shows what actually
        // arrived.
        assertTrue(answers.get(1), answers.get(1).startsWith("11:error:Connection error"));
    }

    @Test
    public void aFailedSearchAfterASuccessfulOneReachesOnError() throws Exception {
        final List<String> answers = new ArrayList<>();
        UrlSearchTask.UrlSearchCallback callback = new UrlSearchTask.UrlSearchCallback() {
            @Override
            public void onSuccess(String responseString, int requestCode, RequestLog log) {
                answers.add("songs");
            }

            @Override
            public void onError(String errorString, int requestCode, RequestLog log) {
                answers.add("error");
            }
        };
        // In this order: a working search, a connection that fails, and a 404 that has a body, so
        // an error status with content must still reach onError.
        String[] urls = {com.TalneTec.IndianMusicPlayer.Utility.Constant.songBySingerName, AppHost.deadAddress(), missing()};
        for (String url : urls) {
            UrlSearchTask task = new UrlSearchTask("com.TalneTec.IndianMusicPlayer", "127.0.0.1", "Kavya", url, "20", "0", 1);
            task.listener = callback;
            task.execute();
            finish(task);
        }
        assertEquals("[songs, error, error]", answers.toString());
    }

    /** An endpoint the stand-in service does not have: it answers 404 with a body. */
    static String missing() {
        return StubService.start().baseUrl() + "Missing?";
    }

    @Test
    public void aValidationAfterASuccessfulOneReportsItsOwnFailureOrErrorStatus() throws Exception {
        final List<String> answers = new ArrayList<>();
        String versionCode = Constant.versionCodeByAppPackageName;
        String[] urls = {StubService.start().baseUrl() + "AddLogRecordDetail?", AppHost.deadAddress(), missing()};
        try {
            for (String url : urls) {
                // The task takes its URL from this static field, so the field is swapped before
                // each request and restored in finally even if one fails.
                Constant.versionCodeByAppPackageName = url;
                finish(new HttpTask("com.TalneTec.IndianMusicPlayer", "127.0.0.1", "1",
                        (response, requestCode, log) -> answers.add(response),
                        (error, requestCode, log) -> answers.add("error")));
            }
        } finally {
            Constant.versionCodeByAppPackageName = versionCode;
        }
        // Each later failure must be reported as an error and not repeat the earlier Success.
        assertEquals("[Success, error, error]", answers.toString());
    }

    @Test
    public void twoCategoriesLoadingTogetherEachGetTheirOwnDialogues() throws Exception {
        final List<String> answers = new ArrayList<>();
        CategoryTask.CategoryResultListener callback = new CategoryTask.CategoryResultListener() {
            @Override
            public void onCategoryResult(String response, int requestCode, RequestLog logger) {
                try {
                    // The first row's Category tells which request an answer belongs to; a parse
                    // failure is recorded instead of thrown, so it shows in the comparison.
                    answers.add(requestCode + ":" + new JSONArray(response).getJSONObject(0).getString("Category"));
                } catch (Exception e) {
                    answers.add(requestCode + ":" + e);
                }
            }

            @Override
            public void onError(String response, int requestCode, RequestLog logger) {
                answers.add(requestCode + ":error");
            }
        };
        List<CategoryTask> tasks = new ArrayList<>();
        String[] categories = {"Comedy", "Romantic"};
        for (int i = 0; i < categories.length; i++) {
            CategoryTask task = new CategoryTask("com.TalneTec.IndianMusicPlayer", "127.0.0.1", categories[i], "5", "0", i);
            task.listener = callback;
            // The thread pool lets both requests run at the same time instead of one after the
            // other.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            tasks.add(task);
        }
        // both fetches are done before either task is handed its answer
        for (CategoryTask task : tasks)
            task.get(30, TimeUnit.SECONDS);
        // A single idle then delivers both results, and each one must carry its own request code.
        shadowOf(Looper.getMainLooper()).idle();
        // Sorted, because the order in which the two results are delivered is not fixed.
        Collections.sort(answers);
        assertEquals("[0:Comedy, 1:Romantic]", answers.toString());
    }

    @Test
    public void tasksWithoutAnAddressLookItUpOffTheMainThread() throws Exception {
        final List<String> answers = new ArrayList<>();
        String ip = Constant.ip;
        final ServerSocket silent = new ServerSocket(0);
        // takes the lookup's connection and never answers; closed at the latest after 5 s
        Constant.ip = "http://127.0.0.1:" + silent.getLocalPort() + "/GetIp?";
        // Set by the timer thread: true if the socket was still open after 5 s, which means the
        // test thread had not yet reached silent.close().
        final AtomicBoolean blocked = new AtomicBoolean();
        new Thread(() -> {
            try {
                Thread.sleep(5000);
                blocked.set(!silent.isClosed());
                silent.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        try {
            // No execute call and an empty address: the constructor alone must start the work and
            // the address lookup, and must return without waiting on the silent port.
            new AllMovieTask("com.TalneTec.IndianMusicPlayer", "", "5", "0", 1).listener = new AllMovieTask.SearchCallback() {
                @Override
                public void onResult(String result, int request_id, RequestLog reqInfo) {
                    answers.add("movies");
                }

                @Override
                public void onError(String result, int reqType, RequestLog reqInfo) {
                    answers.add("error");
                }
            };
            new MovieListTask("com.TalneTec.IndianMusicPlayer", "").listener = new MovieListTask.MovieListCallback() {
                @Override
                public void onSuccess(String result, int requestId, RequestLog log) {
                    answers.add("categories");
                }

                @Override
                public void onFailure(String failureError, int requestId, RequestLog log) {
                    answers.add("error");
                }
            };
            // Closing here, before the 5 s timer fires, leaves blocked false; had a constructor
            // waited on the lookup, this line would come too late.
            silent.close();
        } finally {
            Constant.ip = ip;
        }
        // The callbacks come later, off the constructors' path; the sort below removes any
        // dependence on which one finishes first.
        assertTrue(AppHost.runUntil(() -> answers.size() == 2));
        assertFalse("the constructors waited for the lookup", blocked.get());
        Collections.sort(answers);
        assertEquals("[categories, movies]", answers.toString());
    }
}
