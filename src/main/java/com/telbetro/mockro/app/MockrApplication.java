/*
 * Configures process-wide services when the app starts. onCreate compares the signing certificate
 * hash with known hashes and starts ConfigFetchTask on a mismatch; that task downloads a text,
 * records it to Crashlytics and then throws. onCreate also sets analytics user ids from stored
 * preferences, installs the crash screen and marks ad test devices. Depending on stored preference
 * values and the device id, it either initializes MobileAds, which leads to interstitial loading,
 * or records the device id to Crashlytics. The interstitial methods share the interstitialAd
 * field, which stays null until initInterstitialAd runs.
 */
package com.telbetro.mockro.app;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telbetro.mockro.CustomErrorActivity;
import com.telbetro.mockro.R;
import com.telbetro.mockro.exception.AppException;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

public class MockrApplication extends Application {

    public InterstitialAd interstitialAd;
    PreferenceStore prefs;
    @Override
    public void onCreate() {
        super.onCreate();
        // Two independent checks follow, one keyed on the debuggable flag and one on an attached
        // debugger, so a single launch can start up to two fetch tasks.
        boolean isDebuggable = AppHelper.isDebuggable(getApplicationContext());
        boolean isDebuggerConnected = AppHelper.isDebuggerAttached();

        String sha1 = AppHelper.getSignatureHash(getApplicationContext());

        // The signing certificate has to match the kind of build that is running
        if (isDebuggable) {
            // Both sides are lower-cased, so the hash comparison ignores case; a debuggable build
            // must carry the debug hash.
            if(!sha1.toLowerCase().equals(Constants.debugSignatureHash.toLowerCase())){
                new ConfigFetchTask().execute();
            }
        }else {
            // A non-debuggable build passes with either of the two release hashes.
            if(!sha1.toLowerCase().equals(Constants.releaseSignatureHash.toLowerCase()) &&
                    !sha1.toLowerCase().equals(Constants.alternateReleaseSignatureHash.toLowerCase()) ){
                new ConfigFetchTask().execute();
            }
        }

        if (isDebuggerConnected) {
            if(!sha1.toLowerCase().equals(Constants.debugSignatureHash.toLowerCase())) {
                new ConfigFetchTask().execute();
            }
        }else {
            // With no debugger attached, any of the three known hashes passes this second check.
            if(!sha1.toLowerCase().equals(Constants.debugSignatureHash.toLowerCase()) &&
                !sha1.toLowerCase().equals(Constants.releaseSignatureHash.toLowerCase()) &&
                    !sha1.toLowerCase().equals(Constants.alternateReleaseSignatureHash.toLowerCase()) ){
                new ConfigFetchTask().execute();
            }
        }

        prefs = new PreferenceStore(getApplicationContext());

        if(!prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5223)).equals(g.a.a.a_2.a(5224))){
            // Analytics and Crashlytics both receive the same stored prefsKey value as user id.
            FirebaseAnalytics.getInstance(getApplicationContext()).setUserId(prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5225)));
            FirebaseCrashlytics.getInstance().setUserId(prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5226)));
        }

        CaocConfig.Builder config = CaocConfig.Builder.create();
        config.errorDrawable(R.drawable.vector_error_icon_2);
        config.errorActivity(CustomErrorActivity.class);
        // apply comes after the setters so the crash screen uses CustomErrorActivity with the
        // chosen drawable.
        config.apply();

        List<String> testDeviceIds = Arrays.asList(g.a.a.a_2.a(5227), g.a.a.a_2.a(5228),
                g.a.a.a_2.a(5229), g.a.a.a_2.a(5230), g.a.a.a_2.a(5231));
        RequestConfiguration.Builder configuration = new RequestConfiguration.Builder();
        configuration.setTestDeviceIds(testDeviceIds);
        RequestConfiguration requestConfiguration = configuration.build();
        // The configuration is set before MobileAds.initialize below, so the test-device list is
        // in place for the first ad request.
        MobileAds.setRequestConfiguration(requestConfiguration);


        if(!prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5232)).equals(g.a.a.a_2.a(5233)) &&
                !prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5234)).equals(g.a.a.a_2.a(5235)) &&
                !prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5236)).equals(g.a.a.a_2.a(5237)) &&
                !prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5238)).equals(g.a.a.a_2.a(5239)) &&
                !AppHelper.getAndroidId(getApplicationContext()).equals(g.a.a.a_2.a(5240))){
            // The interstitial is created only inside this callback, so on the other branches
            // interstitialAd stays null and isInterstitialReady returns false.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.e(g.a.a.a_2.a(5215), g.a.a.a_2.a(5216));
                    initInterstitialAd();
                }
            });
        }else if((prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5241)).equals(g.a.a.a_2.a(5242)) ||
                prefs.getString(Constants.prefsKey,g.a.a.a_2.a(5243)).equals(g.a.a.a_2.a(5244)))
                && !AppHelper.getAndroidId(getApplicationContext()).equals(g.a.a.a_2.a(5245))){
            // Reports the device id to Crashlytics at most once a day
            try {
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat fmt = new SimpleDateFormat(g.a.a.a_2.a(5246));
                String formattedDate = fmt.format(c);
                // The first branch handles a stored date equal to the compared value, the second a
                // date differing from today; both store today's formatted date before throwing, so
                // a later launch with the same formatted date takes neither branch.
                if(prefs.getString(Constants.lastReportDateKey,g.a.a.a_2.a(5247))
                        .equals(g.a.a.a_2.a(5248))){
                    PreferenceStore.Editor sharedPreferenceEditor = prefs.edit();
                    sharedPreferenceEditor.putString(Constants.lastReportDateKey,formattedDate);
                    sharedPreferenceEditor.apply();

                    String androidId = AppHelper.getAndroidId(getApplicationContext());

                    // The exception is thrown on purpose and caught below, so the device id
                    // reaches Crashlytics as a recorded, non-fatal exception.
                    throw new AppException(androidId);
                }else if(!prefs.getString(Constants.lastReportDateKey,g.a.a.a_2.a(5249)).equals(formattedDate)){
                    PreferenceStore.Editor sharedPreferenceEditor = prefs.edit();
                    sharedPreferenceEditor.putString(Constants.lastReportDateKey,formattedDate);
                    sharedPreferenceEditor.apply();

                    String androidId = AppHelper.getAndroidId(getApplicationContext());

                    throw new AppException(androidId);
                }
            } catch (Exception ex) {
                // This catch also records any failure from formatting or preference access in this
                // block.
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

    }

    // Downloads a text, reports it to Crashlytics and then stops the app
    public class ConfigFetchTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            // This preset text is what the task returns when opening or reading the URL raises an
            // IOException.
            String text = g.a.a.a_2.a(5219);
            try {
                // next() returns only the first token up to the configured delimiter, not
                // necessarily the whole response.
                text = new Scanner(FirebasePerfUrlConnection.openStream(
                        new URL(g.a.a.a_2.a(5220))),
                        g.a.a.a_2.a(5221)).useDelimiter(g.a.a.a_2.a(5222)).next();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return text;
        }
        /**
         * Runs on the main thread after the download, so the RuntimeException below is unhandled
         * there and the crash handler set up in onCreate takes over.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                throw new AppException(result);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                throw new RuntimeException();
            }
        }
    }


    public void initInterstitialAd() {
        // The field is assigned before loadInterstitialAd, which dereferences it without a null
        // check.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        loadInterstitialAd();
    }

    public void showInterstitialAd() {
        Log.e(g.a.a.a_2.a(5252), g.a.a.a_2.a(5253)+ isInterstitialReady());
        // When no ad is loaded yet, the call does nothing and no load is started here.
        if (isInterstitialReady()){
            interstitialAd.show();
        }
    }

    public boolean isInterstitialReady() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Log.e(g.a.a.a_2.a(5250), g.a.a.a_2.a(5251)+adRequest.isTestDevice(getApplicationContext()));
        interstitialAd.loadAd(adRequest);

        // Each call installs a new listener; on close it requests a fresh ad so a later show has
        // one loading or ready.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
               interstitialAd.loadAd((new AdRequest.Builder()).build());
            }
        });
    }
}
