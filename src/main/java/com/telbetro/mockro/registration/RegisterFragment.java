/*
 * Registration form shown as a slide inside IntroActivity: it collects name, date of birth, phone,
 * state, e-mail and password, plus a terms checkbox. Each click goes through onClick, which checks
 * the fields in a fixed order and stops with a toast at the first failure. When every check
 * passes, a dialog shows the e-mail and password for review. Proceeding runs submitRegistration,
 * which reads and checks the views again and builds a JSON payload. RegisterTask posts that
 * payload off the UI thread and hands the integer status from the server's reply to
 * IntroActivity.handleRegistrationResult.
 */
package com.telbetro.mockro.registration;

import static text.lookup.table.StringLookup.lookup;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.ISlidePolicy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.IntroActivity;
import com.telbetro.mockro.adapter.SpinnerOptionAdapter;
import com.telbetro.mockro.fragment.model.IdLabel;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;

import store.prefs.PreferenceStore;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Serves as a slide policy, so the slider asks it whether the user may move on. It is also the
 * single click listener for every clickable view it wires up, and it dispatches on the view id.
 */
public class RegisterFragment extends Fragment implements ISlidePolicy, View.OnClickListener {

    /**
     * Only assigned here, so within this class isPolicyRespected keeps returning true.
     */
    private boolean policyAccepted = true;
    /**
     * These view fields are bound in onCreateView and read later by onClick and
     * submitRegistration, which therefore depend on the view having been created.
     */
    EditText nameInput, phoneInput, emailInput, passwordInput;
    Spinner stateSpinner;
    TextView dateOfBirthView, termsView;
    CheckBox termsCheckBox;
    Button registerButton;
    /**
     * A new dialog is built on each successful register click. The proceed and edit cases cancel
     * it, and they can only fire after it exists, because their buttons live inside it.
     */
    Dialog confirmDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        nameInput = (EditText) rootView.findViewById(R.id.customer_name);
        phoneInput = (EditText) rootView.findViewById(R.id.customer_phone_number);
        emailInput = (EditText) rootView.findViewById(R.id.customer_email);
        passwordInput = (EditText) rootView.findViewById(R.id.customer_password);
        stateSpinner = (Spinner) rootView.findViewById(R.id.customer_state);

