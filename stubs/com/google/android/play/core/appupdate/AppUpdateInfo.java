package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's in-app update info (not served): no update is ever available.
 * updateAvailability() gives 1 (not available); isUpdateTypeAllowed(type) never allows one.
 */
public class AppUpdateInfo {

    private static final int UPDATE_NOT_AVAILABLE = 1;

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
