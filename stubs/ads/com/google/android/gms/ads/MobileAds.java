/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here). Only the members the
 * app calls exist, and no ad ever loads, so every screen takes its "no ad loaded" path.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing in this stub; the real call starts the Mobile Ads SDK.
     */
    public static void initialize(Context context) {
    }
}
