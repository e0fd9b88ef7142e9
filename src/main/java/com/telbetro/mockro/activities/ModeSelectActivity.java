/*
 * Main menu screen that sets up the navigation drawer and banner ad, then starts a series of
 * background jobs from onCreate: an in-app update check, uploads of device info and test history,
 * a user-details fetch, a remote config fetch, a daily alarm and a rating prompt. The activity,
 * its static AsyncTask subclasses and the remote config callback all share state through
 * PreferenceStore and DatabaseHelper. FetchUserDetailsTask saves the account JSON to storage and
 * then calls loadSubscriptionInfo. That method turns the JSON into the validUpto and
 * invitationValidUpto preferences, which updateValidityText shows. initViews must run first,
 * because every later step uses the fields it sets.
 */
package com.telbetro.mockro.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_ex.SelectExamTypeActivity;
import com.telbetro.mockro.activities.mod_prac.QATopicsActivity;
import com.telbetro.mockro.app.MockrApplication;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.notifications.AlarmReceiver;
import com.telbetro.mockro.notifications.DeviceBootReceiver;
import com.telbetro.mockro.payment.AccountInfo;
import com.telbetro.mockro.payment.InvitedPerson;
import com.telbetro.mockro.payment.PaymentDetail;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;
import com.telbetro.mockro.util.Params;

import com.google.gson.Gson;
import store.prefs.PreferenceStore;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the navigation drawer's item listener and as the callback target for the
 * AppRatingDialog buttons.
 */
public class ModeSelectActivity extends CustomDialog implements NavigationView.OnNavigationItemSelectedListener, RatingDialogListener {

    /**
     * Set by the first back press and cleared by a Handler 3000 ms later; a second press while it
     * is set leaves the screen.
     */
    private boolean backPressedOnce = false;

    private LinearLayout rootLayout;
    private ImageButton showNavigationButton;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Gson gson;
    private DatabaseHelper storage;
    private PreferenceStore preferences;
    private LinearLayout rootWarning;

    //Ad stuff
    private AdView adView;

    //in-app flow manager and its info
    private AppUpdateManager appUpdateManager;
    /**
     * Kept only after an update flow is started from checkForAppUpdate's success callback.
     */
    private AppUpdateInfo appUpdateInfo;

    //subscription information
    private TextView nameText;
    private TextView emailText;
    /**
     * Drawer header label whose background and text are set only by updateValidityText.
     */
    private TextView validityInfo;
    private ImageView profileImage;

    //remote config
    private FirebaseRemoteConfig remoteConfig;


