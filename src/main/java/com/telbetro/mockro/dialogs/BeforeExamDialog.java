package com.telbetro.mockro.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_ex.ExamQuesActivity;
import com.telbetro.mockro.util.Constants;
import store.prefs.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows the number of questions and the amount of time available for the exam.
 */

public class BeforeExamDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Attempt counts and the last attempt date key are stored here per exam type.
     */
    private PreferenceStore preferences;
    private String examType;
    private TextView timeText, questionCountText;
    private Context viewContext;
    /**
     * dateKey is computed in onCreateView and written on start, so it is 0 if the click somehow
     * precedes view creation.
     */
    private int durationMinutes, questionCount, dateKey;

    public BeforeExamDialog() {

    }

    /**
     * Set duration of the mock.
     *
     * @param duration Time available to attempt the mock
     */
    public void setDurationMinutes(int duration) {
        durationMinutes = duration;
    }

    /**
     * Set the number of questions available for the mock.
     *
     * @param questionCount Questions to be attempted in the mock
     */
    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    @Override
    public void onClick(View view) {
        // Dismisses the dialog, then starts the exam and records one more attempt plus the date
        // key for the matching exam type. An unmatched type does nothing after dismissal, and a
        // null type throws.
        if (view.getId() == R.id.start_compete_button) {
            dismiss();
            if (examType.equals(g.a.a.a_2.a(1326))) {
                // The count is read before startActivity and incremented afterwards; apply writes
                // asynchronously.
                int attemptCount = preferences.getInt(Constants.firstExamAttemptsKey, 0);
                Intent intent = new Intent(getContext(), ExamQuesActivity.class);
                intent.putExtra(g.a.a.a_2.a(1327), examType);
                startActivity(intent);

                PreferenceStore.Editor editor = preferences.edit();
                editor.putInt(Constants.firstExamAttemptsKey, attemptCount + 1);
                editor.putInt(Constants.firstExamDateKey, dateKey);
                editor.apply();
            } else if (examType.equals(g.a.a.a_2.a(1328))) {
                int attemptCount = preferences.getInt(Constants.secondExamAttemptsKey, 0);
                Intent intent = new Intent(getContext(), ExamQuesActivity.class);
                intent.putExtra(g.a.a.a_2.a(1329), examType);
                startActivity(intent);

                PreferenceStore.Editor editor = preferences.edit();
                editor.putInt(Constants.secondExamAttemptsKey, attemptCount + 1);
                editor.putInt(Constants.secondExamDateKey, dateKey);
                editor.apply();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog rebuilt after a rotation or process restore gets no setter calls, so the exam
        // type, duration and question count come back from the saved state.
        if (savedInstanceState != null) {
            examType = savedInstanceState.getString("examType");
            durationMinutes = savedInstanceState.getInt("durationMinutes");
            questionCount = savedInstanceState.getInt("questionCount");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("examType", examType);
        outState.putInt("durationMinutes", durationMinutes);
        outState.putInt("questionCount", questionCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.dialog_before_exam, container, false);
        viewContext = v.getContext();
        // Preferences need the inflated view's context, so they exist only after onCreateView.
        preferences = new PreferenceStore(viewContext);

        Button startBtn = v.findViewById(R.id.start_compete_button);


        timeText = v.findViewById(R.id.time_for_exam);
        questionCountText = v.findViewById(R.id.no_of_questions_in_exam);
        timeText.setText(g.a.a.a_2.a(1321) + durationMinutes + g.a.a.a_2.a(1322));
        questionCountText.setText(g.a.a.a_2.a(1323) + questionCount);

        startBtn.setOnClickListener(this);

        // Current time shifted back by 12.5 hours
        Date date = new Date(Calendar.getInstance().getTime().getTime() - 45000000L);
        new SimpleDateFormat(g.a.a.a_2.a(1324)).format(date);
        // The formatted date must consist only of digits within int range, or parseInt throws.
        dateKey = Integer.parseInt(new SimpleDateFormat(g.a.a.a_2.a(1325)).format(date));


        return v;
    }

    /**
     * Identify the type of exam.
     *
     * @param type Name of the exam
     */
    public void setExamType(String type) {
        examType = type;
    }
}
