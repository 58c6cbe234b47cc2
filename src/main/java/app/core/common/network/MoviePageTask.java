/*
 * Requests one page of Constant.allMovie through ServiceRequest, which expects a quoted body. The
 * constructor adds movie type, language, limit and offset after the package and address
 * parameters. ServiceRequest's onPostExecute sends a non-empty body to onResponse and an empty one
 * to onFailure. Both pass it on to listener with requestCode and requestInfo.
 */
package app.core.common.network;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.apache.http.message.BasicNameValuePair;

import app.model.RequestLog;
import app.network.ServiceRequest;

/**
 * Loads one page of the movie list. The caller sets listener and calls execute().
 */
public class MoviePageTask extends ServiceRequest {
    private int requestCode;
    /**
     * Must be assigned before execute(); both overrides call it without a null check.
     */
    public MovieCallback listener;

    public interface MovieCallback {
        void onResultReceive(String json, int requestCode, RequestLog log);

        void onFailure(String json, int requestCode, RequestLog log);
    }

    public MoviePageTask(String packageName, String ipAddress, String limit, String offset, int requestCode) {
        super(Constant.allMovie, true, packageName, ipAddress);
        // MovieType and Language come from shared Constant values, not from constructor arguments,
        // so every page uses the same ones.
        params.add(new BasicNameValuePair("MovieType", Constant.movieType));
        params.add(new BasicNameValuePair("Language", Constant.language));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
        this.requestCode = requestCode;
    }

    @Override
    protected void onResponse(String result) {
        listener.onResultReceive(result, requestCode, requestInfo);
    }

    @Override
    protected void onFailure(String error) {
        listener.onFailure(error, requestCode, requestInfo);
    }
}