    /**
     * Both the stored Params.upgradeAvailable value and the app version name are parsed as
     * doubles, so each must be a plain decimal number or parseDouble throws. The comparison is
     * numeric, not per segment: a stored "2.1" against version "2.0" shows the dialog, while a
     * version "1.10" parses as 1.1 and counts as older than "1.9".
     */
    private void showUpdateDialogIfNeeded() {
        if(Double.parseDouble(preferences.getString(Params.upgradeAvailable, g.a.a.a_2.a(211))) > Double.parseDouble(AppHelper.getAppVersionName(this))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ModeSelectActivity.this);
            builder.setTitle(g.a.a.a_2.a(212)).setMessage(g.a.a.a_2.a(213))
                    .setPositiveButton(g.a.a.a_2.a(214), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppHelper.openStoreListing(ModeSelectActivity.this);
                        }
                    });

            //show dialog
            builder.setCancelable(false);
            // Because the dialog can't be cancelled, only its button closes it; onResume calls
            // this method again, so the dialog comes back when the user returns from the store
            // without updating.
            builder.create().show();
        }
    }

    /**
     * The id sent to the server is the value stored under Constants.prefsKey, the same key
     * initViews shows as the email text.
     */
    private void fetchUserDetails() {
        String androidId = preferences.getString(Constants.prefsKey,g.a.a.a_2.a(254));

        new FetchUserDetailsTask(this, androidId).execute();
    }

    /**
     * Reuses IntroActivity's lookup task to refresh server settings; construction and execute
     * errors are logged and sent to Crashlytics instead of reaching the remote config callback
     * that calls this.
     */
    private void runIntroSync() {
        try {
            IntroActivity.ServerLookupTask startServerLookup = new IntroActivity.ServerLookupTask(this);
            startServerLookup.execute();
        } catch (Exception e) {
            Log.e(g.a.a.a_2.a(215),g.a.a.a_2.a(216),e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Creates the Gson, DatabaseHelper and PreferenceStore instances and binds the drawer header
     * views; each later step in onCreate dereferences these fields, so this must run first.
     */
    private void initViews() {
        gson = new Gson();
        storage = new DatabaseHelper(this);
        preferences = new PreferenceStore(this);
        preferences.getString(g.a.a.a_2.a(217), g.a.a.a_2.a(218));

        showNavigationButton = (ImageButton) AppHelper.findView(this,R.id.show_navigation_button);
        drawerLayout = (DrawerLayout) AppHelper.findView(this,R.id.drawer_layout);
        rootLayout = (LinearLayout) AppHelper.findView(this,R.id.root);

        // The waves background is a vector resource, so it is inflated through
        // VectorDrawableCompat rather than set directly.
        Drawable backgroundDrawable = VectorDrawableCompat.create(getResources(),R.drawable.vector_background_waves,null);
        rootLayout.setBackground(backgroundDrawable);

        //start NavigationBar stuff
        navigationView = (NavigationView) AppHelper.findView(this,R.id.nav_view);
        // A null tint list keeps each menu icon's own colours instead of tinting them all with one
        // colour.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer's labels live in its first header view, so they are looked up there rather
        // than in the activity layout.
        View headerView = navigationView.getHeaderView(0);

        nameText = headerView.findViewById(R.id.nameTxt);
        emailText = headerView.findViewById(R.id.emailTxt);
        profileImage = headerView.findViewById(R.id.profileImageView);
        validityInfo = headerView.findViewById(R.id.show_validity_info);

        emailText.setText(preferences.getString(Constants.prefsKey,g.a.a.a_2.a(219)));

        rootWarning = (LinearLayout)AppHelper.findView(this,R.id.root_warning);
    }

    /**
     * Fetches remote config with a 30-second minimum fetch interval and XML defaults. The
     * completion listener calls applyRemoteConfigValues whether or not the fetch succeeds, so the
     * defaults or the last activated values are still applied offline. The listener is registered
     * with the activity, which scopes it to the activity's lifecycle.
     */
    private void initRemoteConfig() {
        //initialize remote config
        remoteConfig = FirebaseRemoteConfig.getInstance();

        //customize remote config settings
        FirebaseRemoteConfigSettings.Builder remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(30L);
        FirebaseRemoteConfigSettings configSettings = remoteConfigSettings.build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // On success, the Boolean result tells whether newly fetched values were
                        // activated; it is only read here and does not change what happens next.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            g.a.a.a_2.a(143);
                            String message = g.a.a.a_2.a(144) + updated;
                        }
                        else {
                            g.a.a.a_2.a(145);
                            g.a.a.a_2.a(146);
                        }

                        applyRemoteConfigValues();
                    }
                });
    }

    /**
     * Counts the days the screen is opened by keeping the last open date and a counter in
     * preferences. The prompt appears when the counter is even, the user has not rated, and the
     * stored date is not today. Example: yesterday was stored with times = 3, so today shows no
     * prompt (3 is odd) and the counter becomes 4. The next day, 4 is even and the date differs,
     * so the prompt shows and the counter becomes 5. Opening the screen again on the same day
     * changes nothing.
     */
    private void showRatingPromptIfDue() {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        // Only equality between formatted dates is used below, so any pattern that names the day
        // works the same way.
        SimpleDateFormat sdf = new SimpleDateFormat(g.a.a.a_2.a(195));
        String currentDate = sdf.format(now);

        //check how many time the user has opened in-app
        int times = preferences.getInt(Params.numberOfTimesLogin,1);

        //check if the user has already rated in the play-store
        boolean rated = preferences.getBoolean(Params.rated,false);

        //get the date of the last prompt
        String lastPromptDate = preferences.getString(Params.lastPromptDate,g.a.a.a_2.a(196));

        if(((times%2)==0) && (!rated) && (!lastPromptDate.equals(currentDate))) {
            AppRatingDialog.Builder ratingDialogBuilder = new AppRatingDialog.Builder();
            ratingDialogBuilder.setPositiveButtonText(g.a.a.a_2.a(197));
            ratingDialogBuilder.setNegativeButtonText(g.a.a.a_2.a(198));
            ratingDialogBuilder.setNeutralButtonText(g.a.a.a_2.a(199));
            // setDefaultRating is given 6 as the initial star value shown in the dialog.
            ratingDialogBuilder.setDefaultRating(6);
            ratingDialogBuilder.setTitle(g.a.a.a_2.a(200));
            ratingDialogBuilder.setDescription(g.a.a.a_2.a(201));
            ratingDialogBuilder.setCommentInputEnabled(false);
            ratingDialogBuilder.setStarColor(R.color.cYellow);
            ratingDialogBuilder.setTitleTextColor(R.color.cBlue);
            ratingDialogBuilder.setDescriptionTextColor(R.color.colorPrimaryDark);
            ratingDialogBuilder.setCancelable(false);
            ratingDialogBuilder.setCanceledOnTouchOutside(false);
            ratingDialogBuilder.create(this).show();
        }

        if (preferences.getString(Params.lastPromptDate,g.a.a.a_2.a(202)).equals(g.a.a.a_2.a(203))) {
            PreferenceStore.Editor editor = preferences.edit();
            editor.putString(Params.lastPromptDate,currentDate);

            times = 1;
            editor.putInt(Params.numberOfTimesLogin,times);
            editor.apply();
        }
        else if(!preferences.getString(Params.lastPromptDate,g.a.a.a_2.a(204)).equals(currentDate)) {
            times = times + 1;
            PreferenceStore.Editor editor = preferences.edit();
            editor.putString(Params.lastPromptDate,currentDate);
            editor.putInt(Params.numberOfTimesLogin,times);
            editor.apply();
        }

    }

    /**
     * Starts the upload only when exportHistory returns at least one record, so an empty history
     * never opens the task's progress dialog or makes a request.
     */
    private void uploadPendingData() {
        JSONArray jsonArray = storage.exportHistory();
        if(jsonArray.length() > 0)
        {
            SendTestInfo testInfoTask = new SendTestInfo(this);
            testInfoTask.execute();
        }
    }

    /**
     * Moves the fetched values into preferences. If either URL matches its compared string, the
     * server lookup task runs and the stored serverUrl and statusUrl are left unchanged; otherwise
     * both URLs are stored. The latest version is always written, and it is written before
     * showUpdateDialogIfNeeded, which reads it back from preferences.
     */
    private void applyRemoteConfigValues() {
        double latestVersion = remoteConfig.getDouble(g.a.a.a_2.a(206));
        String firstSubUrl = remoteConfig.getString(g.a.a.a_2.a(207));
        String secondSubUrl = remoteConfig.getString(g.a.a.a_2.a(208));

        PreferenceStore.Editor editor = preferences.edit();
        if(firstSubUrl.equals(g.a.a.a_2.a(209)) || secondSubUrl.equals(g.a.a.a_2.a(210))) {
            runIntroSync();
        }
        else {
            editor.putString(Params.serverUrl, firstSubUrl);
            editor.putString(Params.statusUrl, secondSubUrl);
        }
        editor.putString(Params.upgradeAvailable,String.valueOf(latestVersion));
        editor.commit();

        showUpdateDialogIfNeeded();
    }

    /**
     * The subscription expiry (Params.validUpto) takes priority over the invitation expiry; if
     * neither is in the future, the fallback text is shown. With 2.6 days left, Math.round shows 3
     * days. Below one day, days × 24 × 60 gives minutes instead: 0.5 days becomes 720.0, rounded
     * half-up to two decimals, and this replaces the day text.
     */
    private void updateValidityText() {
        Long validUpto = preferences.getLong(Params.validUpto,0);
        Long invitationValidUpto = preferences.getLong(Params.invitationValidUpto,0);
        Long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();

        if(validUpto > currentTimeInMillis) {
            validityInfo.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_validity_showing_green));
            // Dividing by 86,400,000 ms per day keeps the fraction, so the under-one-day branch
            // can still switch to minutes.
            double validityDaysLeft = (double)(validUpto - currentTimeInMillis)/86400000;
            validityInfo.setText(g.a.a.a_2.a(228) + Math.round(validityDaysLeft) + g.a.a.a_2.a(229));

            if(validityDaysLeft < 1) {
                double hoursLeftNotRounded = validityDaysLeft * (double) 24 * 60;
                double minutesLeft = AppHelper.roundHalfUp(hoursLeftNotRounded, 2);
                validityInfo.setText(g.a.a.a_2.a(230) + minutesLeft + g.a.a.a_2.a(231));
            }
        }
        else if(invitationValidUpto > currentTimeInMillis) {
            validityInfo.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_validity_showing_green));
            // Same day and minute arithmetic as the subscription branch, but measured against the
            // invitation expiry and using Params.invitationValidityLabel as the prefix.
            double validityDaysLeft = (double)(invitationValidUpto - currentTimeInMillis)/86400000;
            validityInfo.setText(Params.invitationValidityLabel + Math.round(validityDaysLeft) + g.a.a.a_2.a(232));

            if(validityDaysLeft < 1) {
                double hoursLeftNotRounded = validityDaysLeft * (double) 24 * 60;
                double minutesLeft = AppHelper.roundHalfUp(hoursLeftNotRounded, 2);

                validityInfo.setText(Params.invitationValidityLabel + minutesLeft + g.a.a.a_2.a(233));
            }
        }
        else {
            validityInfo.setText(g.a.a.a_2.a(234));
        }
    }

    /**
     * Schedules a broadcast to AlarmReceiver every day at 18:01:05 local time and enables
     * DeviceBootReceiver. The repeating alarm uses request code 0, so each call gets the same
     * PendingIntent back, and AlarmManager replaces the earlier alarm for it instead of adding
     * another. Repeated calls from onCreate therefore leave one repeating alarm.
     */
    private void scheduleDailyAlarm() {
        ComponentName receiver = new ComponentName(this, DeviceBootReceiver.class);
        PackageManager pm = this.getPackageManager();
        PendingIntent alarmIntent = null;
        AlarmManager alarmManager = null;

        //then setup the AlarmManager
        Intent alarmReceiverIntent = new Intent(this, AlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(this, 0, alarmReceiverIntent, 0);
        // The returned service is cast to AlarmManager and null-checked before use, so a null
        // result only skips scheduling; the boot receiver is still enabled.
        alarmManager = (AlarmManager)getSystemService(g.a.a.a_2.a(205));

        //setup the calendar. i.e. today 18:01:05
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 5);
        // At 19:00 the 18:01:05 time is already past, so the first alarm moves to tomorrow; at
        // 10:00 it stays today. Without this step a past start time would fire at once.
        if(calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }

        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent);
            // On API 23 and above, an extra exact one-shot is set for the same time so it can fire
            // while the device is idle. It has its own PendingIntent (request code 1), so it does
            // not replace the repeating alarm.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(), PendingIntent.getBroadcast(this, 1, alarmReceiverIntent, 0));
            }
        }

        // Enable BootReceiver
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    /**
     * Downloads the account record for one device id. onPreExecute shows a progress dialog,
     * doInBackground makes a GET with a 60-second read timeout and parses the body into response,
     * and onPostExecute dismisses the dialog. On the success status, onPostExecute replaces the
     * stored settings with that JSON and asks the activity to reload subscription info. The
     * activity is held only through a WeakReference, so the task does not keep a closed screen in
     * memory.
     */
    private static class FetchUserDetailsTask extends AsyncTask<String, String, String> {
        Request request;
        JSONObject response;
        OkHttpClient client;
        Dialog progressDialog;
        DatabaseHelper storage;
        PreferenceStore preferences;
        String url;
        WeakReference<ModeSelectActivity> activityWeakReference;
        String deviceId;

        public FetchUserDetailsTask(ModeSelectActivity activity,String deviceId) {
            MediaType.parse(g.a.a.a_2.a(180));
            activityWeakReference = new WeakReference<ModeSelectActivity>(activity);
            this.deviceId = deviceId;
            storage = new DatabaseHelper(activity);
            preferences = new PreferenceStore(activity);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.readTimeout(60L, TimeUnit.SECONDS);
            client = httpClient.build();
            progressDialog = AppHelper.createProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                // statusUrl is read from preferences when the task runs, so it holds whatever
                // applyRemoteConfigValues last stored, which may come from an earlier launch.
                url = Params.subFront + preferences.getString(Params.statusUrl, g.a.a.a_2.a(181)) + g.a.a.a_2.a(182) + deviceId + g.a.a.a_2.a(183);
                Log.e(g.a.a.a_2.a(184),deviceId);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                request = builder.build();

                // The call runs synchronously on the background thread; the Firebase Performance
                // wrapper only adds network timing around OkHttp's execute.
                Response resp = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (resp.isSuccessful()) {
                    // OkHttp's body().string() reads the whole body and closes it, so this path
                    // needs no separate close.
                    String responseString = resp.body().string();
                    Log.e(g.a.a.a_2.a(186), responseString);
                    // A body that is not a JSON object throws JSONException, which is caught below
                    // and reported as the error status.
                    response = new JSONObject(responseString);
                } else {
                    // Closing the unsuccessful response releases its connection before returning
                    // the failure status.
                    resp.close();
                    return g.a.a.a_2.a(185);
                }

            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(187), g.a.a.a_2.a(188),e);
                FirebaseCrashlytics.getInstance().recordException(e);
                return g.a.a.a_2.a(189);
            }

            return g.a.a.a_2.a(190);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);

            try {
                progressDialog.dismiss();

                if (status.equals(g.a.a.a_2.a(191))) {
                    storage.clearSettings();
                    storage.insertSetting(response.toString());
                    // Any exception here, including one from a WeakReference that no longer holds
                    // the activity or from date parsing in loadSubscriptionInfo, is sent to
                    // Crashlytics instead of crashing the UI thread.
                    activityWeakReference.get().loadSubscriptionInfo();
                }
                else if (status.equals(g.a.a.a_2.a(192))) {
                    Log.e(g.a.a.a_2.a(193),g.a.a.a_2.a(194));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Posts the device info JSON built by sendDeviceInfo to serverUrl plus
     * Params.distributionLocationFromSubFront. On the success status it sets
     * Params.deviceInfoSent, which makes sendDeviceInfo skip every later launch.
     */
    private static class SendDeviceInfoTask extends AsyncTask<String, String, String> {
        Request request;
        OkHttpClient client;
        MediaType mediaType = MediaType.parse(g.a.a.a_2.a(167));
        Dialog progressDialog;
        PreferenceStore preferences;
        String url;
        JSONObject deviceInfo;

        public SendDeviceInfoTask(ModeSelectActivity activity,JSONObject deviceInfo) {
            new WeakReference<ModeSelectActivity>(activity);
            this.deviceInfo = deviceInfo;
            preferences = new PreferenceStore(activity);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.readTimeout(60L, TimeUnit.SECONDS);
            client = httpClient.build();
            progressDialog = AppHelper.createProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                url = Params.subFront + preferences.getString(Params.serverUrl, g.a.a.a_2.a(168)) + Params.distributionLocationFromSubFront;
                Log.e(g.a.a.a_2.a(169), deviceInfo.toString());

                RequestBody body = RequestBody.create(deviceInfo.toString(), mediaType);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.post(body);
                request = builder.build();

                Response resp = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (resp.isSuccessful()) {
                    String responseString = resp.body().string();
                    Log.e(g.a.a.a_2.a(171), responseString);
                    // The parsed object is discarded; parsing only checks the body, and a non-JSON
                    // reply returns the error status, so the sent flag stays unset.
                    new JSONObject(responseString);
                } else {
                    resp.close();
                    return g.a.a.a_2.a(170);
                }

            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(172), g.a.a.a_2.a(173),e);
                FirebaseCrashlytics.getInstance().recordException(e);
                return g.a.a.a_2.a(174);
            }

            return g.a.a.a_2.a(175);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);

            try {
                // The dismiss has its own try block, so a failure here still lets the status
                // handling below record the sent flag.
                progressDialog.dismiss();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (status.equals(g.a.a.a_2.a(176))) {
                PreferenceStore.Editor editor = preferences.edit();
                editor.putBoolean(Params.deviceInfoSent, true);
                editor.apply();
            }
            else if (status.equals(g.a.a.a_2.a(177))) {
                Log.e(g.a.a.a_2.a(178),g.a.a.a_2.a(179));
            }
        }
    }

    /**
     * Uploads all exported test history as a JSON array to serverUrl plus Params.subFrontQueryUrl.
     * On the success status it reads an int field from the reply, and only when that is 1 does it
     * pass the same exported records to storage.importHistory.
     */
    private static class SendTestInfo extends AsyncTask<String, String, String> {
        Request request;
        OkHttpClient client;
        MediaType mediaType = MediaType.parse(g.a.a.a_2.a(149));
        Dialog progressDialog;
        PreferenceStore preferences;
        DatabaseHelper storage;
        JSONObject response;
        JSONArray testRecords;
        String url;

        public SendTestInfo(ModeSelectActivity activity) {
            new WeakReference<ModeSelectActivity>(activity);

            preferences = new PreferenceStore(activity);
            storage = new DatabaseHelper(activity);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.readTimeout(60L, TimeUnit.SECONDS);
            client = httpClient.build();
            progressDialog = AppHelper.createProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                // History is exported again on the background thread, so the upload carries the
                // records present when the task runs, not the ones counted in uploadPendingData.
                testRecords = storage.exportHistory();

                url = Params.subFront + preferences.getString(Params.serverUrl, g.a.a.a_2.a(150)) + Params.subFrontQueryUrl;
                Log.e(g.a.a.a_2.a(151), testRecords.toString());

                RequestBody body = RequestBody.create(testRecords.toString(), mediaType);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.post(body);
                request = builder.build();

                Response resp = FirebasePerfOkHttpClient.execute(client.newCall(request));
                if (resp.isSuccessful()) {
                    String responseString = resp.body().string();
                    Log.e(g.a.a.a_2.a(153), responseString);
                    response = new JSONObject(responseString);
                } else {
                    resp.close();
                    return g.a.a.a_2.a(152);
                }

            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(154), g.a.a.a_2.a(155),e);
                FirebaseCrashlytics.getInstance().recordException(e);
                return g.a.a.a_2.a(156);
            }

            return g.a.a.a_2.a(157);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);

            try {
                progressDialog.dismiss();
                if (status.equals(g.a.a.a_2.a(158))) {
                    // getInt throws if the field is missing or not numeric; that exception is
                    // caught below, so the records are not passed to importHistory.
                    int intResponse = response.getInt(g.a.a.a_2.a(159));
                    if(intResponse == 1) {
                        storage.importHistory(testRecords);
                    }
                    else {
                        Log.e(g.a.a.a_2.a(160),g.a.a.a_2.a(161));
                    }
                } else if (status.equals(g.a.a.a_2.a(162))) {
                    Log.e(g.a.a.a_2.a(163),g.a.a.a_2.a(164));
                }
            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(165), g.a.a.a_2.a(166),e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Click handler shared by several views, dispatched by view id; ids not listed here do
     * nothing.
     */
    public void commonListener(View view) {
        switch(view.getId()) {

            case R.id.report_developer_false_root:
                Toast.makeText(this,g.a.a.a_2.a(242),Toast.LENGTH_SHORT).show();
                break;
            case R.id.show_navigation_button:
                // The second argument animates the drawer as it opens from the start edge.
                drawerLayout.openDrawer(Gravity.START, true);
                break;
            case R.id.infinite_practice_mode:
                startActivity(new Intent(ModeSelectActivity.this, QATopicsActivity.class));
                break;
            case R.id.exam_mode:
                startActivity(new Intent(ModeSelectActivity.this, SelectExamTypeActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A non-OK result from the update flow shows a dialog that can only be closed with its
        // button.
        if (requestCode == 5050) {
            if (resultCode != RESULT_OK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ModeSelectActivity.this);
                builder.setCancelable(false);
                builder.setTitle(g.a.a.a_2.a(258)).setMessage(g.a.a.a_2.a(259))
                        .setPositiveButton(g.a.a.a_2.a(260), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.cancel();
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        });
                builder.create().show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            //show interstitial ad here.
            ((MockrApplication)getApplication()).showInterstitialAd();
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, g.a.a.a_2.a(253), Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 3000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every startup step runs inside one try block, so an exception in any step skips all the
        // steps after it and is only sent to Crashlytics.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode_select);

        try {
            initViews();

            AppHelper.getAndroidId(this);
            // The banner ad is requested only when AppHelper.isPrefsValid returns true.
            if(AppHelper.isPrefsValid(this)) {
                adView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            //request the in-app flow info and launch the flow if it is available
            checkForAppUpdate();

            //Send device details to the server
            sendDeviceInfo();

            //Send history details to the server
            uploadPendingData();

            //fetch user details from the server for refreshing the user validity details.
            fetchUserDetails();

            //get subscription information for populating the ui
            loadSubscriptionInfo();

            //initialize Firebase remote config values
            initRemoteConfig();

            //update text for number of days remaining in activity OnCreate()
            updateValidityText();

            //start daily notification alarm
            scheduleDailyAlarm();

            //show rating prompt if due
            showRatingPromptIfDue();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onResume() {
        // Time has passed since the last render, so the remaining days or minutes are recomputed
        // on every return to this screen.
        super.onResume();

        //update text for number of days remaining in activity OnResume()
        updateValidityText();
        // Shows the update prompt again on every resume, so a user who comes back from the store
        // without updating sees it again.
        showUpdateDialogIfNeeded();
    }

    /**
     * The request code 5050 passed to the update flow is the one onActivityResult checks for.
     */
    private void checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(ModeSelectActivity.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The listener runs only if fetching update info succeeds; a failed fetch starts
                // no flow and logs nothing.
                int status = appUpdateInfo.updateAvailability();

                // Only this availability value together with this allowed update type starts the
                // flow; any other result only writes a log line.
                if((status == 2) && appUpdateInfo.isUpdateTypeAllowed(1))  {
                    try {
                        ModeSelectActivity.this.appUpdateInfo = appUpdateInfo;

                        appUpdateManager.startUpdateFlowForResult(ModeSelectActivity.this.appUpdateInfo,1,ModeSelectActivity.this,5050);
                    } catch(Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    Log.e(g.a.a.a_2.a(147), g.a.a.a_2.a(148));
                }
            }
        });
    }

    @Override
    public void onNegativeButtonClicked() {
        //unused.
    }

    /**
     * The neutral button is the only rating callback that sets Params.rated, which stops
     * showRatingPromptIfDue from showing the prompt again.
     */
    @Override
    public void onNeutralButtonClicked() {
        Toast.makeText(ModeSelectActivity.this, g.a.a.a_2.a(257), Toast.LENGTH_SHORT).show();
        PreferenceStore.Editor editor = preferences.edit();
        editor.putBoolean(Params.rated, true);
        editor.apply();
    }

    /**
     * Rebuilds both expiry times from the account JSON in storage and then refreshes the label. If
     * no settings JSON is stored, only the label refresh runs. A date that fails to parse throws
     * ParseException to the caller, leaving both expiry preferences unchanged.
     */
    public void loadSubscriptionInfo() throws ParseException {
        String accountInfoSerialized = storage.getSettingsJson();

        long paidFor = 0;
        if(accountInfoSerialized != null) {
            AccountInfo accountInfo = gson.fromJson(accountInfoSerialized, AccountInfo.class);
            nameText.setText(accountInfo.getName());

            List<PaymentDetail> paymentHistories = accountInfo.getPaymentDetails();
            String lastPaidOn;
            long lastPaidOnInMillis = 0;
            int paidForInDays = 0;

            // Keeps the validity of the payment with the latest paidOn date; ties keep the earlier
            // entry because the comparison is strict.
            for(int i=0;i< paymentHistories.size();++i) {
                lastPaidOn = paymentHistories.get(i).getPaidOn();
                SimpleDateFormat sdf = new SimpleDateFormat(g.a.a.a_2.a(235));
                long lastPaidOnDate = sdf.parse(lastPaidOn).getTime();

                if(lastPaidOnDate > lastPaidOnInMillis) {
                    lastPaidOnInMillis = lastPaidOnDate;
                    paidForInDays = paymentHistories.get(i).getValidityInDays();
                }
            }
            // Example: paid at time D with 30 days gives D + 2,592,000,000 ms. The day count is
            // multiplied as an int until the final 1000L, so the int part overflows above 24,855
            // days.
            paidFor = lastPaidOnInMillis + paidForInDays * 24 * 60 * 60 * 1000L;
            preferences.getLong(Params.validUpto,0);
            long timeInMillis = preferences.getLong(Params.userLastRefreshedOn, 0) + (60*60*1000);
            Long currentTimeInMillis = Calendar.getInstance().getTime().getTime();

            // The subscription expiry is written only when more than an hour has passed since
            // Params.userLastRefreshedOn; with no stored refresh time (default 0), it is always
            // written.
            if(currentTimeInMillis > timeInMillis) {
                PreferenceStore.Editor editor = preferences.edit();
                editor.putLong(Params.validUpto, paidFor);
                editor.apply();
            }

            List<InvitedPerson> invitedPersons = accountInfo.getInvitedPersons();
            long invitationValidUpto = 0;
            long invitationValidUpToInMillis = 0;

            // Example with expiryDaysForInvitedUser = 7: invitations on day 0 and day 3 give an
            // expiry of day 7 and then day 14, because the second falls before the current expiry
            // and adds 7 days. A third invitation on day 20 falls after day 14, so the expiry
            // restarts at day 27. Results depend on list order, and a null list stores 0.
            for(int i = 0;invitedPersons != null && i < invitedPersons.size(); ++i) {
                String invitedById = invitedPersons.get(i).getInvitedOn();
                SimpleDateFormat sdf = new SimpleDateFormat(g.a.a.a_2.a(236));
                invitationValidUpToInMillis = sdf.parse(invitedById).getTime();

                if(invitationValidUpto == 0 || invitationValidUpToInMillis > invitationValidUpto) {
                    invitationValidUpto = invitationValidUpToInMillis + (Params.expiryDaysForInvitedUser * 24 * 60 * 60 * 1000L);
                }
                else {
                    invitationValidUpto += Params.expiryDaysForInvitedUser * 24 * 60 * 60 * 1000L;
                }
            }

            PreferenceStore.Editor editor = preferences.edit();
            editor.putLong(Params.invitationValidUpto,invitationValidUpto);
            editor.apply();

            Log.e(g.a.a.a_2.a(237),g.a.a.a_2.a(238) + invitationValidUpto);
        }

        //update text for number of days remaining in loadSubscriptionInfo() i.e. in case of change.
        updateValidityText();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returns true for every item, so the selection is always marked handled.
        switch (item.getItemId()) {
            case R.id.subscribe:
                startActivity(new Intent(ModeSelectActivity.this, SendInviteOrSubscribeActivity.class));
                return true;
            case R.id.plan_subscription_details:
                startActivity(new Intent(ModeSelectActivity.this,KnowSubscriptionDetailsActivity.class));
                break;
            case R.id.send_feedback:
                // The intent's action, URI and both extra keys are taken from the string lookups,
                // and the body and subject are attached under those keys.
                Intent intent=new Intent(g.a.a.a_2.a(247),Uri.parse(g.a.a.a_2.a(248)));
                String body = g.a.a.a_2.a(250);
                String subject = g.a.a.a_2.a(252);
                intent.putExtra(g.a.a.a_2.a(249), body);
                intent.putExtra(g.a.a.a_2.a(251), subject);
                startActivity(intent);
                break;
            case R.id.rate_app:
                AppHelper.openAlternateStore(this);
                break;
            case R.id.logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(g.a.a.a_2.a(243)).setMessage(g.a.a.a_2.a(244))
                        .setNegativeButton(g.a.a.a_2.a(245), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton(g.a.a.a_2.a(246), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout empties four storage areas and clears every preference,
                                // which also resets the rating counter, the rated flag and the
                                // device-info-sent flag before the app returns to IntroActivity.
                                storage.clearQueries();
                                storage.clearHeaders();
                                storage.clearSettings();
                                storage.clearStats();

                                PreferenceStore.Editor editor = preferences.edit();
                                editor.clear();
                                editor.apply();
                                startActivity(new Intent(ModeSelectActivity.this, IntroActivity.class));
                                // finish removes this screen, so the back button from
                                // IntroActivity does not return to the logged-out menu.
                                finish();
                            }
                        });

                //show dialog
                builder.create().show();
        }

        return true;
    }

    /**
     * The rating dialog's positive button opens the alternate store.
     */
    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        // The star value and comment are ignored, and unlike the neutral button this does not set
        // Params.rated.
        AppHelper.openAlternateStore(this);
    }

    /**
     * Builds a JSON object with the app name, two fields both read from the Constants.prefsKey
     * preference, and the current timestamp. It sends this only when that preference value is
     * non-empty and Params.deviceInfoSent is still false. Any JSON or preference error is sent to
     * Crashlytics and no request is made.
     */
    private void sendDeviceInfo() {
        try {
            Calendar calendar = Calendar.getInstance();
            Date now = calendar.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat(g.a.a.a_2.a(220));
            String currentDateTime = sdf.format(now);

            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put(g.a.a.a_2.a(221), Params.myName);
            deviceInfo.put(g.a.a.a_2.a(222),preferences.getString(Constants.prefsKey, g.a.a.a_2.a(223)));
            deviceInfo.put(g.a.a.a_2.a(224),preferences.getString(Constants.prefsKey, g.a.a.a_2.a(225)));
            deviceInfo.put(g.a.a.a_2.a(226),currentDateTime);

            //send device info to the server if the user id is set and it has not been sent yet.
            String emailId = preferences.getString(Constants.prefsKey, g.a.a.a_2.a(227));
            boolean firstTimeUser = preferences.getBoolean(Params.deviceInfoSent, false);

            // firstTimeUser holds the deviceInfoSent flag, so true means the info was already
            // sent; the condition starts the task only for a non-empty value with the flag false.
            if (!((emailId.isEmpty()) || firstTimeUser)) {
                new SendDeviceInfoTask(this,deviceInfo).execute();
            }
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
