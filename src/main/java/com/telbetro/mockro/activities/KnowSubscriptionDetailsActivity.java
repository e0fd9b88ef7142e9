/*
 * Shows the active plan and the time left on the premium and invitation plans, with buttons to
 * open the payment history, ad-removal history and invited-person screens. onCreate starts
 * SubscriptionFetchTask to download the account JSON, then immediately shows countdowns from
 * expiry times already in PreferenceStore. On success the task replaces the stored settings and
 * calls updateSubscriptionExpiry. That method recomputes both expiries from the payment and
 * invitation records, saves them and refreshes the countdowns. The expiry preferences are the
 * state shared by the fetch, the calculation and the display.
 */
package com.telbetro.mockro.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telbetro.mockro.R;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.payment.AccountInfo;
import com.telbetro.mockro.payment.InvitedPerson;
import com.telbetro.mockro.payment.PaymentDetail;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import com.google.gson.Gson;
import store.prefs.PreferenceStore;

import text.lookup.table.StringLookup;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Activity to know subscription details.
 */
public class KnowSubscriptionDetailsActivity extends AppCompatActivity {

    private DatabaseHelper session;
    Gson jsonParser;
    PreferenceStore prefs;

    private TextView activePlanView;
    private TextView premiumDaysView;
    private TextView inviteDaysView;
    private TextView versionView;

    public void listener(View view) {
        // Back closes the screen, and each of the other three buttons opens its history or list
        // screen; every case ends with break.
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.payment_history_button: {
                Intent i = new Intent(this, AmountPaidHistoryActivity.class);
                startActivity(i);
            }
            break;

            case R.id.show_ad_removal_history_button: {
                Intent i = new Intent(this, AdRemovalDetailsActivity.class);
                startActivity(i);
            }
            break;

            case R.id.show_invited_persons_button: {
                Intent i = new Intent(this, InvitedPersonsListActivity.class);
                startActivity(i);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_subscription_details);

        session = new DatabaseHelper(this);
        jsonParser = new Gson();
        prefs = new PreferenceStore(this);

        activePlanView = findViewById(R.id.active_plan);
        premiumDaysView = findViewById(R.id.premium_plan_days_left);
        inviteDaysView = findViewById(R.id.invitation_plan_days_left);

        versionView = findViewById(R.id.version);
        versionView.setText(StringLookup.a(120) + AppHelper.getAppVersionName(this));

        // The fetch runs in the background, so updateCountdowns below first shows the stored
        // expiry times and is called again once new data is processed.
        fetchSubscriptionDetails();

        updateCountdowns();

    }

    private void fetchSubscriptionDetails() {
        // The value IntroActivity saved at login under Constants.prefsKey serves as the user id,
        // with StringLookup.a(132) as the fallback.
        String userId = prefs.getString(Constants.prefsKey, StringLookup.a(132));

        SubscriptionFetchTask fetchTask = new SubscriptionFetchTask(this, userId);
        fetchTask.execute();
    }

    /**
     * Static, and holds the activity only through a WeakReference; it needs the activity again
     * only in onPostExecute, to recompute expiries.
     */
    private static class SubscriptionFetchTask extends AsyncTask<String, String, String> {
        /**
         * Set in doInBackground only when the body parses as JSON, and read in onPostExecute on
         * the UI thread.
         */
        JSONObject responseObject;

        DatabaseHelper session;
        PreferenceStore prefs;
        String userId;
        WeakReference<KnowSubscriptionDetailsActivity> activityRef;

        OkHttpClient client;
        Request request;
        String url;
        Dialog progressDialog;

