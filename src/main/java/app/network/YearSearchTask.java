/*
 * Requests songs for one year from Constant.shuffleSong, capped at Constant.maxSongCount, and
 * gives the unwrapped body or the collected error text to a YearSearchCallback on the main thread,
 * together with a RequestLog. doInBackground clears responseString and calls sendRequest, whose
 * return value is ignored. onPostExecute then calls onSuccess when that field is non-empty and
 * onError otherwise. The request flow matches UrlSearchTask except that the parameters carry Year
 * and Limit and no offset.
 */
package app.network;

import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

import app.model.RequestLog;

/**
 * Fetches results for one year using Constant.maxSongCount as the limit and hands the unwrapped body
 * to listener; unlike the other searches, the callback carries no request code.
 */
public class YearSearchTask extends AsyncTask<Void, Integer, String> {
    /**
     * Each task keeps its own, so two of these tasks running at once get their own responses.
     */
    InputStream is = null;
    String responseString = "";
    /**
     * Gets the final URL and status code only on the GET path; the POST branch leaves it
     * untouched.
     */
    private RequestLog log = new RequestLog();
    public YearSearchCallback listener = null;
    /**
     * Collects failure texts in order, so one failed request can add several entries, for example
     * a connection error followed by the error from reading a null stream.
     */
    StringBuilder errMsg = new StringBuilder();
    List<NameValuePair> nvp;

    /**
     * year is sent as the given string, without any check; the limit parameter here is named Limit
     * with a capital L.
     */
    public YearSearchTask(String packageName, String ipAddress, String year) {
        this.nvp = new ArrayList<NameValuePair>();
        this.nvp.add(new BasicNameValuePair("PackageName", packageName));
        this.nvp.add(new BasicNameValuePair("IPAddress", ipAddress));
        this.nvp.add(new BasicNameValuePair("Year", year));
        this.nvp.add(new BasicNameValuePair("MovieType", Constant.movieType));
        this.nvp.add(new BasicNameValuePair("Language", Constant.language));
        this.nvp.add(new BasicNameValuePair("Limit", Constant.maxSongCount));
    }

    private String sendRequest(String url, String type, List<NameValuePair> nvps) {
        try {
            // POST uses the client's default timeouts and skips the status check, so any body it
            // returns is treated as the response.
            if (type.equals("POST")) {
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                httppost.setEntity(new UrlEncodedFormEntity(nvps));
                HttpResponse httpresponse = httpclient.execute(httppost);
                is = httpresponse.getEntity().getContent();
            } else if (type.equals("GET")) {
                try {
                    BasicHttpParams httpParams = new BasicHttpParams();
                    // Both timeouts are 60000 ms, so a stalled server holds the task for up to a
                    // minute per phase.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
                    HttpConnectionParams.setSoTimeout(httpParams, 60000);
                    DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);

                    // Joined with "&", so Constant.shuffleSong must already carry a query
                    // string.
                    url = url + "&" + URLEncodedUtils.format(nvps, "utf-8");

                    log.setUrl(url);
                    HttpResponse httpresponse = httpclient.execute(new HttpGet(url));
                    log.setStatusCode(httpresponse.getStatusLine().getStatusCode());
                    // Statuses of 300 and above are turned into an IOException, which is caught
                    // below with its status line in errMsg, and is stays unset.
                    if (httpresponse.getStatusLine().getStatusCode() >= 300)
                        throw new IOException(httpresponse.getStatusLine().toString());
                    is = httpresponse.getEntity().getContent();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        errMsg.append("Connection error:"+e.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errMsg.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errMsg.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errMsg.append(e.toString());
        }

        try {
            // With no new stream, is is null; any failure goes to
            // errMsg.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            // Unwrap the quoted response and unescape it
            responseString = sb.toString();
            // Example: the body "[1]" is read with an added newline, 6 characters, and
            // substring(1, 4) gives [1]. A one-character body makes this call throw, which leaves
            // the raw body with its newline in responseString, so onSuccess still fires.
            responseString = responseString.substring(1, responseString.length() - 2);
            responseString = responseString.replace("\\\"", "\"");
            responseString = responseString.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errMsg.append(e.toString());
        }
        return responseString;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Starts empty so that a request that never produces a body leaves the field empty and
        // onPostExecute chooses onError.
        responseString = "";
        sendRequest(Constant.shuffleSong,Constant.httpMethod,nvp);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // Empty means failure and errMsg is passed on; an exception from a null listener is only
            // printed.
            if (responseString.length() > 0) {
                listener.onSuccess(responseString,log);
            } else {
                listener.onError(errMsg.toString(),log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface YearSearchCallback {
        void onSuccess(String responseString, RequestLog log);
        void onError(String errorString, RequestLog log);
    }
}
