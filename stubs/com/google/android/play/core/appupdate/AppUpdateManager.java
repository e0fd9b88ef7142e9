package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's in-app update manager (not served): getAppUpdateInfo() gives the
 * update info (no update); startUpdateFlowForResult starts no flow.
 */
public class AppUpdateManager {

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo());
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        return false;
    }
}
