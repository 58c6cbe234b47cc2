package app.network;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

import app.model.RequestLog;

/**
 * The GET request of the tasks in this package, for the tasks that do not carry their own copy:
 * 60 s connect and read limits, parameters joined to the URL with "&", the body read line by line.
 * A subclass adds its parameters after PackageName and IPAddress, and hands a non-empty result
 * to onResponse, anything else to onFailure with the collected error text.
 */
public abstract class ServiceRequest extends AsyncTask<Void, Void, String> {
    protected List<NameValuePair> params = new ArrayList<NameValuePair>();
    protected StringBuilder errorLog = new StringBuilder();
    protected RequestLog requestInfo = new RequestLog();
    private String url;
    /**
     * True sends the body through fetchQuoted; false hands it on as read.
     */
    private boolean quoted;

    protected ServiceRequest(String url, boolean quoted, String packageName, String ipAddress) {
        this.url = url;
        this.quoted = quoted;
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
    }

    protected abstract void onResponse(String result);

    protected abstract void onFailure(String error);

    @Override
    protected String doInBackground(Void... voids) {
        return quoted ? fetchQuoted(url, params, requestInfo, errorLog) : fetch(url, params, requestInfo, errorLog);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // result is never null, because both fetch methods return "" on failure. An empty 200 body
        // also lands in onFailure, with an empty errorLog.
        if (result.length() > 0) {
            onResponse(result);
        } else {
            onFailure(errorLog.toString());
        }
    }

    /**
     * Returns the body, or "" when the request failed; the failure text goes to errorLog.
     */
    public static String fetch(String url, List<NameValuePair> params, RequestLog requestInfo, StringBuilder errorLog) {
        try {
            HttpParams p = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(p, 60000);
            HttpConnectionParams.setSoTimeout(p, 60000);
            // Example: a url ending in "?a=1" with PackageName=p and IPAddress=q becomes
            // "...?a=1&PackageName=p&IPAddress=q".
            url = url + "&" + URLEncodedUtils.format(params, "utf-8");
            requestInfo.setUrl(url);
            HttpResponse httpResponse = new DefaultHttpClient(p).execute(new HttpGet(url));
            requestInfo.setStatusCode(httpResponse.getStatusLine().getStatusCode());
            // A status of 300 or above is thrown, so it reaches errorLog like a connection error.
            if (httpResponse.getStatusLine().getStatusCode() >= 300)
                throw new IOException(httpResponse.getStatusLine().toString());
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append("Connection error:" + e.toString());
            return "";
        }
    }

    /**
     * The body is a quoted, escaped string: drops the leading quote and the final quote plus
     * "\n", then unescapes it. A failed request stays "".
     */
    public static String fetchQuoted(String url, List<NameValuePair> params, RequestLog requestInfo, StringBuilder errorLog) {
        String body = fetch(url, params, requestInfo, errorLog);
        // Example: the quoted body "ok" arrives as 5 characters with the "\n" and is cut to ok.
        // Anything under 2 characters counts as failure.
        if (body.length() < 2) {
            return "";
        }
        body = body.substring(1, body.length() - 2);
        // The order matches MovieNameSearchTask: an escaped backslash before an escaped quote ends
        // as a backslash and a quote.
        return body.replace("\\\"", "\"").replace("\\\\", "\\");
    }
}
