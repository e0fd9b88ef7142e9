package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings (not served): the minimum fetch interval is taken but not kept, since nothing is fetched. */
public class FirebaseRemoteConfigSettings {

    FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