        // Builds 38 entries with ids 0 to 37, and each label is lookup(950 + id). Id 0 is rejected
        // by both validation chains, so only ids 1 to 37 can be submitted.
        ArrayList<IdLabel> stateList = new ArrayList<>();
        IdLabel stateName0 = new IdLabel(0, lookup(950));
        IdLabel stateName1 = new IdLabel(1, lookup(951));
        IdLabel stateName2 = new IdLabel(2, lookup(952));
        IdLabel stateName3 = new IdLabel(3, lookup(953));
        IdLabel stateName4 = new IdLabel(4, lookup(954));
        IdLabel stateName5 = new IdLabel(5, lookup(955));
        IdLabel stateName6 = new IdLabel(6, lookup(956));
        IdLabel stateName7 = new IdLabel(7, lookup(957));
        IdLabel stateName8 = new IdLabel(8, lookup(958));
        IdLabel stateName9 = new IdLabel(9, lookup(959));
        IdLabel stateName10 = new IdLabel(10, lookup(960));
        IdLabel stateName11 = new IdLabel(11, lookup(961));
        IdLabel stateName12 = new IdLabel(12, lookup(962));
        IdLabel stateName13 = new IdLabel(13, lookup(963));
        IdLabel stateName14 = new IdLabel(14, lookup(964));
        IdLabel stateName15 = new IdLabel(15, lookup(965));
        IdLabel stateName16 = new IdLabel(16, lookup(966));
        IdLabel stateName17 = new IdLabel(17, lookup(967));
        IdLabel stateName18 = new IdLabel(18, lookup(968));
        IdLabel stateName19 = new IdLabel(19, lookup(969));
        IdLabel stateName20 = new IdLabel(20, lookup(970));
        IdLabel stateName21 = new IdLabel(21, lookup(971));
        IdLabel stateName22 = new IdLabel(22, lookup(972));
        IdLabel stateName23 = new IdLabel(23, lookup(973));
        IdLabel stateName24 = new IdLabel(24, lookup(974));
        IdLabel stateName25 = new IdLabel(25, lookup(975));
        IdLabel stateName26 = new IdLabel(26, lookup(976));
        IdLabel stateName27 = new IdLabel(27, lookup(977));
        IdLabel stateName28 = new IdLabel(28, lookup(978));
        IdLabel stateName29 = new IdLabel(29, lookup(979));
        IdLabel stateName30 = new IdLabel(30, lookup(980));
        IdLabel stateName31 = new IdLabel(31, lookup(981));
        IdLabel stateName32 = new IdLabel(32, lookup(982));
        IdLabel stateName33 = new IdLabel(33, lookup(983));
        IdLabel stateName34 = new IdLabel(34, lookup(984));
        IdLabel stateName35 = new IdLabel(35, lookup(985));
        IdLabel stateName36 = new IdLabel(36, lookup(986));
        IdLabel stateName37 = new IdLabel(37, lookup(987));
        // Entries are added in id order, so each entry's spinner position equals its id.
        stateList.add(stateName0);
        stateList.add(stateName1);
        stateList.add(stateName2);
        stateList.add(stateName3);
        stateList.add(stateName4);
        stateList.add(stateName5);
        stateList.add(stateName6);
        stateList.add(stateName7);
        stateList.add(stateName8);
        stateList.add(stateName9);
        stateList.add(stateName10);
        stateList.add(stateName11);
        stateList.add(stateName12);
        stateList.add(stateName13);
        stateList.add(stateName14);
        stateList.add(stateName15);
        stateList.add(stateName16);
        stateList.add(stateName17);
        stateList.add(stateName18);
        stateList.add(stateName19);
        stateList.add(stateName20);
        stateList.add(stateName21);
        stateList.add(stateName22);
        stateList.add(stateName23);
        stateList.add(stateName24);
        stateList.add(stateName25);
        stateList.add(stateName26);
        stateList.add(stateName27);
        stateList.add(stateName28);
        stateList.add(stateName29);
        stateList.add(stateName30);
        stateList.add(stateName31);
        stateList.add(stateName32);
        stateList.add(stateName33);
        stateList.add(stateName34);
        stateList.add(stateName35);
        stateList.add(stateName36);
        stateList.add(stateName37);



        // The adapter renders each IdLabel into R.id.textview of spinner_item. getSelectedItem
        // later returns these IdLabel objects, which is why the casts in onClick and
        // submitRegistration hold.
        SpinnerOptionAdapter adapter = new SpinnerOptionAdapter(getContext(), R.layout.spinner_item, R.id.textview, stateList);
        stateSpinner.setAdapter(adapter);

        dateOfBirthView = (TextView) rootView.findViewById(R.id.customer_date_of_birth);
        // The date view, the terms text and the register button all share this fragment as
        // listener. The dialog buttons are added to the same listener in onClick.
        dateOfBirthView.setOnClickListener(this);

        termsCheckBox = (CheckBox) rootView.findViewById(R.id.accept_terms_checkbox);
        termsView = (TextView) rootView.findViewById(R.id.terms_and_condition_textview);
        termsView.setOnClickListener(this);

