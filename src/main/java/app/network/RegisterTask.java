/*
 * Sends the package name and IP address to Constant.userDetail using Constant.httpMethod, cuts a
 * short piece of text out of the tagged reply, and records on the main thread whether that text
 * contains "success" through AppPreferences.setUserInfo. doInBackground fills reply via
 * sendRequest and returns null, so onPostExecute reads that field rather than its argument.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public class RegisterTask extends AsyncTask<Void, Void, String> {
    /**
     * Static, so every RegisterTask reads and writes the same stream and reply; a task whose
     * request fails can read or keep what an earlier task left there.
     */
    static InputStream is = null;
    static String reply = "";
    StringBuilder errMsg = new StringBuilder();
    List<NameValuePair> nvp;
    Context context;

    public RegisterTask(String packName, String ipAddress, Context context) {
        nvp = new ArrayList<NameValuePair>();
        // Sent in this order, Ia then Ap, whether in the query string or the form body.
        nvp.add(new BasicNameValuePair("Ia", packName));
        nvp.add(new BasicNameValuePair("Ap", ipAddress));
        this.context = context;
    }

    private String sendRequest(String url, String type, List<NameValuePair> nvps) {
        try {
            if (type.equals("POST")) {
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url);
                httppost.setEntity(new UrlEncodedFormEntity(nvps));
                is = httpclient.execute(httppost).getEntity().getContent();
            } else if (type.equals("GET")) {
                // GET failures are caught here with a "Connection error:" prefix, so the outer
                // catches only see exceptions thrown in the POST branch.
                try {
                    BasicHttpParams httpParams = new BasicHttpParams();
                    // Connect and read timeouts are both 60000 ms; the POST branch keeps the
                    // client defaults.
                    HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
                    HttpConnectionParams.setSoTimeout(httpParams, 60000);
                    DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);

                    // Example: base?a=1 with Ia=p and Ap=q becomes base?a=1&Ia=p&Ap=q.
                    url = url + "&" + URLEncodedUtils.format(nvps, "utf-8");
                    is = httpclient.execute(new HttpGet(url)).getEntity().getContent();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        errMsg.append("Connection error:" + e.toString());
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
            // is is null or stale when the request failed; the exception then goes to errMsg and reply
            // keeps its old value.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so each line gets a "\n" back and a non-empty body
                // ends in one.
                sb.append(line + "\n");
            }
            is.close();
            reply = sb.toString();
            // Keep the text between the first "/\">" and the next closing tag
            int start = reply.indexOf("/\">") + 3;
            // Example: for <a href="x/">ok</a> the marker is at 10, so start is 13 and end is 15,
            // and reply becomes ok. end is the first "</" anywhere in the body, so one that comes
            // before the marker makes substring throw.
            int end = reply.indexOf("</");
            // If "/\">" is missing, start is 2; if "</" is missing, end is -1 and substring throws,
            // leaving reply with the full body.
            reply = reply.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            errMsg.append(e.toString());
        }
        return reply;
    }

    @Override
    protected String doInBackground(Void... params) {
        sendRequest(Constant.userDetail, Constant.httpMethod, nvp);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Case-insensitive match anywhere in reply, so any text containing "success" marks the
            // user registered.
            if (!reply.toLowerCase().contains("success")) {
                // Also reached when reply is empty, or still holds an earlier task's text after a
                // failed request.
                AppPreferences.setUserInfo(context, false);
            } else {
                AppPreferences.setUserInfo(context, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
