package app.network;

import android.os.AsyncTask;

import com.TalneTec.IndianMusicPlayer.Utility.Constant;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import app.model.RequestLog;

/**
 * Asks the service for this device's address (Constant.ip). The result, through execute().get()
 * or onPostExecute, is the address, or "" when the request failed.
 */
public class IpAddressTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        // A fresh RequestLog and error buffer are made for each call and then dropped, so failure
        // details never reach the caller.
        return ServiceRequest.fetchQuoted(Constant.ip, new ArrayList<NameValuePair>(), new RequestLog(), new StringBuilder());
    }
}
