/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here). Only the members the
 * app calls exist, and no ad ever loads, so every screen takes its "no ad loaded" path.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub; the real AdView requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
