/*
 * Runs the login slide of an intro flow: it reads a username and password, checks them locally,
 * and posts them as JSON on a background task whose parsed reply goes to the hosting
 * IntroActivity. A second path opens a forgot-password dialog whose submit button is routed back
 * to the same onClick, which posts the typed email on a second task. Both tasks work the same way:
 * onPreExecute shows a progress dialog, doInBackground builds the URL from a stored endpoint and
 * blocks on the HTTP call, and onPostExecute dismisses the dialog and reacts to the status string
 * doInBackground returned. The pager may leave this slide only while policyRespected is true.
 */
package com.telbetro.mockro.registration;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.ISlidePolicy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.IntroActivity;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;
import text.lookup.table.StringLookup;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginFragment extends Fragment implements ISlidePolicy, View.OnClickListener {
    private CheckBox showPasswordCheck;
    /**
     * Starts false, so the intro pager refuses to move past this slide until
     * setPolicyRespected(true) is called.
     */
    private boolean policyRespected = false;
    private EditText usernameField,passwordField,registeredEmailField;
    private Button loginButton;
    private TextView forgotPasswordView;
    /**
     * Kept in a field because the submit case in onClick and ForgotPasswordTask need the same
     * dialog instance that the forgot-password click created; each such click replaces it.
     */
    private Dialog forgotPasswordDialog;

    /**
     * The intro pager reads this before advancing; the value changes only through
     * setPolicyRespected.
     */
    @Override
    public boolean isPolicyRespected() {
        return policyRespected;
    }


    /**
     * Called by the intro pager when the user tries to advance while isPolicyRespected returns
     * false; it only shows a short toast.
     */
    @Override
    public void onUserIllegallyRequestedNextPage() {
        Toast.makeText(getContext(), StringLookup.get(1053),Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View login = inflater.inflate(R.layout.fragment_login, container, false);
        usernameField = login.findViewById(R.id.username);
        passwordField = login.findViewById(R.id.password);
        loginButton = login.findViewById(R.id.login_button);
        forgotPasswordView = login.findViewById(R.id.forgot_password);
        showPasswordCheck = login.findViewById(R.id.password_show_hide);
        // Both the login button and the forgot-password link go to onClick below, which tells them
        // apart by view id.
        loginButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        // Toggles password visibility: a null transformation method shows the raw characters, and
        // a fresh PasswordTransformationMethod masks them again, with the checkbox icon following
        // the state.
        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    passwordField.setTransformationMethod(null);
                    buttonView.setButtonDrawable(R.drawable.vector_eye_open);
                }else{
                    passwordField.setTransformationMethod(new PasswordTransformationMethod());
                    buttonView.setButtonDrawable(R.drawable.vector_eye_closed);
                }
            }
        });
        return login;
    }
    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * The only writer of policyRespected.
     */
    public void setPolicyRespected(boolean respected){policyRespected = respected;}

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the submit_button case comes from the dialog built in the
        // forgot_password case, which registers this same listener.
        switch (v.getId()){
            case R.id.login_button:
                try {
                    // Lowercasing with Locale.ROOT keeps the result independent of the device
                    // language. The username must be non-empty and pass AppHelper.matchesPattern,
                    // otherwise an alert is shown and no request is sent.
                    String username = usernameField.getText().toString().trim().toLowerCase(Locale.ROOT);
                    if (username.isEmpty() || !AppHelper.matchesPattern(username)) {
                        AppHelper.showAlert(StringLookup.get(1054), StringLookup.get(1055), getContext());
                        return;
                    }
                    // The password is only trimmed, not lowercased; an empty result stops here
                    // with an alert.
                    String password = passwordField.getText().toString().trim();
                    if (password.isEmpty()) {
                        AppHelper.showAlert(StringLookup.get(1056), StringLookup.get(1057), getContext());
                        return;
                    }
                    // The body holds the username, the password and the fixed client id under keys
                    // from the lookup table; put can throw JSONException, which the catch below
                    // records.
                    JSONObject loginInput = new JSONObject();
                    loginInput.put(StringLookup.get(1058), username);
                    loginInput.put(StringLookup.get(1059), password);
                    loginInput.put(StringLookup.get(1060), Constants.CLIENT_ID);
                    // The cast requires the host activity to be an IntroActivity; any other host
                    // throws ClassCastException, which lands in the catch below.
                    new LoginTask((IntroActivity) getActivity(), loginInput).execute();
                } catch (Exception e) {
                    // Failures here are reported to the crash reporter and logged, not shown to
                    // the user.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(StringLookup.get(1061), StringLookup.get(1062), e);
                }
                break;
            case R.id.forgot_password:
                // A new dialog is built on every click and stored in the field, overwriting any
                // earlier one.
                forgotPasswordDialog = new Dialog(getContext(),R.style.Theme_Dialog);
                forgotPasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                forgotPasswordDialog.setContentView(R.layout.dialog_forgot_password);
                registeredEmailField = forgotPasswordDialog.findViewById(R.id.registered_email_id);
                Button submitForgetPassword  = forgotPasswordDialog.findViewById(R.id.submit_button);
                // Routes the submit button to this onClick, where it reaches the submit_button
                // case.
                submitForgetPassword.setOnClickListener(this);
                forgotPasswordDialog.show();
                break;
            case R.id.submit_button:
                try {
                    // The email is used as typed, without trimming, so surrounding spaces reach
                    // matchesPattern.
                    String registeredEmail = registeredEmailField.getText().toString();
                    if (!AppHelper.matchesPattern(registeredEmail)) {
                        AppHelper.showAlert(StringLookup.get(1063), StringLookup.get(1064), getContext());
                        return;
                    }
                    JSONObject forgotInput = new JSONObject();
                    forgotInput.put(StringLookup.get(1065), registeredEmail);
                    forgotInput.put(StringLookup.get(1066), Constants.CLIENT_ID);
                    // The dialog is passed along so the task can close it once the server
                    // confirms.
                    new ForgotPasswordTask((IntroActivity) getActivity(), forgotInput, forgotPasswordDialog).execute();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.e(StringLookup.get(1067), StringLookup.get(1068), e);
                }
                break;
        }

    }

    /**
     * Static nested class that holds the activity only through a WeakReference, so a running
     * request does not keep the activity alive. A new task is created for every login press, since
     * an AsyncTask instance can be executed only once.
     */
    private static class LoginTask extends AsyncTask<String, String, String> {
        Dialog progressDialog;
        JSONObject payload;
        PreferenceStore preferences;
        String url;
        WeakReference<IntroActivity> activityRef;
        OkHttpClient client;
        Request request;
        /**
         * Written by doInBackground on the worker thread and read by onPostExecute on the main
         * thread; AsyncTask makes the worker's writes visible there.
         */
        JSONArray responseArray;

        MediaType jsonMediaType = MediaType.parse(StringLookup.get(1036));

        /**
         * Must run on the main thread because it builds the progress dialog from the activity. An
         * exception here is only recorded and logged, so the fields after the failing step stay
         * unset.
         */
        public LoginTask(IntroActivity introActivity, JSONObject payload) {
            try {
                activityRef = new WeakReference<>(introActivity);
                this.payload = payload;
                preferences = new PreferenceStore(introActivity);
                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                // A 180-second read timeout lets the server pause up to three minutes while
                // replying, instead of OkHttp's default of 10 seconds.
                okHttpClientBuilder.readTimeout(180, TimeUnit.SECONDS);
                client = okHttpClientBuilder.build();
                this.progressDialog = AppHelper.createProgressDialog(introActivity);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1037), StringLookup.get(1038), e);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The URL is URL_PREFIX, then the endpoint saved under serverEndpointKey (or a
                // default from the lookup table), then LOGIN_PATH; it is read on every run, so a
                // changed endpoint applies to the next press.
                url = Constants.URL_PREFIX + this.preferences.getString(Constants.serverEndpointKey,StringLookup.get(1039)) + Constants.LOGIN_PATH;
                RequestBody body = RequestBody.create(this.payload.toString(),jsonMediaType);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                requestBuilder.post(body);
                this.request = requestBuilder.build();
                // Blocking call on the worker thread, wrapped so the performance library can time
                // it.
                Response resp = FirebasePerfOkHttpClient.execute(this.client.newCall(this.request));
                // Non-2xx replies are closed without reading the body and reported with their own
                // status string.
                if (!resp.isSuccessful()) {
                    resp.close();
                    return StringLookup.get(1040);
                }
                // Reading the body as a string also closes it; the text must parse as a JSON
                // array, or the catch returns the error status.
                String responseBody = resp.body().string();
                Log.e(StringLookup.get(1041),responseBody);
                this.responseArray = new JSONArray(responseBody);
                return StringLookup.get(1045);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1042), StringLookup.get(1043), e);
                return StringLookup.get(1044);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts, so the progress dialog covers
            // the whole request.
            this.progressDialog.show();

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // Dismissed first, so the dialog closes whichever branch follows.
                this.progressDialog.dismiss();
                if(response.equals(StringLookup.get(1046))){
                    // Zero elements shows an alert, exactly one is passed to
                    // IntroActivity.handleLoginResponse, and longer arrays get no reaction.
                    int respLen = this.responseArray.length();
                    if(respLen == 0){
                        AppHelper.showAlert(StringLookup.get(1047), StringLookup.get(1048), this.activityRef.get());
                    }
                    else if(respLen == 1){
                        this.activityRef.get().handleLoginResponse(this.responseArray.getJSONObject(0));
                    }
                }
                else if(response.equals(StringLookup.get(1049))){
                    // A status matching this comparison gets a long toast; a status matching
                    // neither comparison produces no message.
                    Toast.makeText(this.activityRef.get(), StringLookup.get(1050),Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Exceptions from the UI calls above are recorded and logged instead of
                // propagating on the main thread.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1051), StringLookup.get(1052), e);
            }
        }
    }
    /**
     * Same lifecycle as LoginTask but for the forgot-password request; the reply is a single JSON
     * object, and the extra dialog field is the forgot-password dialog to close on success.
     */
    private static class ForgotPasswordTask extends AsyncTask<String, String, String> {
        Dialog progressDialog;
        JSONObject payload,response;
        PreferenceStore preferences;
        String url;
        WeakReference<IntroActivity> activityRef;
        OkHttpClient client;
        Request request;
        Dialog dialog;

        MediaType jsonMediaType = MediaType.parse(StringLookup.get(1017));

        /**
         * Unlike LoginTask, this constructor has no try/catch, so a failure while building the
         * client or the progress dialog propagates to the catch in onClick.
         */
        public ForgotPasswordTask(IntroActivity introActivity, JSONObject payload, Dialog dialog) {
            this.activityRef = new WeakReference<>(introActivity);
            this.payload =  payload;
            this.dialog = dialog;
            this.preferences = new PreferenceStore(introActivity);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.readTimeout(180, TimeUnit.SECONDS);
            this.client = okHttpClientBuilder.build();
            this.progressDialog = AppHelper.createProgressDialog(introActivity);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Same URL rule as the login task, ending in FORGOT_PASSWORD_PATH instead.
                this.url = Constants.URL_PREFIX + this.preferences.getString(Constants.serverEndpointKey,StringLookup.get(1018)) + Constants.FORGOT_PASSWORD_PATH;
                RequestBody body = RequestBody.create(this.payload.toString(),jsonMediaType);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                requestBuilder.post(body);
                this.request = requestBuilder.build();
                Response resp = FirebasePerfOkHttpClient.execute(this.client.newCall(this.request));
                if (!resp.isSuccessful()) {
                    resp.close();
                    return StringLookup.get(1019);
                }
                String responseBody = resp.body().string();
                Log.e(StringLookup.get(1020),responseBody);
                // The reply must be a JSON object; any other text throws and yields the error
                // status.
                this.response = new JSONObject(responseBody);
                return StringLookup.get(1024);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1021), StringLookup.get(1022), e);
                return StringLookup.get(1023);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            try {
                this.progressDialog.dismiss();
                if (status.equals(StringLookup.get(1025))) {
                    // Reads an integer flag from the reply: 1 closes the forgot-password dialog
                    // and shows an alert; otherwise a second read compared with 0 shows a
                    // different alert and leaves the dialog open for another try. A missing key
                    // makes getInt throw JSONException, which the catch below records.
                    if (this.response.getInt(StringLookup.get(1026)) == 1) {
                        this.dialog.dismiss();
                        AppHelper.showAlert(StringLookup.get(1027), StringLookup.get(1028), activityRef.get());
                    } else if(this.response.getInt(StringLookup.get(1029)) == 0) {
                        AppHelper.showAlert(StringLookup.get(1030), StringLookup.get(1031), activityRef.get());
                    }
                } else if (status.equals(StringLookup.get(1032))) {
                    Toast.makeText(this.activityRef.get(), StringLookup.get(1033),Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(StringLookup.get(1034), StringLookup.get(1035), e);
            }
        }
    }
}
