/*
 * Holds a splash screen for five seconds and then opens IntroActivity. On a first run it also
 * reads the Play install referrer to capture a referral code. onCreate checks the
 * referrerCheckedKey flag; when it is unset, it connects an InstallReferrerClient. Each callback
 * outcome ends in navigateToIntro, as do the already-checked path and any caught exception. The
 * referral code and the checked flag are kept in PreferenceStore for later launches.
 */
package com.telbetro.mockro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telbetro.mockro.R;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;

import text.lookup.table.StringLookup;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends AppCompatActivity {

    InstallReferrerClient referrerClient;

    PreferenceStore prefs;

    /**
     * Waits 5000 ms on a Timer thread and cancels the timer so its thread ends. It then switches
     * to the UI thread to start IntroActivity. finish removes the splash from the back stack, so
     * Back does not return to it.
     */
    private void navigateToIntro() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplashScreenActivity.this, IntroActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen_normal);
        try {
            prefs = new PreferenceStore(this);
            boolean referrerChecked = prefs.getBoolean(Constants.referrerCheckedKey, false);
            // the install referrer is read only once, to pick up a referral code
            if (!referrerChecked) {
                referrerClient = InstallReferrerClient.newBuilder(this).build();
                referrerClient.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        switch (responseCode) {
                            case InstallReferrerClient.InstallReferrerResponse.OK:
                                try {
                                    ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                                    String referrerUrl = referrerDetails.getInstallReferrer();
                                    long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();
                                    long appInstallTime = referrerDetails.getInstallBeginTimestampSeconds();
                                    boolean instantExperienceLaunched = referrerDetails.getGooglePlayInstantParam();
                                    Log.e(StringLookup.get(296), referrerUrl);
                                    // The referrer is split on a looked-up separator, and only a
                                    // result with exactly one piece is searched for the code
                                    // marker.
                                    String[] referrers = referrerUrl.split(StringLookup.get(297));
                                    if (referrers.length == 1) {
                                        if (referrers[0].contains(StringLookup.get(298))) {
                                            // Takes the text after the marker; if nothing follows
                                            // it, the [1] access throws, and the catch below still
                                            // moves on to the intro.
                                            String referralCode = referrers[0].split(StringLookup.get(299))[1];
                                            PreferenceStore.Editor editor = prefs.edit();
                                            if (AppHelper.isValid(referralCode))
                                                editor.putString(Constants.referralCodeKey, referralCode);
                                            // The flag is set even when AppHelper rejects the
                                            // code, so the referrer is not read again.
                                            editor.putBoolean(Constants.referrerCheckedKey, true);
                                            editor.apply();
                                        }
                                    } else {
                                        // With several pieces no code is extracted, but the flag
                                        // is still set; a single piece without the marker sets
                                        // neither, so the check repeats on the next launch.
                                        PreferenceStore.Editor editor = prefs.edit();
                                        editor.putBoolean(Constants.referrerCheckedKey, true);
                                        editor.apply();
                                    }

                                    navigateToIntro();
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    Log.e(StringLookup.get(300), StringLookup.get(301), e);
                                    navigateToIntro();
                                }
                                break;
                            // Service and support failures skip the referrer without setting the
                            // flag, so the next launch tries again.
                            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                navigateToIntro();
                                break;
                            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            default:
                                navigateToIntro();
                                break;
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        // A dropped connection also goes on to the intro rather than reconnecting.
                        navigateToIntro();
                    }
                });
            } else {
                navigateToIntro();
            }
        } catch (Exception e) {
            // Failures while building or connecting the client are recorded and do not block
            // navigation.
            FirebaseCrashlytics.getInstance().recordException(e);
            navigateToIntro();
        }
        Log.e(StringLookup.get(302), StringLookup.get(303));
    }
}