        registerButton = (Button) rootView.findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);

        return rootView;

    }

    @Override
    public boolean isPolicyRespected() {
        return policyAccepted ;
    }

    @Override
    public void onUserIllegallyRequestedNextPage() {
        // Shows a short toast with the lookup(988) message when the slider reports a forbidden
        // move forward.
        Toast.makeText(getContext(), lookup(988), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below are ignored.
        switch(v.getId()){
            case R.id.register_button:{
                String name = nameInput.getText().toString();
                // The first check: for example, "Al" has length 2, so it fails and lookup(989) is
                // shown at the bottom of the chain. Each later check runs only when every earlier
                // one passed.
                if(!name.isEmpty() && name.length()>=3){
                    String dateOfBirth = dateOfBirthView.getText().toString();
                    // A date text equal to lookup(990) counts as no date chosen, so the chain
                    // stops with a toast.
                    if(dateOfBirth.equals(lookup(990))){
                        Toast.makeText(getContext(), lookup(991), Toast.LENGTH_LONG).show();
                    } else{
                        String phoneNumber = phoneInput.getText().toString();
                        // Only the character count is checked. For example, "12345-6789" has 10
                        // characters and passes.
                        if(!phoneNumber.isEmpty() && phoneNumber.length()>=10){
                            // Because ids match positions, this is the selected position, and 0
                            // means no state was chosen.
                            int selectedStateIndex = ((IdLabel)stateSpinner.getSelectedItem()).getId();
                            if(selectedStateIndex == 0)
                                Toast.makeText(getContext(), lookup(993), Toast.LENGTH_LONG).show();
                            else{
                                String email = emailInput.getText().toString();
                                // Locale.ROOT keeps the lowercasing the same whatever the device
                                // language, which matters for letters such as the Turkish dotted
                                // and dotless I.
                                email = email.toLowerCase(Locale.ROOT);
                                // Two AppHelper checks run here. submitRegistration repeats only
                                // matchesPattern.
                                if(!AppHelper.matchesPattern(email)){
                                    Toast.makeText(getContext(), lookup(994), Toast.LENGTH_LONG).show();
                                } else if(!AppHelper.isEncodable(email)){
                                    Toast.makeText(getContext(), lookup(995), Toast.LENGTH_LONG).show();
                                } else {
                                    String password = passwordInput.getText().toString();
                                    if(password.isEmpty()){
                                        Toast.makeText(getContext(), lookup(996), Toast.LENGTH_LONG).show();
                                    }else if(!termsCheckBox.isChecked()){
                                        Toast.makeText(getContext(), lookup(997), Toast.LENGTH_LONG).show();
                                    }else{
                                        // Let the user review e-mail and password before the request is sent
                                        confirmDialog = new Dialog(getContext(), R.style.Theme_Dialog);
                                        // The no-title feature has to be requested before
                                        // setContentView, or Android throws when the feature is
                                        // requested after content is added.
                                        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        confirmDialog.setContentView(R.layout.dialog_check_username_password);
                                        TextView usernameText = (TextView) confirmDialog.findViewById(R.id.email_check);
                                        // The lowercased e-mail is shown, which is the form later
                                        // placed in the payload.
                                        usernameText.setText(email);
                                        TextView passwordText = (TextView) confirmDialog.findViewById(R.id.password_check);
                                        passwordText.setText(password);
                                        Button editInputs = (Button)confirmDialog.findViewById(R.id.edit_button);
                                        Button registerInputs = (Button)confirmDialog.findViewById(R.id.proceed_button);
                                        // Both dialog buttons route back into onClick and are
                                        // handled by the proceed_button and edit_button cases.
                                        editInputs.setOnClickListener(this);
                                        registerInputs.setOnClickListener(this);
                                        confirmDialog.show();
                                    }

                                }

                            }

                        } else{
                            Toast.makeText(getContext(), lookup(992), Toast.LENGTH_LONG).show();
                        }
                    }

                } else{
                    Toast.makeText(getContext(), lookup(989), Toast.LENGTH_LONG).show();
                }


                break;
            }
            case R.id.customer_date_of_birth:{
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date, taken from the Calendar instance above.
                new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. For example, picking 5 March
                        // gives monthOfYear 2, so month is 3. Because 3 is below 10, month becomes
                        // lookup(930) + "3", and day 5 likewise becomes lookup(931) + "5".
                        String month = lookup(928) +(monthOfYear+1);
                        String day = lookup(929) +dayOfMonth;
                        if(monthOfYear+1<10)
                        {
                            month = lookup(930) +(monthOfYear+1);
                        }
                        if(dayOfMonth<10)
                        {
                            day = lookup(931) +dayOfMonth;
                        }
                        // The text joins year, separator, month, separator and day.
                        // submitRegistration sends this text unchanged as the date of birth.
                        dateOfBirthView.setText(year+lookup(932) + month  +lookup(933) + day);
                    }
                }, year, month, dayOfMonth).show();
                break;
            }
            case R.id.terms_and_condition_textview:{
                // The terms dialog's neutral button has a null listener, so clicking it only
                // dismisses the dialog, which is AlertDialog's default.
                AlertDialog.Builder tcDialog = new AlertDialog.Builder(getContext());
                tcDialog.setTitle(lookup(998));
                tcDialog.setMessage(Constants.TERMS_AND_CONDITIONS_TEXT);
                tcDialog.setNeutralButton(lookup(999), null);
                AlertDialog termsDialog = tcDialog.create();
                termsDialog.show();
                break;
            }
            case R.id.proceed_button:{
                // The dialog is closed before submitting. The submit step reads the views afresh
                // rather than the values shown in the dialog.
                confirmDialog.cancel();
                submitRegistration();
                break;
            }
            case R.id.edit_button:{
                // Editing only closes the dialog and leaves every input as typed.
                confirmDialog.cancel();
                break;
            }
        }

    }

    /**
     * Gets its values by reading the views again rather than receiving them from onClick. It
     * repeats the checks in the same order, each with its own lookup message from 1000 to 1007,
     * and starts the network task only when all of them pass.
     */
    private void submitRegistration(){
        String name = nameInput.getText().toString();
        if(!name.isEmpty() && name.length()>=3){
            String dateOfBirth = dateOfBirthView.getText().toString();
            if(dateOfBirth.equals(lookup(1001))){
                Toast.makeText(getContext(), lookup(1002), Toast.LENGTH_LONG).show();
            } else{
                String phoneNumber = phoneInput.getText().toString();
                if(!phoneNumber.isEmpty() && phoneNumber.length()>=10){
                    int selectedStateIndex = ((IdLabel)stateSpinner.getSelectedItem()).getId();
                    if(selectedStateIndex == 0)
                        Toast.makeText(getContext(), lookup(1004), Toast.LENGTH_LONG).show();
                    else{
                        String email = emailInput.getText().toString();
                        email = email.toLowerCase(Locale.ROOT);
                        if(!AppHelper.matchesPattern(email)){
                            Toast.makeText(getContext(), lookup(1005), Toast.LENGTH_LONG).show();
                        }else {
                            String password = passwordInput.getText().toString();
                            if(password.isEmpty()){
                                Toast.makeText(getContext(), lookup(1006), Toast.LENGTH_LONG).show();
                            }else if(!termsCheckBox.isChecked()){
                                Toast.makeText(getContext(), lookup(1007), Toast.LENGTH_LONG).show();
                            }else{
                                try{
                                    // Payload keys come from lookup(1008) to lookup(1014). The
                                    // state is sent as its integer id, and the e-mail is
                                    // lowercased once more, which leaves it unchanged.
                                    JSONObject payload = new JSONObject();
                                    payload.put(lookup(1008), Constants.CLIENT_VALUE);
                                    payload.put(lookup(1009), name);
                                    payload.put(lookup(1010), dateOfBirth);
                                    payload.put(lookup(1011), phoneNumber);
                                    payload.put(lookup(1012), selectedStateIndex);
                                    payload.put(lookup(1013), email.toLowerCase(Locale.ROOT));
                                    payload.put(lookup(1014), password);
                                    // The host activity must be IntroActivity. Otherwise the cast
                                    // throws, and the catch below records the error without
                                    // telling the user.
                                    new RegisterFragment.RegisterTask((IntroActivity) getActivity(), payload).execute();
                                }
                                catch(Exception e){
                                    // Any failure here, whether in building the JSON or in
                                    // starting the task, is recorded to Crashlytics and to the log
                                    // only.
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    Log.e(lookup(1015), lookup(1016), e);
                                }
                            }
                        }
                    }

                } else{
                    Toast.makeText(getContext(), lookup(1003), Toast.LENGTH_LONG).show();
                }
            }
        } else{
            Toast.makeText(getContext(), lookup(1000), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Static nested task, so it holds no reference to the fragment. The activity is held weakly,
     * and the task reports back through handleRegistrationResult on the activity.
     */
    private static class RegisterTask extends AsyncTask<String, String, String>{
        /**
         * The activity is held weakly, so a running request does not keep a closed activity alive.
         */
        WeakReference<IntroActivity> activityRef;
        Request request;
        OkHttpClient client;
        Dialog progressDialog;
        JSONObject payload, response;
        /**
         * Parsed once per task and used as the content type of the request body.
         */
        MediaType jsonMediaType  = MediaType.parse(lookup(934));
        PreferenceStore prefs;
        String url;

        public RegisterTask(IntroActivity activity, JSONObject payload){
            try{
                this.activityRef = new WeakReference<IntroActivity>(activity);
                this.payload = payload;
                // Created with the activity as context and read in doInBackground to find the
                // server endpoint.
                prefs = new PreferenceStore(activity);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // A single timeout of 180 seconds is applied through builder.readTimeout on the HTTP client.
                builder.readTimeout(180, TimeUnit.SECONDS);
                client = builder.build();
                // Built in the constructor, which runs on the UI thread from onClick. It is shown
                // in onPreExecute and dismissed in onPostExecute.
                progressDialog = AppHelper.createProgressDialog(activity);
            } catch(Exception e){
                // Errors in setup are recorded and not rethrown, so the caller still gets a task
                // object to execute.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(lookup(935), lookup(936), e);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try{
                // The URL joins a fixed prefix, the stored endpoint (lookup(937) when none is
                // stored) and a fixed suffix. It is read when the task runs, so a changed
                // preference applies to the next registration.
                url = Constants.URL_PREFIX + prefs.getString(Constants.serverEndpointKey, lookup(937)) + Constants.REGISTER_URL_SUFFIX;
                RequestBody requestBody = RequestBody.create(payload.toString(), jsonMediaType);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.post(requestBody);
                request = requestBuilder.build();
                // A synchronous call, allowed here because doInBackground runs on a worker thread.
                // The Firebase wrapper adds performance tracing around the call.
                Response httpResponse = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // A status outside 200 to 299 closes the response, freeing its connection, and
                // returns lookup(938) without reading the body.
                if (httpResponse.isSuccessful() == false) {
                    httpResponse.close();
                    return lookup(938);
                }
                // string() reads the whole body and closes it. A malformed body makes the
                // JSONObject constructor throw, which leads to the catch below.
                String responseString  = httpResponse.body().string();
                Log.e(lookup(939), responseString);
                // Stored in a field because onPostExecute reads the status from it on the UI
                // thread.
                response = new JSONObject(responseString);
                return lookup(943);
            }
            catch(Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(lookup(940), lookup(941), e);
                return lookup(942);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts, so the progress dialog covers
            // the whole request.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try{
                // Dismissed first, so the dialog closes whatever the result.
                progressDialog.dismiss();
                // A result equal to lookup(944) means a parsed reply to read. lookup(946) gets a
                // toast, and any other value ends silently.
                if(result.equals(lookup(944))){
                    // The integer under key lookup(945) is passed on as is, and IntroActivity
                    // decides what each status means.
                    int registrationStatus = response.getInt(lookup(945));
                    activityRef.get().handleRegistrationResult(registrationStatus);
                } else{
                    if(result.equals(lookup(946)))
                        Toast.makeText(activityRef.get(), lookup(947), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e){
                // Failures here are only recorded, for example a missing status key or an activity
                // that has already been collected, so the user sees no message.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.e(lookup(948), lookup(949), e);
            }
        }
    }
}