        public SubscriptionFetchTask(KnowSubscriptionDetailsActivity activity, String userId) {
            MediaType.parse(StringLookup.a(105));
            activityRef = new WeakReference<KnowSubscriptionDetailsActivity>(activity);
            this.userId = userId;
            this.session = new DatabaseHelper(activity);
            this.prefs = new PreferenceStore(activity);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Reads may wait up to 60 seconds; the other OkHttp timeouts keep their defaults.
            builder.readTimeout(60, TimeUnit.SECONDS);
            client = builder.build();
            progressDialog = AppHelper.createProgressDialog(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The host part comes from appHostKey, which IntroActivity fills from Remote
                // Config or from its header lookup.
                url = Constants.apiUrlPrefix + prefs.getString(Constants.appHostKey, StringLookup.a(106)) + StringLookup.a(
                        107) + userId + StringLookup.a(108);
                Log.e(StringLookup.a(109), userId);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                request = requestBuilder.build();

                // Runs the call synchronously on the worker thread while Firebase Performance
                // Monitoring records it.
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                //If status is not ok, report the failure.
                if (!response.isSuccessful()) {
                    return StringLookup.a(110);
                }

                // string() reads the whole body. A body that is not a JSON object makes the
                // constructor below throw, and the catch then returns the error result.
                String stringResponse = response.body().string();
                Log.e(StringLookup.a(111), stringResponse);

                responseObject = new JSONObject(stringResponse);


            } catch (Exception ex) {
                Log.e(StringLookup.a(112), StringLookup.a(113), ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
                return StringLookup.a(114);
            }

            // Three outcomes reach onPostExecute: StringLookup.a(110) for a non-success status,
            // a(114) after an exception and a(115) after success.
            return StringLookup.a(115);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissing first means the dialog closes whatever the result.
            try {progressDialog.dismiss();
                if(result.equals(StringLookup.a(116))) {
                    // The old settings are cleared before the new JSON is inserted; the history
                    // and list screens read this stored JSON.
                    session.clearSettings();
                    session.insertSetting(responseObject.toString());

                    KnowSubscriptionDetailsActivity activity = activityRef.get();
                    // Exceptions here, including ParseException from updateSubscriptionExpiry,
                    // fall to the catch below and are only reported to Crashlytics, leaving the
                    // countdowns as they were.
                    activity.updateSubscriptionExpiry();

                } else if(result.equals(StringLookup.a(117)))
                {
                    Log.e(StringLookup.a(118), StringLookup.a(119));
                }
            }catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    /**
     * Recomputes both expiry times from the stored settings and saves them. The premium expiry
     * follows the most recent payment, and the invite expiry chains one credit per invited person.
     */
    public void updateSubscriptionExpiry() throws ParseException {
        String userJsonData = session.getSettingsJson();
        if(userJsonData!=null) {
            AccountInfo userInfo = jsonParser.fromJson(userJsonData, AccountInfo.class);
            // The payment with the latest paidOn wins and only its validity counts; on equal
            // timestamps the first one stays, since the compare is strict. With no payments both
            // values stay 0, so expiry is 0 and no premium countdown is shown.
            long maxPaidOn = 0;
            int currentValidity = 0;
            for (PaymentDetail detail : userInfo.getPaymentDetails()) {
                String paidOn = detail.getPaidOn();

                SimpleDateFormat sdf1 = new SimpleDateFormat(StringLookup.a(133));
                long paidOnMills = sdf1.parse(paidOn).getTime();
                if (paidOnMills > maxPaidOn) {
                    maxPaidOn = paidOnMills;
                    currentValidity = detail.getValidityInDays();
                }
            }

            // For example, a payment made at time P with 30 days of validity gives P + 30 × 86 400
            // 000 ms.
            long expiry = maxPaidOn + (currentValidity * 24 * 60 * 60 * 1000L);

            long existingExpiry = prefs.getLong(Constants.premiumExpiryKey, 0);
            // The stored expiry is only overwritten once the last compare is more than an hour old
            long lastExpiryCompare = prefs.getLong(Constants.lastExpiryCheckKey, 0);

            long timeInMillis = Calendar.getInstance().getTime().getTime();
            // For example, if the last compare was at T, the new expiry is saved only when now is
            // past T + 3 600 000 ms.
            if (timeInMillis > (lastExpiryCompare + 60L * 60L * 1000L)) {
                PreferenceStore.Editor editor = prefs.edit();
                editor.putLong(Constants.premiumExpiryKey, expiry);
                editor.apply();
            }

            List<InvitedPerson> invitedPersons = userInfo.getInvitedPersons();

            long totalExpiry = 0;
            long givenDays = Constants.retryLimit * 24 * 60 * 60 * 1000L;
            // Invites are taken in list order, each worth N = retryLimit days. An invite on or
            // before the current expiry extends it by N, and one after it restarts from its own
            // date. With N = 7 and invites on days 0, 2 and 20, the expiry becomes day 7, then 14,
            // then 27.
            for (int i = 0; i < invitedPersons.size(); i++) {
                InvitedPerson invitedPerson = invitedPersons.get(i);

                String invitedOn = invitedPerson.getInvitedOn();

                SimpleDateFormat sdf1 = new SimpleDateFormat(StringLookup.a(134));
                long invitedOnMills = sdf1.parse(invitedOn).getTime();
                if (totalExpiry == 0) {
                    totalExpiry = invitedOnMills + givenDays;
                } else if (invitedOnMills > totalExpiry) {
                    totalExpiry = invitedOnMills + givenDays;
                } else {
                    totalExpiry += givenDays;
                }
            }

            //Store latest referral expiry time
            PreferenceStore.Editor editor = prefs.edit();
            // Unlike the premium expiry, this is written on every call.
            editor.putLong(Constants.inviteExpiryKey, totalExpiry);
            editor.apply();

            Log.e(StringLookup.a(135), StringLookup.a(136) + totalExpiry);
            updateCountdowns();
        }
    }

    /**
     * Checks the invite expiry first and the premium expiry second, so when both are in the future
     * activePlanView ends with the premium text. A view is updated only while its expiry is still
     * ahead; otherwise it keeps its previous text.
     */
    private void updateCountdowns() {
        long timeInMillis = Calendar.getInstance().getTime().getTime();
        long inviteDays = prefs.getLong(Constants.inviteExpiryKey, 0);
        if(inviteDays>timeInMillis) {
            activePlanView.setText(Constants.invitationPlanName);
            // Whole days come first, then hours and minutes from the fractions, each truncated.
            // 1.5 days left gives 1 day and 12 hours; 0.25 days gives 0 days, 6 hours and 0
            // minutes, shown with minutes because days is 0.
            double daysLeft = (double)(inviteDays - timeInMillis) / (24 * 60 * 60 * 1000L);
            int days = (int) daysLeft;
            double hoursLeft = (daysLeft - days) * 24;
            int hours = (int) hoursLeft;
            double minutesLeft = (hoursLeft - hours) * 60;
            int minutes = (int) minutesLeft;
            if(days>0) {
                inviteDaysView.setText(days + StringLookup.a(121) + hours + StringLookup.a(122));
            } else {
                inviteDaysView.setText(days + StringLookup.a(123) + hours + StringLookup.a(124) + minutes + StringLookup.a(125));
            }
        }
        long premiumDays = prefs.getLong(Constants.premiumExpiryKey, 0);
        if(premiumDays>timeInMillis) {
            activePlanView.setText(StringLookup.a(126));
            double daysLeft = (double)(premiumDays - timeInMillis) / (24 * 60 * 60 * 1000L);
            int days = (int) daysLeft;
            double hoursLeft = (daysLeft - days) * 24;
            int hours = (int) hoursLeft;
            double minutesLeft = (hoursLeft - hours) * 60;
            int minutes = (int) minutesLeft;
            if(days>0) {
                premiumDaysView.setText(days + StringLookup.a(127) + hours + StringLookup.a(128));
            } else {
                premiumDaysView.setText(days + StringLookup.a(129) + hours + StringLookup.a(130) + minutes + StringLookup.a(131));
            }
        }

    }
}
