/*
 * Shows an exam's attempted and total counts next to a running countdown, and on submit saves a
 * scored ProgressRecord on the device before posting the marks to a server. The host sets the
 * counts, exam type and time limit through the setters before the view is built, because
 * onCreateView reads them once and starts the ExamTimer from timeLimit. onClick dismisses the
 * dialog, builds the record, picks the small or large result table by exam type, sets the matching
 * attempted flag in PreferenceStore and starts one of two AsyncTasks. Each task posts the JSON on
 * a background thread, toasts the outcome and calls exitExam on the host ExamQuesActivity.
 */
package com.telbetro.mockro.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_ex.ExamQuesActivity;
import com.telbetro.mockro.database.DatabaseHelper;
import com.telbetro.mockro.entity.ProgressRecord;
import com.telbetro.mockro.timer.ExamTimer;
import com.telbetro.mockro.util.AppHelper;
import com.telbetro.mockro.util.Constants;
import store.prefs.PreferenceStore;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Dialog is of "Submit" button in exam quiz activity and name of the class
 * indicates what it functions.
 */
public class SubmitExamDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    private int correctAnswers;
    private int totalQuestions;
    /**
     * Includes wrong answers: onClick derives the wrong count as attempted minus correct.
     */
    private int attemptedQuestions;
    private String examType;
    private PreferenceStore prefs;
    private TextView totalText;
    private TextView attemptedText;
    private Button submitButton;
    private TextView timeLeftText;
    private DatabaseHelper resultDb;
    /**
     * In seconds; onCreateView replaces null or 0 with 1 before building the timer.
     */
    private Long timeLimit;
    /**
     * Created in onCreateView, so onClick, which reads its remaining seconds, and onDestroyView,
     * which cancels it, both need the view to have been created first.
     */
    private ExamTimer countDownTimer;

    /**
     * Sets the attempted questions.
     *
     * @param attemptedQuestions Attempted questions.
     */
    public void setAttemptedQuestions(int attemptedQuestions) {
        this.attemptedQuestions = attemptedQuestions;
    }

    /**
     * Sets time to solve the exam.
     *
     * @param timeLimit Timelimit in seconds.
     */
    public void setTimeLimit(Long timeLimit) {
        // Must be set before the dialog is shown, since onCreateView reads it only once to size
        // the countdown.
        this.timeLimit = timeLimit;
    }

    /**
     * Sets exam type.
     *
     * @param examType Exam type.
     */
    public void setExamType(String examType) {
        // onClick compares this against two fixed strings; any other value saves and posts
        // nothing, and a null value makes equals throw there.
        this.examType = examType;
    }

    /**
     * Sets correct answer.
     *
     * @param correctAnswers Correct answers.
     */
    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    /**
     * Sets total Questions.
     *
     * @param totalQuestions Total Questions.
     */
    public void setTotalQuestions(int totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is given this listener, in onCreateView.
        if (view.getId() == R.id.submit_button) {
            dismiss();
            Toast.makeText(getContext(), g.a.a.a_2.a(1366), Toast.LENGTH_SHORT).show();
            // Opened on each click; the record goes to one of two tables, chosen below by exam
            // type.
            resultDb = new DatabaseHelper(getContext());
            prefs = new PreferenceStore(getContext());
            PreferenceStore.Editor editor = prefs.edit();
            ProgressRecord result = new ProgressRecord();
            result.setTotal(totalQuestions);
            result.setCorrectCount(correctAnswers);
            // For example, 20 attempted with 15 correct gives 5 wrong.
            int wrongAnswers = attemptedQuestions - correctAnswers;
            result.setWrongCount(wrongAnswers);
            result.setRank(0);
            // Both formatters use one Date, so the summary and the title describe the same
            // instant.
            SimpleDateFormat dfDateTime = new SimpleDateFormat(g.a.a.a_2.a(1367), Locale.US);
            SimpleDateFormat dfTitle = new SimpleDateFormat(g.a.a.a_2.a(1368), Locale.US);
            Date currentDateTime = new Date();
            String dateTime = dfDateTime.format(currentDateTime);
            String dateTitle = dfTitle.format(currentDateTime);
            result.setSummary(dateTime);
            result.setTitle(dateTitle);
            // Each correct answer adds 1 and each wrong one takes away 0.25, while unattempted
            // questions add nothing: 15 correct and 5 wrong give 15 - 1.25 = 13.75, which is then
            // rounded half-up to two places.
            double totalMarks = (correctAnswers * 1) - (wrongAnswers * 0.25);
            totalMarks = AppHelper.roundHalfUp(totalMarks, 2);

            if (examType.equals(g.a.a.a_2.a(1369))) {
                // getRemainingSeconds can return null, so it is checked before intValue() is
                // called; this branch falls back to 600 and the other branch to 1800.
                if (countDownTimer.getRemainingSeconds() == null) {
                    result.setTimeSpent(600);
                } else {
                    result.setTimeSpent(countDownTimer.getRemainingSeconds().intValue());
                }
                // The record is saved and the flag set before the upload starts, so both survive a
                // failed or abandoned post.
                resultDb.insertSmallExamResult(result);
                editor.putBoolean(Constants.smallExamAttemptedKey, true);
                editor.apply();
                // A JSONException or a failed cast is logged here and only the upload is skipped;
                // the local record is already saved.
                try {
                    Date now = Calendar.getInstance().getTime();
                    // Uses the default locale, unlike the two formatters above, which fix
                    // Locale.US.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(g.a.a.a_2.a(1370));
                    String formattedDate = simpleDateFormat.format(now);
                    JSONObject postObject = new JSONObject();
                    postObject.put(g.a.a.a_2.a(1371), Constants.CLIENT_KEY);
                    postObject.put(g.a.a.a_2.a(1372), totalMarks);
                    postObject.put(g.a.a.a_2.a(1373), prefs.getString(Constants.prefsKey, g.a.a.a_2.a(1374)));
                    postObject.put(g.a.a.a_2.a(1375), formattedDate);
                    // The host must be an ExamQuesActivity, or the cast throws and the catch below
                    // logs it.
                    new SubmitPracticeExamTask(
                            (ExamQuesActivity) getActivity(), this, postObject)
                            .execute();

                } catch (Exception e) {
                    Log.e(g.a.a.a_2.a(1376), g.a.a.a_2.a(1377), e);
                }
            } else if (examType.equals(g.a.a.a_2.a(1378))) {
                if (countDownTimer.getRemainingSeconds() == null) {
                    result.setTimeSpent(1800);
                } else {
                    result.setTimeSpent(countDownTimer.getRemainingSeconds().intValue());
                }
                // Same steps as the branch above, but with the large-exam table, its own attempted
                // flag and the mock-exam task.
                resultDb.insertLargeExamResult(result);
                editor.putBoolean(Constants.largeExamAttemptedKey, true);
                editor.apply();
                try {
                    Date now = Calendar.getInstance().getTime();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(g.a.a.a_2.a(1379));
                    String formattedDate = simpleDateFormat.format(now);
                    JSONObject postObject = new JSONObject();
                    postObject.put(g.a.a.a_2.a(1380), Constants.CLIENT_KEY);
                    postObject.put(g.a.a.a_2.a(1381), totalMarks);
                    postObject.put(g.a.a.a_2.a(1382), prefs.getString(Constants.prefsKey, g.a.a.a_2.a(1383)));
                    postObject.put(g.a.a.a_2.a(1384), formattedDate);
                    new SubmitMockExamTask(
                            (ExamQuesActivity) getActivity(), this, postObject)
                            .execute();

                } catch (Exception e) {
                    Log.e(g.a.a.a_2.a(1385), g.a.a.a_2.a(1386), e);
                }
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_submit_exam, container, false);
        submitButton = view.findViewById(R.id.submit_button);
        timeLeftText = view.findViewById(R.id.time_left_txt);
        attemptedText = view.findViewById(R.id.attempted_ques_txt);
        totalText = view.findViewById(R.id.total_ques_txt);
        // Each label string is joined to its count, so the int is never passed to setText(int),
        // which would treat it as a resource id.
        attemptedText.setText(g.a.a.a_2.a(1364) + attemptedQuestions);
        totalText.setText(g.a.a.a_2.a(1365) + totalQuestions);

        // A missing or zero limit becomes 1 second, so the timer always gets a positive span; for
        // example, null gives a 1000 ms countdown.
        if (timeLimit == null || timeLimit == 0L) {
            timeLimit = 1L;
        }
        // Seconds are turned into milliseconds, with a tick every 1000 ms.
        countDownTimer = new ExamTimer(timeLimit * 1000L, 1000);
        countDownTimer.setTimerView(timeLeftText, 0);
        countDownTimer.start();

        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep ticking against a destroyed view.
        countDownTimer.cancel();
    }

    /**
     * This is a AsyncTask class to post the result of the test to the server.
     */
    private static class SubmitMockExamTask extends AsyncTask<String, String, String> {

        /**
         * Built on the activity in the constructor, shown in onPreExecute and dismissed in
         * onPostExecute only while the host is still alive.
         */
        Dialog progressDialog;
        PreferenceStore prefs;
        JSONObject responseJson;
        JSONObject postObject;
        /**
         * Held weakly so a running upload does not keep a finished activity in memory;
         * onPostExecute checks it before using it.
         */
        WeakReference<ExamQuesActivity> activityReference;
        MediaType JSON = MediaType.parse(g.a.a.a_2.a(1347));
        String url;
        OkHttpClient client;
        Request request;

        public SubmitMockExamTask(
                ExamQuesActivity context, SubmitExamDialog fragment, JSONObject postObject) {
            activityReference = new WeakReference<>(context);
            this.postObject = postObject;
            prefs = new PreferenceStore(context);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Each phase and the whole call are capped at 60 seconds, so a stalled server ends in
            // the catch of doInBackground within about a minute.
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.callTimeout(60, TimeUnit.SECONDS);
            client = builder.build();
            progressDialog = AppHelper.createProgressDialog(context);
        }

        @Override
        protected String doInBackground(String... uri) {
            try {
                // Base URL, then the stored server endpoint (or its default), then the mock-exam
                // path.
                url =
                        Constants.BASE_URL
                                + prefs.getString(Constants.serverEndpointKey, g.a.a.a_2.a(1348))
                                + Constants.MOCK_EXAM_ENDPOINT;
                Log.e(g.a.a.a_2.a(1349), postObject.toString());
                RequestBody body = RequestBody.create(postObject.toString(), JSON);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.post(body);
                request = builder.build();

                // A blocking call through FirebasePerfOkHttpClient, which also records network
                // metrics; it is allowed here because doInBackground runs off the main thread.
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // On a non-2xx status the response is closed to free the connection, and a
                // separate result string is returned without parsing.
                if (!response.isSuccessful()) {
                    response.close();
                    return g.a.a.a_2.a(1350);
                }
                String responseData = response.body().string();
                Log.e(g.a.a.a_2.a(1351), responseData);
                // responseJson is set only on this path, and onPostExecute reads it only when the
                // result is the success string.
                responseJson = new JSONObject(responseData);
            } catch (Exception e) {
                // Catches network errors, timeouts and bad JSON alike, all ending with the same
                // result string.
                Log.e(g.a.a.a_2.a(1352), g.a.a.a_2.a(1353), e);
                return g.a.a.a_2.a(1354);
            }
            return g.a.a.a_2.a(1355);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts, so the progress dialog covers
            // the whole upload.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A host destroyed during the upload has lost the dialog's window and has no exam left
            // to end; the result is already saved on the device.
            if (activityReference.get() == null || activityReference.get().isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            try {
                if (result.equals(g.a.a.a_2.a(1356))) {
                    // getInt throws if the field is missing; the catch below logs it and the exam
                    // still exits.
                    int status = responseJson.getInt(g.a.a.a_2.a(1357));
                    // A status of 1 selects the first toast, and any other value selects the
                    // second.
                    if (status == 1) {
                        Toast.makeText(
                                activityReference.get(),
                                g.a.a.a_2.a(1358),
                                Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        Toast.makeText(
                                activityReference.get(),
                                g.a.a.a_2.a(1359),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else if (result.equals(g.a.a.a_2.a(1360))) {
                    Toast.makeText(
                            activityReference.get(),
                            g.a.a.a_2.a(1361),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(1362), g.a.a.a_2.a(1363), e);
            }
            // Called after every outcome while the host is alive, so the exam ends here.
            activityReference.get().exitExam();
        }
    }

    /**
     * This is a AsyncTask class to post the result of the test to the server.
     */
    private static class SubmitPracticeExamTask extends AsyncTask<String, String, String> {

        /**
         * Same structure as SubmitMockExamTask; only the media type, endpoint path and message
         * strings differ.
         */
        Dialog progressDialog;
        PreferenceStore prefs;
        JSONObject responseJson;
        JSONObject postObject;
        WeakReference<ExamQuesActivity> activityReference;
        MediaType JSON = MediaType.parse(g.a.a.a_2.a(1330));
        String url;
        OkHttpClient client;
        Request request;

        public SubmitPracticeExamTask(
                ExamQuesActivity context, SubmitExamDialog fragment, JSONObject postObject) {
            activityReference = new WeakReference<>(context);
            this.postObject = postObject;
            prefs = new PreferenceStore(context);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.callTimeout(60, TimeUnit.SECONDS);
            client = builder.build();
            progressDialog = AppHelper.createProgressDialog(context);
        }

        @Override
        protected String doInBackground(String... uri) {
            try {
                // Built like the mock URL, but ending in the practice-exam path.
                url =
                        Constants.BASE_URL
                                + prefs.getString(Constants.serverEndpointKey, g.a.a.a_2.a(1331))
                                + Constants.PRACTICE_EXAM_ENDPOINT;
                Log.e(g.a.a.a_2.a(1332), postObject.toString());
                RequestBody body = RequestBody.create(postObject.toString(), JSON);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.post(body);
                request = builder.build();

                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // Non-2xx responses are closed and reported without being parsed, as in the mock
                // task.
                if (!response.isSuccessful()) {
                    response.close();
                    return g.a.a.a_2.a(1333);
                }
                String responseData = response.body().string();
                Log.e(g.a.a.a_2.a(1334), responseData);
                responseJson = new JSONObject(responseData);
            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(1335), g.a.a.a_2.a(1336), e);
                return g.a.a.a_2.a(1337);
            }
            return g.a.a.a_2.a(1338);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A host destroyed during the upload has lost the dialog's window and has no exam left
            // to end; the result is already saved on the device.
            if (activityReference.get() == null || activityReference.get().isDestroyed()) {
                return;
            }
            // Dismissed only after the liveness check, since a destroyed host no longer has a
            // window for it.
            progressDialog.dismiss();
            try {
                // The server's status field picks the toast only when the request succeeded; other
                // results skip this lookup.
                if (result.equals(g.a.a.a_2.a(1339))) {
                    int status = responseJson.getInt(g.a.a.a_2.a(1340));
                    if (status == 1) {
                        Toast.makeText(
                                activityReference.get(),
                                g.a.a.a_2.a(1341),
                                Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        Toast.makeText(
                                activityReference.get(),
                                g.a.a.a_2.a(1342),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                } else if (result.equals(g.a.a.a_2.a(1343))) {
                    Toast.makeText(
                            activityReference.get(),
                            g.a.a.a_2.a(1344),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            } catch (Exception e) {
                Log.e(g.a.a.a_2.a(1345), g.a.a.a_2.a(1346), e);
            }
            // Reached after every outcome while the host is alive, so the practice exam ends here.
            activityReference.get().exitExam();
        }
    }
}
