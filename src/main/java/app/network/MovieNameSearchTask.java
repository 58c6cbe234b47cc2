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
 * Runs one search request off the main thread and hands the unwrapped body to listener on the main
 * thread; listener must be set before execute or the callback throws and the exception is swallowed.
 */
public class MovieNameSearchTask extends AsyncTask<Void, Integer, String> {
    /**
     * Each task keeps its own stream and result, so two searches running at once get their own
     * responses.
     */
    InputStream is = null;
    String responseString = "";
    private RequestLog log = new RequestLog();
    public MovieSearchCallback listener = null;
    int requestCode = -1;
    StringBuilder errMsg = new StringBuilder();
    List<NameValuePair> nvp;

    /**
     * Parameters go out in this order: PackageName, IPAddress, searchTerm, MovieType, Language,
     * limit, Offset. MovieType and Language are read from Constant when the task is built, so
     * later changes there do not reach it. requestCode is handed back unchanged in either
     * callback.
     */
    public MovieNameSearchTask(String packageName, String ipAddress,String searchString, String limit, String offset,int requestCode) {
        this.requestCode = requestCode;
        this.nvp = new ArrayList<NameValuePair>();
        this.nvp.add(new BasicNameValuePair("PackageName", packageName));
        this.nvp.add(new BasicNameValuePair("IPAddress", ipAddress));
        this.nvp.add(new BasicNameValuePair("searchTerm", searchString));
        this.nvp.add(new BasicNameValuePair("MovieType", Constant.movieType));
        this.nvp.add(new BasicNameValuePair("Language", Constant.language));
        this.nvp.add(new BasicNameValuePair("limit",limit));
        this.nvp.add(new BasicNameValuePair("Offset",offset));
    }

    /**
     * Only the exact strings "POST" and "GET" send anything; any other type leaves is unset. The
     * POST branch sets no timeouts, checks no status and fills no part of log.
     */
    private String sendRequest(String url, String type, List<NameValuePair> nvps) {
        try {
            if (type.equals("POST")) {
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                httppost.setEntity(new UrlEncodedFormEntity(nvps));
                HttpResponse httpresponse = httpclient.execute(httppost);
                is = httpresponse.getEntity().getContent();
            } else if (type.equals("GET")) {
                try {
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
                    // Both limits are 60000 ms. The read limit applies to each wait for data, not
                    // to the whole body.
                    HttpConnectionParams.setSoTimeout(httpParams, 60000);
                    DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);

                    // Assumes url already has a query string, since the parameters are joined with
                    // "&" rather than "?".
                    url = url + "&" + URLEncodedUtils.format(nvps, "utf-8");

                    // Set before the call, so a failed request still records the full URL with its
                    // parameters.
                    log.setUrl(url);
                    HttpResponse httpresponse = httpclient.execute(new HttpGet(url));
                    // The status is recorded before the check, so a rejected response still leaves
                    // its code in log.
                    log.setStatusCode(httpresponse.getStatusLine().getStatusCode());
                    if (httpresponse.getStatusLine().getStatusCode() >= 300)
                        throw new IOException(httpresponse.getStatusLine().toString());
                    is = httpresponse.getEntity().getContent();
                } catch (Exception e) {
                    // Failures of the GET branch end here, so the outer catches only see POST
                    // failures.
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
            // If no request succeeded, is is null, so
            // this read either fails into errMsg or rereads old data.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, gets a "\n", which the unwrap below counts on.
                sb.append(line + "\n");
            }
            is.close();
            // Unwrap the quoted response and unescape it
            responseString = sb.toString();
            // Drops the first character and the last two; the last two are the closing quote plus
            // the "\n" added per line. A body shorter than two characters throws, which is
            // recorded in errMsg and leaves that body in responseString.
            responseString = responseString.substring(1, responseString.length() - 2);
            // Example: the quoted body "say \"hi\"" plus the added "\n" is cut to say \"hi\" and
            // becomes say "hi" here.
            responseString = responseString.replace("\\\"", "\"");
            // Runs after the quote unescape so a "\\\"" sequence ends as a backslash followed by a
            // quote.
            responseString = responseString.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errMsg.append(e.toString());
        }
        return responseString;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The return value is ignored; onPostExecute reads the responseString field instead of
        // its result argument.
        responseString = "";
        sendRequest(Constant.movieByMovieName,Constant.httpMethod,nvp);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
            // An empty responseString is the only failure signal.
            if (responseString.length() > 0) {
                listener.onSuccess(responseString,requestCode,log);
            } else {
                // errMsg collects every failure of this run with no separator, so it can hold a
                // connection error followed by the read error.
                listener.onError(errMsg.toString(),requestCode,log);
            }
        } catch (Exception e) {

        }
    }

    public interface MovieSearchCallback {
        void onSuccess(String responseString,int requestCode,RequestLog log);
        void onError(String errorString,int requestCode,RequestLog log);
    }
}
