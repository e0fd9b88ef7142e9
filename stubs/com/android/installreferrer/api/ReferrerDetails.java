package com.android.installreferrer.api;

/** Stand-in for the Install Referrer library's ReferrerDetails (not served): the stand-in client never gives one, so it holds no referrer data. */
public class ReferrerDetails {

    public String getInstallReferrer() {
        return null;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public boolean getGooglePlayInstantParam() {
        return false;
    }
}
