package com.android.installreferrer.api;

/** Stand-in for the Install Referrer library's ReferrerDetails (not served): the referrer data as given. */
public class ReferrerDetails {

    private final String installReferrer;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;
    private final boolean googlePlayInstantParam;

    public ReferrerDetails(String installReferrer, long referrerClickTimestampSeconds,
                           long installBeginTimestampSeconds, boolean googlePlayInstantParam) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
        this.googlePlayInstantParam = googlePlayInstantParam;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }

    public boolean getGooglePlayInstantParam() {
        return googlePlayInstantParam;
    }
}
