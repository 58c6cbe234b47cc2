/*
 * Requests details for a package name, IP address and id on an AsyncTask background thread and
 * hands the unescaped response text to an AppDetailsCallback on the main thread. The constructor
 * builds the three form pairs, doInBackground sends them to Constant.songByMovieId with the method
 * named by Constant.httpMethod, and executeRequest leaves its outcome in the result and errors
 * fields. onPostExecute then calls onSuccess or onFailure, each with the RequestLog that the GET
 * branch fills. An AsyncTask runs only once, so each request needs a new instance.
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
public class AppDetailsTask extends AsyncTask<Void, String, String> {
    /**
     * Set only in the GET branch; after a POST the callback receives it with no URL or status code
     * recorded.
     */
    private RequestLog log = new RequestLog();
    String result = "";

    public AppDetailsCallback listener = null;

    /**
     * Collects the text of every caught exception; a failed connection followed by the failed read
     * gives two messages in one string.
     */
    StringBuilder errors = new StringBuilder();
    InputStream responseStream = null;

    public AppDetailsTask(String package_name, String ip_address, String id) {


        // The pair order becomes the query order, e.g. PackageName=...&IPAddress=...&id=..., each
        // value encoded when the request is built.
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", package_name));
        params.add(new BasicNameValuePair("IPAddress", ip_address));
        params.add(new BasicNameValuePair("id", id));


    }

    List<NameValuePair> params;

    @Override
    protected String doInBackground(Void... params1) {

        result = "";
        // Discards executeRequest's return value; onPostExecute reads the result field instead.
        executeRequest(Constant.songByMovieId, Constant.httpMethod, params);
        return null;
    }

    private String executeRequest(String url, String method, List<NameValuePair> params) {

        try {

            if (method.equals("POST")) {
                DefaultHttpClient client = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                // The POST sends the same pairs as a form-encoded body, with no timeouts and no
                // status check, so any returned body is read like a success.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = client.execute(httpPost);
                HttpEntity entity = response.getEntity();
                responseStream = entity.getContent();
            } else if (method.equals("GET")) {

                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    // 60000 ms each, so the connection and each read may wait up to a minute
                    // before the catch below records the timeout.
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);


                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Joins with "&", which relies on Constant.songByMovieId already carrying a
                    // query string.
                    url += "&" + paramString;
                    log.setUrl(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse response = httpClient.execute(httpGet);
                    // The status is logged before the check below, so the log also holds failing
                    // codes.
                    log.setStatusCode(response.getStatusLine().getStatusCode());
                    // A status of 300 or above becomes an IOException caught just below, so
                    // responseStream stays null and the read step fails.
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


        // Runs even when the request failed. A null stream throws inside this try, and result
        // stays "".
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
            // Every line read gets a trailing "\n", so this removes one leading character plus the
            // last character and that newline: "\"ok\"\n" gives "ok". An empty body throws on
            // substring(1, -2), and result stays "".
            result = result.substring(1, result.length() - 2);
            // Quotes are unescaped before backslashes, turning the escaped payload text back into
            // plain JSON.
            result = result.replace("\\\"", "\"");
            result = result.replace("\\\\", "\\");// To remove "\" from string

        } catch (Exception e) {
            e.printStackTrace();
            errors.append(e.toString());
        }
        return result;
    }

    /**
     * Success is decided by the length of this task's own result.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            if (this.result.length() > 0) {
                listener.onSuccess(this.result, log);
            } else {
                // errors may also be empty here when the body trimmed to nothing, e.g. a body of
                // two quote characters gives substring(1, 1) = "".
                listener.onFailure(errors.toString(), log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface AppDetailsCallback {
        void onSuccess(String result, RequestLog log);

        void onFailure(String failureError, RequestLog log);
    }


}
