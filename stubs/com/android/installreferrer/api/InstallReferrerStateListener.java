package com.android.installreferrer.api;

/** Stand-in for the Install Referrer library's connection listener (not served). */
public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
