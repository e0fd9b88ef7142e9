package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for the AdMob SDK entry (not served): initialises at once; no ad ever loads. */
public class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The listener runs inside this call, unlike AdMob, which calls back once initialisation
        // finishes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
