/*
 * Runs the first-launch slide sequence, and skips straight to ModeSelectActivity once a login flag
 * is stored. For a user not yet logged in, onCreate starts a Firebase Remote Config fetch. Its
 * completion saves the server endpoint and app host into PreferenceStore. When either config value
 * matches its comparison string, it instead starts ServerLookupTask, which reads them from a
 * header of each of two HTTP responses. handleLoginResponse stores the login flag and user value
 * and moves on, while handleRegistrationResult shows alerts and can step the pager back.
 */
package com.telbetro.mockro.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.telbetro.mockro.R;
import com.telbetro.mockro.fragment.NoInternetDialogFragment;
import com.telbetro.mockro.registration.FeatureSlide;
import com.telbetro.mockro.registration.LoginFragment;
import com.telbetro.mockro.registration.PrivacySlide;
import com.telbetro.mockro.registration.RegisterFragment;
import com.telbetro.mockro.registration.TermsSlide;
import com.telbetro.mockro.registration.WelcomeSlide;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;

import text.lookup.table.StringLookup;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Startup slides, contains sign up/login option, shown only once startup
 */
public class IntroActivity extends AppIntro {

    /**
     * Kept so commonListener can mark the policy as respected before moving from the login slide
     * to registration.
     */
    private LoginFragment loginSlide;
    private RegisterFragment signupSlide;
    private ProgressDialog progressDialog;
    /**
     * Assigned in initRemoteConfig and read in saveServerSettings, which runs only from the fetch
     * callback registered after the assignment, so it is set by then.
     */
    private FirebaseRemoteConfig remoteConfig;
    private PreferenceStore prefs;
    private NoInternetDialogFragment noInternetDialog;

    static {
        // Calls StringLookup.a(100) once when the class loads, before any instance code runs; the
        // return value is discarded.
        StringLookup.a(100);
    }

