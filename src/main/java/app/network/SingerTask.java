/*
 * Requests Constant.singerProfile with SingerName added after the package and address parameters,
 * and expects a quoted body. ServiceRequest sends a non-empty body to onResponse and an empty one
 * to onFailure. Both forward to callback with the request code fixed at 0.
 */
package app.network;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.apache.http.message.BasicNameValuePair;

import app.model.RequestLog;

/**
 * Loads one singer's profile. The caller sets callback and calls execute().
 */
public class SingerTask extends ServiceRequest {
    /**
     * Must be assigned before execute(); both overrides use it without a null check.
     */
    public SingerCallback callback;

    public interface SingerCallback {
        void onSuccess(String result, int requestCode, RequestLog log);

        void onError(String error, int requestCode, RequestLog log);
    }

    public SingerTask(String packageName, String ipAddress, String singerName) {
        super(Constant.singerProfile, true, packageName, ipAddress);
        params.add(new BasicNameValuePair("SingerName", singerName));
    }

    @Override
    protected void onResponse(String result) {
        callback.onSuccess(result, 0, requestInfo);
    }

    @Override
    protected void onFailure(String error) {
        callback.onError(error, 0, requestInfo);
    }
}
