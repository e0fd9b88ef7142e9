package com.google.firebase.crashlytics;

import android.util.Log;

/** Stand-in for Firebase Crashlytics (not served): reports go to the log, nowhere else. */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }

    public void setUserId(String id) {
    }
}
