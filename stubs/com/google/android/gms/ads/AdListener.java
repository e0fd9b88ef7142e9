package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener (not served); no ad loads, so nothing calls it. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
