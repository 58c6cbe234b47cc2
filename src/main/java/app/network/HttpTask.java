/*
 * Sends one request to the configured server URL with package name, IP address and id parameters,
 * and hands the response text to a result or an error listener. The constructor stores the
 * parameters and listeners and immediately starts the task. request runs on the background thread
 * and fills the shared result, errors, stream and logger fields. onPostExecute then picks the
 * listener by whether result is non-empty.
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

import app.callback.ErrorListener;
import app.callback.ResultListener;
import app.model.RequestLog;

public class HttpTask extends AsyncTask<Void, String, String> {

    /**
     * Receives the accumulated errors text when no usable body was read.
     */
    ErrorListener errorListener;
    ResultListener resultListener;
    /**
     * Each task keeps its own result, so a failed request starts empty and is reported as one.
     */
    String result = "";
    /**
     * Filled by the GET branch with the final URL and the status code, and passed to whichever
     * listener is called.
     */
    private RequestLog logger = new RequestLog();
    /**
     * Filled once in the constructor, before execute, so doInBackground always sees all three
     * pairs.
     */
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    /**
     * Collects each failure's text in order. A bad GET status can leave two entries here: the
     * connection error, then the reader failure that follows it.
     */
    StringBuilder errors = new StringBuilder();
    /**
     * Each task keeps its own stream. If a request throws before the assignment, it stays null and
     * the reader below fails into errors.
     */
    InputStream stream;


    /**
     * Creating an instance starts the request. AsyncTask requires execute on the main thread, so
     * construction must happen there too.
     */
    public HttpTask(String packageName, String IPAddress, String id, ResultListener resultListener, ErrorListener errorListener) {
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", IPAddress));
        params.add(new BasicNameValuePair("id", id));
        this.resultListener = resultListener;
        this.errorListener = errorListener;
        // Runs last, after the parameters and listeners are in place.
        execute();

    }

    @Override
    protected String doInBackground(Void... strings) {
        // The URL and the method string both come from Constant. A method other than "POST" or
        // "GET" sends nothing and leaves stream null.
        request(Constant.versionCodeByAppPackageName, Constant.httpMethod, params);
        // Always returns null. onPostExecute reads the result field and not this value.
        return null;
    }

    /*send response via error or result listeners*/
    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        try {
            // A non-empty body counts as success; an error status code has left the body empty.
            if (result.length() > 0) //if server return response without error
            {
                resultListener.onResult(result, -1, logger);

            } else {
                errorListener.onError(errors.toString(), -1, logger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * request to server according to given parameters like request urls, method type(GET or POST), parameter list
     */

    private String request(String reqUrl, String method, List<NameValuePair> params) {
        try {
            if (method.equals("POST")) {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(reqUrl);
                httppost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httppost);
                HttpEntity httpEntity = httpResponse.getEntity();
                // This branch sets no timeouts, does not check the status code, and writes nothing
                // to logger.
                stream = httpEntity.getContent();

            } else if (method.equals("GET")) {
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    // 60000 ms, so the connection attempt waits up to 60 seconds.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
                    // The encoded query is appended directly, so the base URL must already end
                    // where the query starts. For example, the pairs become
                    // "PackageName=x&IPAddress=y&id=7".
                    reqUrl = reqUrl + URLEncodedUtils.format(params, "utf-8");
                    logger.setUrl(reqUrl);
                    HttpGet httpGet = new HttpGet(reqUrl);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    logger.setStatusCode(httpResponse.getStatusLine().getStatusCode());
                    // Any status of 300 or above is treated as failure. The catch below then adds
                    // "Connection error:" with the status line to errors.
                    if (httpResponse.getStatusLine().getStatusCode() >= 300)
                        throw new IOException(httpResponse.getStatusLine().toString());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    stream = httpEntity.getContent();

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

        try {
            // With stream still null, this constructor throws, and only errors is updated.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Every line gets "\n", including the last one.
                stringBuilder.append(line + "\n");
            }
            stream.close();
            result = stringBuilder.toString();
            // Drops the first character plus the trailing "\n" and the last body character. For
            // example, the body "abc" in quotes becomes 6 characters, and substring(1, 4) yields
            // abc. An empty body throws here and leaves result empty.
            result = result.substring(1, result.length() - 2);
            result = result.replace("\\\"", "\"");
            // After the quote replacement, \\ becomes \, so {\"a\":1} ends up as {"a":1}.
            result = result.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errors.append(e.toString());
        }
        return result;
    }

}
