package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings (not served): holds the minimum fetch interval, b(seconds). */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalSeconds;

        public Builder b(long seconds) {
            minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(minimumFetchIntervalSeconds);
        }
    }
}
