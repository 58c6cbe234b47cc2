package app.network;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.apache.http.message.BasicNameValuePair;

import app.model.RequestLog;

/**
 * Loads one actor's profile. The constructor starts the task itself; resultListener is set right
 * after construction, on the main thread, before onPostExecute can run.
 */
public class ActorRequest extends ServiceRequest {
    public ResultListener resultListener;

    public interface ResultListener {
        void onSuccess(String result, int requestCode, RequestLog log);

        void onError(String error, int requestCode, RequestLog log);
    }

    public ActorRequest(String packageName, String ipAddress, String actorName) {
        super(Constant.actorProfile, true, packageName, ipAddress);
        params.add(new BasicNameValuePair("ActorName", actorName));
        // Runs only after ActorName is added, so the request carries it.
        execute();
    }

    @Override
    protected void onResponse(String result) {
        // requestCode is always 0 here, because this task has no code of its own.
        resultListener.onSuccess(result, 0, requestInfo);
    }

    @Override
    protected void onFailure(String error) {
        resultListener.onError(error, 0, requestInfo);
    }
}
