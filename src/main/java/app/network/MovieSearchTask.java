/*
 * Runs a movie search on an AsyncTask background thread with a search term, paging values and a
 * caller-given request id, and hands the unescaped response text to a MovieSearchCallback on the
 * main thread. The constructor builds the form pairs; doInBackground sends them to
 * Constant.movieByActorName with the method named by Constant.httpMethod, and executeRequest
 * leaves the outcome in the result and errors fields while publishing progress. onPostExecute then
 * calls onSuccess or onFailure, each echoing requestId and passing the RequestLog. Each instance
 * runs once, as any AsyncTask does.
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

public class MovieSearchTask extends AsyncTask<Void, Integer, String> {
    /**
     * Only the GET branch fills in the URL and status code; the same object goes to whichever
     * callback runs.
     */
    private RequestLog log = new RequestLog();
    String result = "";
    public MovieSearchCallback listener = null;
    /**
     * Each caught exception appends its text, so one failed request can leave a connection error
     * followed by the read error.
     */
    StringBuilder errors = new StringBuilder();
    InputStream responseStream = null;
    /**
     * Stays -1 only until the constructor overwrites it; the value comes back unchanged in both
     * callbacks so replies can be matched to requests.
     */
    int requestId = -1;

    /**
     * limit and offset are sent as the given strings; MovieType and Language are read from
     * Constant when the task is built, not when it runs.
     */
    public MovieSearchTask(String package_name, String ip_address,String searchTerm,
                             String limit,String offset,
                              int requestId) {
        this.requestId = requestId;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", package_name));
        params.add(new BasicNameValuePair("IPAddress", ip_address));
        params.add(new BasicNameValuePair("searchTerm", searchTerm));
        params.add(new BasicNameValuePair("MovieType", Constant.movieType));
        params.add(new BasicNameValuePair("Language", Constant.language));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));


    }

    List<NameValuePair> params;

    @Override
    protected String doInBackground(Void... params1) {
        result = "";
        // The return value is discarded; the result field carries the outcome.
        executeRequest(Constant.movieByActorName, Constant.httpMethod, params);
        return null;
    }

    /**
     * Only "POST" and "GET" send anything. Any other method leaves responseStream as it was, so
     * the read below fails on null.
     */
    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            if (method.equals("POST")) {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // The POST branch sends the pairs as a form body with no timeouts, no status check
                // and no log entry.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                responseStream = entity.getContent();
            } else if (method.equals("GET")) {

                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);


                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Joins with "&", which relies on Constant.movieByActorName already holding a
                    // "?" query, e.g. ...?x=1&PackageName=a.b&searchTerm=rock.
                    url += "&" + paramString;
                    log.setUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse response = httpClient.execute(httpGet);
                    // Logged before the check below, so failing codes are recorded too.
                    log.setStatusCode(response.getStatusLine().getStatusCode());
                    // A status of 300 or above becomes an IOException caught just below, leaving
                    // responseStream null.
                    if (response.getStatusLine().getStatusCode() >= 300)
                        throw new IOException(response.getStatusLine().toString());
                    HttpEntity entity = response.getEntity();
                    // 65 is published only when the GET succeeds; a POST or failure skips from
                    // nothing straight to 88.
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


        // Runs even after a failed request. A null responseStream makes the reader throw, the
        // catch records it, and result stays "".
        try {
            // Published before the stream is checked, so 88 appears even for a failed request.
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
            // Trims one leading character plus the closing character and the final newline;
            // "\"abc\"\n" gives "abc". result already holds the raw text, so a one-character body
            // such as "x\n" throws here yet leaves result as "x\n", which is reported through
            // onSuccess.
            result = result.substring(1, result.length() - 2);
            // Turns \" into " before \\ into \, restoring the escaped payload.
            result = result.replace("\\\"", "\"");
            result = result.replace("\\\\", "\\");// To remove "\" from string

        } catch (Exception e) {
            e.printStackTrace();
            errors.append(e.toString());
        }
        // 97 is published whether the read succeeded or failed.
        publishProgress(97);
        return result;
    }

    /**
     * Reads this task's result field, not the null argument from doInBackground. A null listener
     * throws here, and the catch only prints it.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (this.result.length() > 0) {
                listener.onSuccess(this.result,requestId,log);
            } else {
                listener.onFailure(errors.toString(),requestId,log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public interface MovieSearchCallback {
        void onSuccess(String result,int requestId,RequestLog log);

        void onFailure(String failureError,int requestId,RequestLog log);
    }
}
