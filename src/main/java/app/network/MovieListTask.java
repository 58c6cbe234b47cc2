/*
 * Loads a movie list for a package name and IP address on an AsyncTask background thread and hands
 * the unescaped response text to a MovieListCallback on the main thread. Unlike the other tasks it
 * starts itself: the constructor either calls startRequest at once or first waits for an
 * IpAddressTask, and startRequest builds the form pairs and calls execute. doInBackground sends
 * them to Constant.allDialoguesCategory with the method in Constant.httpMethod while publishing
 * progress values up to 97. onPostExecute then calls onSuccess or onFailure, always with requestId
 * 0. Callers must not call execute themselves, since an AsyncTask can run only once.
 */
package app.network;

import android.os.AsyncTask;

import app.model.RequestLog;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Implements asynchronous network requests which by means of Async
 * execute on a separate thread and provide response to Listener thread
 * on success of operation or on occurrence of error.
 *
 */

public class MovieListTask extends AsyncTask<Void, Integer, String> {
    /**
     * Only the GET branch writes the URL and status code into it before it goes to the callback.
     */
    private RequestLog log = new RequestLog();
    String result = "";

    public MovieListCallback listener = null;

    /**
     * Every caught exception appends its text here; the combined string becomes the onFailure
     * message.
     */
    StringBuilder errors = new StringBuilder();
    InputStream responseStream = null;

    /**
     * ip_address must not be null, because equals is called on it before anything else.
     */
    public MovieListTask(String packageName, String ip_address) {
        // An empty or "0" ip_address starts IpAddressTask, off the calling thread. The request
        // starts when it answers, with its result sent as the IPAddress value.
        if (ip_address.equals("") || ip_address.equals("0"))
            try {
                // The anonymous subclass overrides onPostExecute, which AsyncTask runs on the main
                // thread, so startRequest and its execute call happen there once the address
                // arrives.
                new IpAddressTask() {
                    @Override
                    protected void onPostExecute(String ipAddress) {
                        startRequest(packageName, ipAddress);
                    }
                }.execute();
            } catch (Exception interruptedException) {
                // If starting IpAddressTask throws, no request is started and neither callback
                // ever runs.
                interruptedException.printStackTrace();
            }
        else
            startRequest(packageName, ip_address);

    }

    /**
     * Rebuilds params on each call, so they must be set here before execute hands off to
     * doInBackground.
     */
    private void startRequest(String packageName, String ipAddress) {

        params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        params.add(new BasicNameValuePair("MovieType", Constant.movieType));
        params.add(new BasicNameValuePair("Language", Constant.language));
        // Paging is fixed at limit 1000 and Offset 0 rather than taken from the caller, as
        // MovieSearchTask does.
        params.add(new BasicNameValuePair("limit", "1000"));
        params.add(new BasicNameValuePair("Offset", "0"));

        execute();
    }

    List<NameValuePair> params;

    @Override
    protected String doInBackground(Void... params1) {
        // Progress values go to onProgressUpdate, which this class does not override.
        publishProgress(10);
        result = "";
        // The return value is unused; onPostExecute reads the result field.
        executeRequest(Constant.allDialoguesCategory, Constant.httpMethod, params);
        return null;


    }

    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            if (method.equals("POST")) {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // The POST branch sets no timeouts, writes nothing to log, publishes no 65, and
                // reads the body whatever the status code.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                responseStream = entity.getContent();
            } else if (method.equals("GET")) {

                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both limits are 60000 ms, so a stalled server fails after a minute and the
                    // catch below records it.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);


                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Requires Constant.allDialoguesCategory to already hold a "?" query, since "&" is used to
                    // join.
                    url += "&" + paramString;
                    log.setUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse response = httpClient.execute(httpGet);
                    // Logged before the check below, so the log also holds the failing code.
                    log.setStatusCode(response.getStatusLine().getStatusCode());
                    if (response.getStatusLine().getStatusCode() >= 300)
                        throw new IOException(response.getStatusLine().toString());
                    HttpEntity entity = response.getEntity();
                    // 65 is published only after a successful GET; otherwise progress jumps from
                    // 10 to 88.
                    publishProgress(65);
                    responseStream = entity.getContent();

                } catch (Exception e) {
                    e.printStackTrace();
                    errors.append("Connection error:");
                    errors.append(e.toString());
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errors.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errors.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errors.append(e.toString());
        }


        // Runs even after a failed request. A null stream throws here, and result stays "".
        try {
            // Published even when responseStream is null and the read is about to fail.
            publishProgress(88);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            result = sb.toString();
            // Removes one leading character and the last two; for "\"abc\"\n" (length 6) this is
            // substring(1, 4) = "abc". An empty body throws here and result stays "".
            result = result.substring(1, result.length() - 2);
            // Quotes are unescaped before backslashes, so {\"a\":1} becomes {"a":1}.
            result = result.replace("\\\"", "\"");
            result = result.replace("\\\\", "\\");// To remove "\" from string

        } catch (Exception e) {
            e.printStackTrace();
            errors.append(e.toString());
        }
        // 97 is published whether or not the read succeeded; no 100 is ever sent.
        publishProgress(97);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (this.result.length() > 0) {
                // requestId is fixed at 0 because this task has no caller-given id.
                listener.onSuccess(this.result, 0, log);
            } else {
                listener.onFailure(errors.toString(), 0, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface MovieListCallback {
        void onSuccess(String result, int requestId, RequestLog log);

        void onFailure(String failureError, int requestId, RequestLog log);
    }
}
