package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialisation status (not served). */
public interface InitializationStatus {
}
