/*
 * Runs a DataSender construction on a background thread and turns its outcome into one string for
 * a MessageCallback on the main thread. The result field starts as the success constant and only a
 * thrown exception changes it.
 */
package app.network;

import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.CustomClass.DataSender;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;

/**
 * Sends message to address in the background and reports Constant.sendingSuccessMessage or
 * Constant.sendingFailedMessage to listener.
 */
public class MessageTask extends AsyncTask<Void, Void, String> {
    private String result = Constant.sendingSuccessMessage;
    MessageCallback listener;
    private String address;
    private StringBuilder message;

    public interface MessageCallback {
        void onResult(String response);
    }

    public MessageTask(final MessageCallback listener, final String address, final StringBuilder message) {
        this.listener = listener;
        this.address = address;
        this.message = message;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            new DataSender(address, message.toString());
        } catch (Exception e) {
            e.printStackTrace();
            result = Constant.sendingFailedMessage;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (listener != null) {
            // Passes the field, which equals s because doInBackground returned it. With a null
            // listener the outcome is dropped.
            listener.onResult(result);
        }
    }
}
