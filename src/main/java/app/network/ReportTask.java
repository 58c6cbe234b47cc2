/*
 * Building a ReportTask executes it at once: a DataSender is constructed with url and data on a
 * background thread, any exception is only printed, and nothing is reported back.
 */
package app.network;

import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.CustomClass.DataSender;

public class ReportTask extends AsyncTask<Void,Void,Void> {
    String url,data;
    public ReportTask(final String url, final String data) {
        this.url = url;
        this.data = data;
        this.execute();
    }

    @Override
    protected Void doInBackground(Void... nothing) {
        try {
            new DataSender(url, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(final Void result) {
        super.onPostExecute(result);

    }

}
