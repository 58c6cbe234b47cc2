package app.network;

import org.apache.http.message.BasicNameValuePair;

import app.model.RequestLog;

/**
 * Loads one page of person names (singers here, actors in ActorListRequest) from url, starting
 * at offset. The body is handed on as it came, unquoted; "[]\n" marks the end. The caller calls
 * execute().
 */
public class SingerListRequest extends ServiceRequest {
    private int requestCode;
    private Callback callback;

    public interface Callback {
        void onResponse(String response, int requestCode, RequestLog log);

        void onError(String message, int requestCode, RequestLog log);
    }

    public SingerListRequest(String packageName, String ipAddress, String url, String offset, int requestCode, Callback callback) {
        // false passes the body on as read. Parameters go out as PackageName, IPAddress, Offset.
        super(url, false, packageName, ipAddress);
        params.add(new BasicNameValuePair("Offset", offset));
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    protected void onResponse(String result) {
        // callback is used as given and must be non-null when the result arrives. requestCode
        // comes back unchanged.
        callback.onResponse(result, requestCode, requestInfo);
    }

    @Override
    protected void onFailure(String error) {
        callback.onError(error, requestCode, requestInfo);
    }
}