    /**
     * Listens for button events.
     *
     * @param view : Button clicked.
     */
    public void commonListener(View view) {
        // Forgot password and the login button only show a toast; register_new_user is the one
        // case that changes state.
        switch (view.getId()) {
            case R.id.forgot_password:
                Toast.makeText(this, StringLookup.a(93), Toast.LENGTH_SHORT).show();
                break;
            case R.id.register_new_user:
                loginSlide.setPolicyRespected(true);
                // The register slide is added right after the login slide, so from the login slide
                // this lands on registration.
                getPager().goToNextSlide();
                break;
            case R.id.login_button:
                Toast.makeText(this, StringLookup.a(92), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDonePressed() {
        super.onDonePressed();

        Toast.makeText(this, StringLookup.a(99), Toast.LENGTH_SHORT).show();
    }

    public void handleLoginResponse(JSONObject resultJson) {
        storeLoginResult(resultJson);
    }

    /**
     * Only statuses 0 and 1 are handled; any other value is ignored. Status 1 also steps the pager
     * back one slide before showing the alert.
     */
    public void handleRegistrationResult(int status) {
        if (status == 0) {
            AppHelper.showAlert(StringLookup.a(88), StringLookup.a(89), this);
        } else if (status == 1) {
            // Stepping back from the register slide returns to the login slide, the slide added
            // just before it.
            getPager().goToPreviousSlide();
            AppHelper.showAlert(StringLookup.a(90), StringLookup.a(91), this);
        }
    }

    private void storeLoginResult(JSONObject resultJson) {
        try {
            PreferenceStore prefs = new PreferenceStore(this);
            PreferenceStore.Editor editor = prefs.edit();

            //This flag is set to avoid showing up this activity next time login.
            editor.putBoolean(Constants.loginFlagKey, true);
            // JSONObject.getString throws when the key is missing. The flag put above is then
            // never applied, because apply() comes after, so nothing is stored, openModeSelect is
            // skipped and the error is only logged.
            editor.putString(Constants.prefsKey, resultJson.getString(StringLookup.a(96)));
            editor.apply();

            // Reached only after apply() was called with the login flag, so the next launch of
            // this activity takes the logged-in path in onCreate.
            openModeSelect();
        }catch (Exception ex) {
            Log.e(StringLookup.a(97), StringLookup.a(98), ex);
        }
    }

    private void openModeSelect() {
        Intent intent = new Intent(this, ModeSelectActivity.class);
        startActivity(intent);
        // finish() drops the slides from the back stack, so pressing back in ModeSelectActivity
        // does not return here.
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(StringLookup.a(94), StringLookup.a(95));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = new PreferenceStore(this);
        boolean isLoggedIn = prefs.getBoolean(Constants.loginFlagKey, false);

        // finish() inside openModeSelect does not end this method, so it returns here; remote
        // config, the dialog and the slides are set up only for a user who is not logged in.
        if(isLoggedIn) {
            openModeSelect();
            return;
        }

        // Started before the network check, so the fetch is attempted even offline; its callback
        // still runs saveServerSettings.
        initRemoteConfig();

        if (!AppHelper.isNetworkConnected(this)) {
            noInternetDialog= new NoInternetDialogFragment();
            // Back press and outside touch cannot dismiss it; it is handed this activity and
            // RETRY_ACTION to act on.
            noInternetDialog.setCancelable(false);
            noInternetDialog.setIntroActivity(this);
            noInternetDialog.setAction(NoInternetDialogFragment.RETRY_ACTION);
            noInternetDialog.show(getSupportFragmentManager(), StringLookup.a(81));
        }

        // Setup progress dialog
        progressDialog  = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Slide order matters: login is added fifth and register sixth, and commonListener and
        // handleRegistrationResult move between them one step at a time.
        addSlide(new WelcomeSlide());

        addSlide(new FeatureSlide());

        addSlide(new PrivacySlide());

        addSlide(new TermsSlide());

        loginSlide = new LoginFragment();
        addSlide(loginSlide);

        signupSlide = new RegisterFragment();
        addSlide(signupSlide);

        showSkipButton(false);
    }

    //This gets activated when the done button is pressed
    @Override
    public void onDonePressed(Fragment currentFragment) {

        super.onDonePressed(currentFragment);
    }

    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Within 30 seconds of the last successful fetch, fetchAndActivate uses cached values
        // instead of contacting the server.
        configSettings.setMinimumFetchIntervalInSeconds(30L);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        // getString returns values from R.xml.remote_config_defaults until fetched values are
        // activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is scoped to this activity and is removed when it stops, so
        // saveServerSettings runs only if the fetch completes while the activity is active.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    StringLookup.a(54);
                    String message = StringLookup.a(55) + updated;
                } else {
                    StringLookup.a(56);
                    StringLookup.a(57);
                }
                saveServerSettings();
            }
        });
    }

    private void saveServerSettings() {
        //Assign server settings
        String serverUrl = remoteConfig.getString(StringLookup.a(82));
        String serverHostToConnect = remoteConfig.getString(StringLookup.a(83));

        // If either value equals its comparison string, neither is saved and the network lookup
        // runs instead; otherwise both are written through one editor.
        if(serverUrl.equals(StringLookup.a(84)) || serverHostToConnect.equals(StringLookup.a(85)))
            runServerLookup();
        else {
            PreferenceStore.Editor editor = prefs.edit();
            editor.putString(Constants.serverEndpointKey, serverUrl);
            editor.putString(Constants.appHostKey, serverHostToConnect);
            editor.commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void runServerLookup() {
        try {
            // A fresh task is made on each call. This catch covers only creating and starting it;
            // failures during the lookup are handled inside doInBackground.
            ServerLookupTask serverLookupTask = new ServerLookupTask(this);
            serverLookupTask.execute();
        } catch (Exception ex) {
            Log.e(StringLookup.a(86), StringLookup.a(87), ex);
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the context is used only in the
     * constructor, for preferences and the progress dialog. onPreExecute and onPostExecute run on
     * the UI thread, around doInBackground on a worker thread.
     */
    public static class ServerLookupTask extends AsyncTask<String, String, String>
    {
        PreferenceStore prefs;
        Dialog progressDialog;

        public ServerLookupTask(Context ctx) {
            WeakReference<Context> activityRef = new WeakReference<Context>(ctx);
            prefs = new PreferenceStore(ctx);
            progressDialog = AppHelper.createProgressDialog(ctx);
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection httpUrlConnection = null;
            HttpURLConnection httpUrlConnection2 = null;
            try {
                httpUrlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(StringLookup.a(58)).openConnection());
                httpUrlConnection.setReadTimeout(10 * 1000);
                httpUrlConnection.addRequestProperty(StringLookup.a(59), StringLookup.a(60));
                httpUrlConnection.addRequestProperty(StringLookup.a(61), StringLookup.a(62));
                httpUrlConnection.addRequestProperty(StringLookup.a(63), StringLookup.a(64));
                // Redirects are not followed, so the header is read from the first response
                // itself. getHeaderField sends the request and returns null if the header is
                // absent, which makes new URL throw and sends control to the catch.
                httpUrlConnection.setInstanceFollowRedirects(false);
                String locatedHost = httpUrlConnection.getHeaderField(StringLookup.a(65));

                URL urlObject = new URL(locatedHost);
                String appHostToConnect = urlObject.getHost();

                //Now construct server endpoint link
                httpUrlConnection2 = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(StringLookup.a(66)).openConnection());
                httpUrlConnection2.setReadTimeout(10 * 1000);
                httpUrlConnection2.addRequestProperty(StringLookup.a(67), StringLookup.a(68));
                httpUrlConnection2.addRequestProperty(StringLookup.a(69), StringLookup.a(70));
                httpUrlConnection2.addRequestProperty(StringLookup.a(71), StringLookup.a(72));
                httpUrlConnection2.setInstanceFollowRedirects(false);
                String locatedHost2 = httpUrlConnection2.getHeaderField(StringLookup.a(73));
                URL urlObject2 = new URL(locatedHost2);
                // Host and port are joined with a separator. getPort() returns -1 when the URL has
                // no explicit port; the scheme's default port is used then.
                String serverHostToConnect = urlObject2.getHost() + StringLookup.a(74) + (urlObject2.getPort() == -1 ? urlObject2.getDefaultPort() : urlObject2.getPort());

                Log.e(StringLookup.a(75), httpUrlConnection.getResponseCode() + StringLookup.a(76) + appHostToConnect + StringLookup.a(77) + serverHostToConnect + StringLookup.a(78) + httpUrlConnection2.getResponseCode());

                //Now update shared preference
                PreferenceStore.Editor editor = prefs.edit();
                // serverEndpointKey receives the host and port from the second response, and
                // appHostKey the bare host from the first. Both are written only if every step
                // above succeeded.
                editor.putString(Constants.serverEndpointKey, serverHostToConnect);
                editor.putString(Constants.appHostKey, appHostToConnect);
                editor.commit();
            }
            catch (Exception ex) {
                // Any failure leaves the stored endpoint and host unchanged, and is logged and
                // reported to Crashlytics.
                Log.e(StringLookup.a(79), StringLookup.a(80), ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            finally {
                if (httpUrlConnection != null) httpUrlConnection.disconnect();
                if (httpUrlConnection2 != null) httpUrlConnection2.disconnect();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed after both success and failure, since doInBackground catches every
            // exception.
            progressDialog.dismiss();
        }
    }
}
