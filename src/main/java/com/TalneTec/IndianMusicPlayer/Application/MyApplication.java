package com.TalneTec.IndianMusicPlayer.Application;

import android.app.Application;

import app.network.IpAddressTask;

/**
 * Holds the device's address as the service reports it (IpAddressTask, Constant.ip); every
 * request sends it as IPAddress. It is "" until the lookup has answered.
 */
public class MyApplication extends Application {
    private String ipAddress = "";

    @Override
    public void onCreate() {
        super.onCreate();
        new IpAddressTask() {
            @Override
            protected void onPostExecute(String address) {
                // Replaces the start value once the lookup answers. Anything read earlier gets ""
                // rather than an address.
                ipAddress = address;
            }
        }.execute();
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
