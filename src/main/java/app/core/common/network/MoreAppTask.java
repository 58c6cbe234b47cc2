package app.core.common.network;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.apache.http.message.BasicNameValuePair;

import app.model.RequestLog;
import app.network.ServiceRequest;

/**
 * Loads one page of the other apps to promote. Unlike the other tasks, the address comes before
 * the package name. The caller sets listener and calls execute().
 */
public class MoreAppTask extends ServiceRequest {
    private int requestCode;
    public OnResultListener listener;

    public interface OnResultListener {
        void onResult(String output, int requestCode, RequestLog log);

        void onError(String error, int requestCode, RequestLog log);
    }

    public MoreAppTask(String ipAddress, String packageName, String limit, String offset, int requestCode) {
        // The superclass gets packageName before ipAddress, the reverse of this constructor's own
        // parameter order.
        super(Constant.moreApp, true, packageName, ipAddress);
        params.add(new BasicNameValuePair("limit", limit));
        // The key "Offset" is capitalised while "limit" is not; both spellings are sent as
        // written.
        params.add(new BasicNameValuePair("Offset", offset));
        this.requestCode = requestCode;
    }

    @Override
    protected void onResponse(String result) {
        // listener must be set before execute(), since a null listener throws here.
        listener.onResult(result, requestCode, requestInfo);
    }

    @Override
    protected void onFailure(String error) {
        listener.onError(error, requestCode, requestInfo);
    }
}
