/*
 * Sends the movie id as the id parameter to Constant.dialoguesByMovieId through ServiceRequest,
 * which expects a quoted body. A non-empty body goes to listener.onDialoguesLoaded, and anything
 * else goes to onDialoguesError with the error text. Unlike the other tasks, neither callback
 * receives a request code.
 */
package app.network;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import org.apache.http.message.BasicNameValuePair;

import app.model.RequestLog;

/**
 * Loads the dialogues of one movie. The caller sets listener and calls execute().
 */
public class DialogueListTask extends ServiceRequest {
    /**
     * Must be assigned before execute(); both overrides dereference it without a check.
     */
    public DialogueListListener listener;

    public interface DialogueListListener {
        void onDialoguesLoaded(String result, RequestLog log);

        void onDialoguesError(String result, RequestLog log);
    }

    public DialogueListTask(String packageName, String ipAddress, String movieId) {
        super(Constant.dialoguesByMovieId, true, packageName, ipAddress);
        params.add(new BasicNameValuePair("id", movieId));
    }

    @Override
    protected void onResponse(String result) {
        listener.onDialoguesLoaded(result, requestInfo);
    }

    @Override
    protected void onFailure(String error) {
        listener.onDialoguesError(error, requestInfo);
    }
}
