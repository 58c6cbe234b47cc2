/*
 * Runs one HTTP request on an AsyncTask background thread from a caller-given URL, form pairs and
 * page number, and hands the unescaped response text to an ActorNameCallback on the main thread.
 * doInBackground calls executeRequest, which sends a POST or a GET as Constant.httpMethod says,
 * keeps the body in responseStream, then reads, trims and unescapes it into the result field.
 * onPostExecute then calls onNamesLoaded when result is non-empty and onFailure otherwise, passing
 * the gathered error text and the RequestLog. If listener is still null at that point, neither
 * callback runs, since the NullPointerException is caught and only printed.
 */
package app.network;

import android.os.AsyncTask;

import app.model.RequestLog;

import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Implements asynchronous network requests which by means of Async
 * execute on a separate thread and provide response to Listener thread
 * on success of operation or on occurrence of error.
 *
 */

public class ActorNameTask extends AsyncTask<Void, Integer, String> {
    /**
     * Only the GET branch fills this, with the final URL and the status code; the same object goes
     * to whichever callback runs.
     */
    private RequestLog log = new RequestLog();
    String result = "";
    private String tag = "_AllActorNameServiceTask_";
    public ActorNameCallback listener = null;
    /**
     * Every caught exception appends its text here in order, so one failure can leave several
     * messages, e.g. a connection error followed by the NullPointerException from reading a null
     * stream.
     */
    StringBuilder errors = new StringBuilder();
    InputStream responseStream = null;
    String url;
    ArrayList<NameValuePair> params;
    int page;

    public ActorNameTask(String url, ArrayList<NameValuePair> params, int page) {


        this.url = url;
        this.params = params;
        this.page = page;


    }


    @Override
    protected String doInBackground(Void... params1) {

        result = "";
        // The return value is discarded; the outcome reaches onPostExecute through the result and
        // errors fields.
        executeRequest(url, Constant.httpMethod, params);
        return null;
    }

    /**
     * A method other than POST or GET sends nothing and falls through to the read with the old
     * stream, which is still null.
     */
    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            if (method.equals("POST")) {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                responseStream = entity.getContent();
            } else if (method.equals("GET")) {

                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both limits are in milliseconds, so connecting and each socket read may wait
                    // up to 60 seconds.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);


                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    // Joins the pairs as name=value separated by "&", percent-encoded in UTF-8;
                    // the "&" added next relies on url already holding a "?" query.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "&" + paramString;
                    log.setUrl(url);
                    AppUtils.logDebug(tag,url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse response = httpClient.execute(httpGet);
                    log.setStatusCode(response.getStatusLine().getStatusCode());
                    // Any status of 300 or more becomes an IOException that the inner catch
                    // records as "Connection error:" plus the status line, leaving responseStream
                    // null.
                    if (response.getStatusLine().getStatusCode() >= 300)
                        throw new IOException(response.getStatusLine().toString());
                    HttpEntity entity = response.getEntity();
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


        // Executes even on connection failure. A null stream throws, and result stays "".
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            result = sb.toString();
            // Drops the first character and the last two, the closing character and the newline
            // the loop added after the last line; "\"abc\"\n" (length 6) becomes substring(1, 4) =
            // "abc". An empty body throws here, and result stays "".
            result = result.substring(1, result.length() - 2);
            // Unescapes quoted quotes before doubled backslashes, so {\"a\":1} becomes {"a":1}.
            result = result.replace("\\\"", "\"");
            result = result.replace("\\\\", "\\");// To remove "\" from string

        } catch (Exception e) {
            e.printStackTrace();
            errors.append(e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {

            // Uses this task's result field, not the argument, which is always null.
            if (this.result.length() > 0) {
                listener.onNamesLoaded(this.result, page, log);
            } else {
                // Reached after any failure and also when the trimmed body is empty, e.g. a body
                // of two quote characters trims to "".
                listener.onFailure(errors.toString(), page, log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * page arrives in requestId.
     */
    public interface ActorNameCallback {
        void onNamesLoaded(String result, int requestId, RequestLog log);

        void onFailure(String failureError, int requestId, RequestLog log);
    }
}
