package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's ad request (not served). */
public class AdRequest {

    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
