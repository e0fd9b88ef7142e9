package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialisation callback (not served). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
