/*
 * Shown when a practice timer runs out: it displays the time taken and the solved count and offers
 * exit or restart. The host sets a PracticeQuizActivity, a NumberSeriesQuesActivity or both, and
 * onClick acts on each one that is not null. The setters must run before the view is created,
 * because onCreateView copies their values into the views only once.
 */
package com.telbetro.mockro.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telbetro.mockro.R;
import com.telbetro.mockro.activities.mod_prac.topicactivities.NumberSeriesQuesActivity;
import com.telbetro.mockro.quiz.PracticeQuizActivity;

/**
 * Dialog occurs when the timer is completed.
 */
public class TimeUpDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    Button exitButton;
    Button restartButton;
    String timeTaken;
    int solvedCount;
    /**
     * Defaults to true, so restart works unless a host turns it off before the view is built.
     */
    boolean restartEnabled = true;

    PracticeQuizActivity practiceQuiz;
    TextView solvedText;
    TextView timeTakenText;
    NumberSeriesQuesActivity numberSeriesActivity;

    /**
     * Sets activity of dialog.
     *
     * @param activity Number series activity.
     */
    public void setActivity(NumberSeriesQuesActivity activity) {
        this.numberSeriesActivity = activity;
    }

    /**
     * Sets practice quiz activity of dialog.
     *
     * @param practiceQuiz Practice quiz activity.
     */
    public void setPracticeQuiz(PracticeQuizActivity practiceQuiz) {
        this.practiceQuiz = practiceQuiz;
    }

    /**
     * Sets time taken.
     *
     * @param timeTaken Time taken.
     */
    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    /**
     * Sets solved count.
     *
     * @param solvedCount Solved count.
     */
    public void setSolvedCount(int solvedCount) {
        this.solvedCount = solvedCount;
    }

    /**
     * Turns the restart button on or off; kept until the view exists and applied in onCreateView.
     */
    public void setRestartEnabled(boolean restartEnabled) {
        this.restartEnabled = restartEnabled;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_button:
                // The dialog closes first, then each host set on it stops its timer before it
                // exits or restarts.
                dismiss();
                if (practiceQuiz != null) {
                    practiceQuiz.stopTimer();
                    practiceQuiz.exitQuiz();
                }
                if (numberSeriesActivity != null) {
                    numberSeriesActivity.stopTimer();
                    numberSeriesActivity.exitQuiz();
                }
                break;
            case R.id.restart_button:
                dismiss();
                if (practiceQuiz != null) {
                    practiceQuiz.stopTimer();
                    // Restart finishes the current screen and starts a new one from its own
                    // intent, so the new screen gets the same extras.
                    practiceQuiz.finish();
                    practiceQuiz.startActivity(practiceQuiz.getIntent());
                }
                if (numberSeriesActivity != null) {
                    numberSeriesActivity.stopTimer();
                    numberSeriesActivity.finish();
                    numberSeriesActivity.startActivity(numberSeriesActivity.getIntent());
                }
                break;
            default:
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_up, container, false);
        exitButton = view.findViewById(R.id.exit_button);
        restartButton = view.findViewById(R.id.restart_button);
        solvedText = view.findViewById(R.id.solved_ques);
        timeTakenText = view.findViewById(R.id.time_taken);
        timeTakenText.setText(timeTaken);
        // Joining to an empty string turns the int into text; setText(int) would look it up as a
        // string resource id.
        solvedText.setText("" + solvedCount);
        exitButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        // Applied after the listener is attached; a disabled button ignores clicks, so the restart
        // case is not reached.
        restartButton.setEnabled(restartEnabled);
        return view;
    }
}
